package app.api;

/**
 * The app's one clock.
 */
public class TimeHelper {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
