package app.player;

import android.content.Context;
import android.media.AudioManager;

public final class AudioController {
    public final Context context;
    public final AudioManager audioManager;
    /**
     * Starts null and is not created by the constructor.
     */
    public VolumeObserver volumeObserver;

    public AudioController(Context context) {
        this.context = context;

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
