package app.api;

public class TimeUtils {

    /** Clock time of the given moment, as HH:mm:ss. */
    public static String formatTime(long millis) {
        return DateUtils.formatTime(millis, DateUtils.getDateFormat("HH:mm:ss"));
    }
}
