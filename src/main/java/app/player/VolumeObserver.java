/*
 * Reports music stream volume changes to an AudioVolumeHandler and ignores settings notifications
 * that leave that volume unchanged.
 */
package app.player;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

import com.unity3d.player.AudioVolumeHandler;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final AudioVolumeHandler volumeHandler;
    public final int streamType;
    /**
     * Last volume read or reported, seeded in the constructor so that the first onChange fires
     * only on a real change.
     */
    public int volume;

    public VolumeObserver(Handler handler, AudioManager audioManager, AudioVolumeHandler volumeHandler) {
        super(handler);

        this.audioManager = audioManager;
        this.streamType = AudioManager.STREAM_MUSIC;
        this.volumeHandler = volumeHandler;

        volume = audioManager.getStreamVolume(streamType);
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        if (audioManager == null || volumeHandler == null)
            return;

        int currentVolume = audioManager.getStreamVolume(streamType);

        // Settings notifications are broad, so only a differing value is forwarded: a reading of 7
        // followed by 7 again produces no callback.
        if (currentVolume != volume) {
            volume = currentVolume;
            volumeHandler.onAudioVolumeChanged(currentVolume);
        }
    }
}
