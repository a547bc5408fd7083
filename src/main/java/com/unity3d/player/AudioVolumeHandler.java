/*
 * Owns the AudioController and hands each volume value it reports to Engine.audioVolumeChanged.
 * UnityPlayer.onDestroy unregisters the observer again.
 */
package com.unity3d.player;

import android.content.Context;

import app.player.AudioController;

/**
 * Registers a VolumeObserver for the music-stream volume and hands each change to the engine.
 */
public class AudioVolumeHandler {
    public final AudioController audioController;

    public AudioVolumeHandler(Context context) {
        this.audioController = new AudioController(context);

        // Registering in the constructor starts observation as soon as the UnityPlayer is built.
        audioController.registerVolumeObserver(this);
    }

    public void onAudioVolumeChanged(int volume) {
        Engine.audioVolumeChanged(volume);
    }
}
