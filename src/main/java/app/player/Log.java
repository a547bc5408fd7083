/*
 * Sends every player log line through android.util.Log.println under the fixed tag Player, which
 * tests read back by that tag.
 */
package app.player;

/**
 * Writes to android.util.Log under one tag. Priorities are android.util.Log's: 2 verbose to 6 error.
 */
public final class Log {
    public static final String TAG = "Player";

    public static void log(int priority, String text) {
        android.util.Log.println(priority, TAG, text);
    }

    /**
     * Logs, at error level, a failure that the code noticed and went on past.
     */
    public static void report(String text) {
        log(6, text);
    }
}
