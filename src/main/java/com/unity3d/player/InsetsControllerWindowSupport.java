/*
 * Passes WindowInsets.Type masks straight to the window's insets controller. hide and show act
 * only on the given types. The system-bar behaviour is stored by the superclass and also set on
 * the controller, and getSystemBarsBehavior reads it back from the controller.
 */
package com.unity3d.player;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.WindowInsets;

/**
 * Window support for Android 11 and later, through the window's WindowInsetsController.
 */
public class InsetsControllerWindowSupport extends WindowSupport {
    public InsetsControllerWindowSupport(UnityPlayer player) {
        super(player);

        // The window's insets controller is its decor view's, which is installed here if needed.
        window.getDecorView();
    }

    @Override
    public int getNavigationBarInsets() {
        return WindowInsets.Type.navigationBars();
    }

    @Override
    public int getCaptionBarInsets() {
        return WindowInsets.Type.captionBar();
    }

    @Override
    public int getStatusBarInsets() {
        return WindowInsets.Type.statusBars();
    }

    @Override
    public void hideInsets(int insets) {
        window.getInsetsController().hide(insets);
    }

    @Override
    public void setRequestedVisibleInsets(int insets) {
        // The mask is stored before showing. show does not hide the types left out, so a type
        // hidden earlier stays hidden.
        requestedVisibleInsets = insets;
        window.getInsetsController().show(insets);
    }

    @Override
    public void setSystemBarsBehavior(int systemBarsBehavior) {
        super.setSystemBarsBehavior(systemBarsBehavior);
        // super runs first, so the superclass keeps its copy as well as the controller.
        window.getInsetsController().setSystemBarsBehavior(systemBarsBehavior);
    }

    @Override
    public int getSystemBarsBehavior() {
        // This reads the controller rather than the stored value, so a behaviour set on the
        // controller directly is also reported.
        return window.getInsetsController().getSystemBarsBehavior();
    }

    @Override
    public Point getDisplaySize() {
        // The window bounds include the system bar areas; bounds of 1080 by 2400 give Point(1080,
        // 2400).
        Rect bounds = window.getWindowManager().getCurrentWindowMetrics().getBounds();
        return new Point(bounds.width(), bounds.height());
    }
}
