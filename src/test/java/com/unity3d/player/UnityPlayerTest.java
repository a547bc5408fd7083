/*
 * Checks, on a player built by PlayerActivity, that touches reach the engine only once an aspect
 * ratio is set, that the surface is fitted to that ratio and centred in the frame, and that the
 * folding wrapper is a single instance per process.
 */
package com.unity3d.player;

import static app.player.PlayerActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.player.AspectSurfaceView;
import app.player.PlayerActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerTest {
    private UnityPlayerForActivityOrService player;

    @Before
    public void setUp() throws Exception {
        player = PlayerActivityTest.start().get().player;
    }

    @Test
    public void inputReachesTheEngine() {
        AspectSurfaceView surfaceView = player.surfaceView;
        // A down event at x 10, y 20, with down and event times of 0 and no meta state.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0);

        // Before any aspect ratio is set, the surface does not take the touch and the engine logs
        // nothing.
        assertFalse(surfaceView.dispatchTouchEvent(touch));
        assertEquals(0, logged("engine: injectEvent"));

        surfaceView.aspectRatio = 1.5f;
        // With ratio 1.5 the same event is taken and logged once.
        assertTrue(surfaceView.dispatchTouchEvent(touch));
        assertEquals(1, logged("engine: injectEvent"));

        surfaceView.aspectRatio = 0;
        // A captured pointer event reaches the engine even with ratio 0, so that path does not
        // depend on the ratio.
        assertTrue(surfaceView.onCapturedPointerEvent(touch));
        assertEquals(2, logged("engine: injectEvent"));
    }

    @Test
    public void surfaceFitsItsAspectRatioInTheFrame() {
        player.surfaceView.aspectRatio = 1.5f;
        // In 1000 by 500 the height limits the size: width is 500 * 1.5 = 750 and left is (1000 -
        // 750) / 2 = 125. In 500 by 1000 the height is 500 / 1.5 = 333 and top is (1000 - 333) / 2
        // = 333 in integer division.
        assertEquals(new Rect(125, 0, 875, 500), layOut(1000, 500));
        assertEquals(new Rect(0, 333, 500, 666), layOut(500, 1000));

        player.surfaceView.aspectRatio = 0;
        // Ratio 0 fits nothing, so the surface fills the frame.
        assertEquals(new Rect(0, 0, 1000, 500), layOut(1000, 500));
    }

    private Rect layOut(int width, int height) {
        View surfaceView = player.surfaceView;
        // requestLayout makes the next measure take the new ratio instead of the earlier result.
        surfaceView.requestLayout();
        // EXACTLY gives the frame a fixed size, and the frame hands its WRAP_CONTENT child AT_MOST
        // bounds of that size.
        player.getFrameLayout().measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        player.getFrameLayout().layout(0, 0, width, height);
        return new Rect(surfaceView.getLeft(), surfaceView.getTop(), surfaceView.getRight(), surfaceView.getBottom());
    }

    @Test
    public void foldingWrapperIsThePlayersAndStartsOnce() {
        assertSame(player.foldingFeaturesWrapper, UnityFoldingFeaturesWrapper.getInstance());
        // The JSON here holds an empty m_FoldingFeatures list.
        assertEquals("{\"m_FoldingFeatures\":[]}", UnityFoldingFeaturesWrapper.getInstance().currentFoldingFeaturesJson());
        // A second init throws, which is why start clears the static instance before each
        // activity.
        assertThrows(RuntimeException.class, () -> UnityFoldingFeaturesWrapper.init(player));
    }
}
