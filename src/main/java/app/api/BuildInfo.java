package app.api;

import android.os.Build;

/**
 * The device and the build's distribution channel.
 */
public class BuildInfo {
    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isPrimaryChannel() {
        return "huan".equals(ChannelUtil.getMetaData("UMENG_CHANNEL"));
    }

    public static boolean isSecondaryChannel() {
        return "huan90s".equals(ChannelUtil.getMetaData("UMENG_CHANNEL"));
    }
}
