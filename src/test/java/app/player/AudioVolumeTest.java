/*
 * Checks that a music-volume change reaches the engine log once, that a notification without a
 * change adds nothing, and that nothing arrives after destroy. Notifications are delivered on the
 * main looper, so each one is followed by idling it.
 */
package app.player;

import static app.player.PlayerActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AudioVolumeTest {
    @Test
    public void musicVolumeChangesReachTheEngineUntilDestroy() throws Exception {
        ActivityController<PlayerActivity> controller = PlayerActivityTest.start();
        AudioManager audioManager = controller.get().getSystemService(AudioManager.class);
        // Adding 1 ensures the set volume differs from the current one.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        notifySettingsChanged(controller);
        // A count of 1 shows that one notification gave exactly one report.
        assertEquals(1, logged("engine: audioVolumeChanged " + volume));

        notifySettingsChanged(controller);
        // The prefix without a number counts every report; it is still 1 because the volume did
        // not change.
        assertEquals(1, logged("engine: audioVolumeChanged"));

        // destroy runs UnityPlayer.onDestroy, which unregisters the observer, so the later change
        // must not be counted.
        controller.pause().stop().destroy();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume + 1, 0);
        notifySettingsChanged(controller);
        assertEquals(1, logged("engine: audioVolumeChanged"));
    }

    private static void notifySettingsChanged(ActivityController<PlayerActivity> controller) {
        controller.get().getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        // Idling runs the queued observer callback before the assertion reads the log.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
