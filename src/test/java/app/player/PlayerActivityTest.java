/*
 * Shared helpers for the Robolectric tests. start builds a fresh PlayerActivity through its full
 * setup lifecycle, and logged counts lines under the player's tag. The other test classes call
 * both, so renaming the reflected field or the tag breaks them all.
 */
package app.player;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Starts PlayerActivity. The folding wrapper may be initialised once per process, and one JVM
     * runs every test, so the instance left by an earlier test is dropped first.
     */
    public static ActivityController<PlayerActivity> start() throws Exception {
        // The field is found by reflection and by name, so renaming it in
        // UnityFoldingFeaturesWrapper breaks every test.
        Field instance = Class.forName("com.unity3d.player.UnityFoldingFeaturesWrapper")
                .getDeclaredField("s_UnityFoldingFeaturesWrapper");
        instance.setAccessible(true);
        // A null receiver sets the static field.
        instance.set(null, null);
        // setup runs create, start, postCreate, resume and visible, so onStart has already started
        // the folding wrapper.
        return Robolectric.buildActivity(PlayerActivity.class).setup();
    }

    /**
     * Counts the player's log lines that start with the text.
     */
    public static long logged(String text) {
        // Counts add up within one test, so later assertions include earlier lines, for example 1
        // and then 2.
        return ShadowLog.getLogsForTag(Log.TAG).stream().filter(item -> item.msg.startsWith(text)).count();
    }

    @Test
    public void startJoinsThePlayer() throws Exception {
        PlayerActivity activity = start().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        // The frame layout is the first child of android.R.id.content, where setContentView put
        // it.
        assertSame(activity.player.getFrameLayout(), content.getChildAt(0));
        assertSame(activity.player.surfaceView, activity.player.getFrameLayout().getChildAt(0));
        // It is non-null because an Activity context has a window.
        assertNotNull(activity.player.windowSupport);
    }
}
