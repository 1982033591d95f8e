package app.api;

import android.util.Log;

/**
 * The app's one logger.
 */
public class Logger {
    private static final String TAG = "Location";

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDuration(long millis) {
        Log.d(TAG, "duration: " + millis + " ms");
    }
}
