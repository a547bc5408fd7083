/*
 * RED_VELVET_CAKE_SUPPORT is fixed when the class loads. It is true from API level 30, the level
 * that added the Window.getInsetsController used by InsetsControllerWindowSupport.
 */
package com.unity3d.player;

import android.os.Build;

public final class PlatformSupport {
    public static final boolean RED_VELVET_CAKE_SUPPORT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
}
