/*
 * Connects a VolumeObserver to system settings changes so that an AudioVolumeHandler hears about
 * music volume changes, with the register and unregister calls bracketing the observer's lifetime.
 */
package app.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.unity3d.player.AudioVolumeHandler;

public final class AudioController {
    public final Context context;
    public final AudioManager audioManager;
    public VolumeObserver volumeObserver;

    public AudioController(Context context) {
        this.context = context;

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void registerVolumeObserver(AudioVolumeHandler volumeHandler) {
        // The main-looper Handler makes onChange run on the main thread, and the true flag also
        // watches every URI beneath Settings.System.
        volumeObserver = new VolumeObserver(new Handler(Looper.getMainLooper()), audioManager, volumeHandler);
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }

    public void unregisterVolumeObserver() {
        // Removes the observer stored by the latest register call and drops the reference.
        context.getContentResolver().unregisterContentObserver(volumeObserver);
        volumeObserver = null;
    }
}
