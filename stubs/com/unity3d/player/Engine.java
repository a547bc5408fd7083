/*
 * Logs each call with its arguments at debug priority; tests count these lines by prefix.
 */
package com.unity3d.player;

import android.view.MotionEvent;
import android.view.WindowInsets;

import app.player.Log;

/**
 * Stand-in for the native game engine, which this project does not hold. It receives what the
 * Java layer hands the engine and logs it with the values it got.
 */
final class Engine {
    static boolean injectEvent(MotionEvent event) {
        Log.log(3, "engine: injectEvent " + event);
        // The engine takes the event.
        return true;
    }

    static void applyWindowInsets(WindowInsets insets) {
        Log.log(3, "engine: applyWindowInsets systemBars " + insets.getInsets(WindowInsets.Type.systemBars())
                + " statusBars visible " + insets.isVisible(WindowInsets.Type.statusBars())
                + " navigationBars visible " + insets.isVisible(WindowInsets.Type.navigationBars()));
    }

    static void audioVolumeChanged(int volume) {
        Log.log(3, "engine: audioVolumeChanged " + volume);
    }
}
