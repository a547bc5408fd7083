/*
 * Adds an AspectSurfaceView to the base player as the frame layout's centred child. The view is
 * built after the base constructor, when every base field is set.
 */
package com.unity3d.player;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.player.AspectSurfaceView;

public class UnityPlayerForActivityOrService extends UnityPlayer {
    public final AspectSurfaceView surfaceView;

    public UnityPlayerForActivityOrService(Context context) {
        super(context);

        this.surfaceView = new AspectSurfaceView(this);
        // AspectSurfaceView fits its aspect ratio only in AT_MOST bounds, which need WRAP_CONTENT.
        getFrameLayout().addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
