/*
 * Maps the status, navigation and caption masks to decor-view system-UI flags. Hiding ORs the
 * flags into the current visibility and showing clears them, so other flags already set stay as
 * they are. Every call goes through the inherited window's decor view, so that window must be
 * non-null.
 */
package app.player;

import android.graphics.Point;
import android.view.View;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.WindowSupport;

/**
 * Window support for Android before 11: the bar masks are the decor view's system-UI flags.
 */
public final class LegacyWindowSupport extends WindowSupport {
    public LegacyWindowSupport(UnityPlayer player) {
        super(player);
    }

    @Override
    public int getNavigationBarInsets() {
        return View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    @Override
    public int getCaptionBarInsets() {
        // There is no caption bar flag.
        return 0;
    }

    @Override
    public int getStatusBarInsets() {
        return View.SYSTEM_UI_FLAG_FULLSCREEN;
    }

    @Override
    public void hideInsets(int insets) {
        View decorView = window.getDecorView();
        // OR keeps the bits set elsewhere: if HIDE_NAVIGATION is already set, hiding FULLSCREEN
        // leaves both set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | insets);
    }

    @Override
    public void setRequestedVisibleInsets(int insets) {
        // The stored mask is the flag as passed, so for the status bar it holds FULLSCREEN, a bit
        // that means hidden on the decor view.
        requestedVisibleInsets = insets;
        View decorView = window.getDecorView();
        // Only the given bits are cleared: with both bars hidden, showing FULLSCREEN leaves
        // HIDE_NAVIGATION set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~insets);
    }

    @Override
    public Point getDisplaySize() {
        Point size = new Point();
        // getRealSize gives the whole display, including the areas under the system bars.
        window.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }
}
