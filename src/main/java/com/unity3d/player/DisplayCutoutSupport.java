/*
 * Sets the activity's window cutout mode to short edges by reading, changing and writing back its
 * layout attributes.
 */
package com.unity3d.player;

import android.app.Activity;
import android.view.WindowManager;

public final class DisplayCutoutSupport {
    /**
     * Lets full-screen content use the display cutout. Does nothing without an activity.
     */
    public static void setLayoutCutoutMode(Activity activity) {
        if (activity == null)
            return;

        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // setAttributes makes the window take the changed mode.
        activity.getWindow().setAttributes(attributes);
    }
}
