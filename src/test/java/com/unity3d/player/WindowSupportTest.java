/*
 * Checks that WindowSupport.create applies the two unity.* meta-data entries to the window's
 * insets controller, that applied insets reach the engine, and how LegacyWindowSupport sets flags.
 * Each assertCreates rewrites the package meta-data and builds a new WindowSupport on the same
 * activity, so state left by earlier calls stays on the window unless it is overwritten.
 */
package com.unity3d.player;

import static android.view.WindowInsets.Type.captionBar;
import static android.view.WindowInsets.Type.navigationBars;
import static android.view.WindowInsets.Type.statusBars;
import static app.player.PlayerActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import app.player.LegacyWindowSupport;
import app.player.PlayerActivity;
import app.player.PlayerActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowSupportTest {
    private PlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = PlayerActivityTest.start().get();
    }

    @Test
    public void startAppliesTheManifestToTheWindow() {
        WindowInsetsController controller = activity.getWindow().getInsetsController();

        // The mask limits the check to the three bar types. After start only status bars are
        // requested visible, so navigation and caption bars were hidden.
        assertEquals(statusBars(), controller.getRequestedVisibleTypes() & (statusBars() | navigationBars() | captionBar()));
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, controller.getSystemBarsBehavior());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void createFollowsTheManifestRules() {
        // Names are trimmed, matched without regard to case and joined by '|'; both listed bars
        // become visible.
        assertCreates(" STATUSBARS|navigationBars ", "showTransientBarsBySwipe", statusBars() | navigationBars(), 2);
        // An unknown name is skipped and logged while the known ones still apply.
        assertCreates("captionBar|wings", "Default", captionBar(), 1);
        assertEquals(1, logged("unity.requested-visible-insets in AndroidManifest.xml contains unknown value: wings"));
        // With null entries no bar is requested visible.
        assertCreates(null, null, 0, 2);

        // The VR launch extra makes create request no bar visible even though statusBars is
        // listed, while the behaviour entry still applies.
        activity.getIntent().putExtra("android.intent.extra.VR_LAUNCH", true);
        assertCreates("statusBars", "Default", 0, 1);
    }

    private void assertCreates(String visibleInsets, String systemBarsBehavior, int visible, int behavior) {
        // Writes into the package info the shadow package manager serves, so the next create reads
        // the new values.
        Bundle metaData = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        metaData.putString("unity.requested-visible-insets", visibleInsets);
        metaData.putString("unity.system-bars-behavior", systemBarsBehavior);

        WindowSupport ws = WindowSupport.create(activity.player);
        // Reading the controller after create checks what was applied to the window, not only what
        // was stored.
        int shown = activity.getWindow().getInsetsController().getRequestedVisibleTypes();

        assertEquals(visible, ws.getRequestedVisibleInsets());
        assertEquals(visible, shown & (statusBars() | navigationBars() | captionBar()));
        assertEquals(behavior, ws.getSystemBarsBehavior());
    }

    @Test
    public void appliedInsetsReachTheEngine() {
        // Only status-bar insets are set, 24 pixels at the top.
        WindowInsets insets = new WindowInsets.Builder().setInsets(statusBars(), Insets.of(0, 24, 0, 0)).build();

        // Dispatching on the frame layout, not the decor view, is enough for the insets to reach
        // the engine.
        activity.player.getFrameLayout().dispatchApplyWindowInsets(insets);

        // systemBars includes the status bar, so its top 24 shows there. The prefix match leaves
        // the visibility part of the line unchecked.
        assertEquals(1, logged("engine: applyWindowInsets systemBars Insets{left=0, top=24, right=0, bottom=0}"));
    }

    @Test
    public void legacyWindowSupportSetsSystemUiFlags() {
        LegacyWindowSupport legacy = new LegacyWindowSupport(activity.player);
        View decorView = activity.getWindow().getDecorView();
        // The caption mask is 0 here, so it adds no bits to this set.
        int bars = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        legacy.hideInsets(legacy.getStatusBarInsets() | legacy.getNavigationBarInsets() | legacy.getCaptionBarInsets());
        // Masking with bars ignores any other system-UI flags on the decor view.
        assertEquals(bars, decorView.getSystemUiVisibility() & bars);

        legacy.setRequestedVisibleInsets(legacy.getStatusBarInsets());
        // Showing the status bar clears FULLSCREEN and leaves HIDE_NAVIGATION set.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, decorView.getSystemUiVisibility() & bars);
        // The stored mask is FULLSCREEN, the flag as passed, not a bar that is visible.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, legacy.getRequestedVisibleInsets());
    }
}
