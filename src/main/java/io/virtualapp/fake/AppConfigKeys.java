package io.virtualapp.fake;

/**
 * Keys the app registers with outside SDKs.
 */
public class AppConfigKeys {

    private static final String WX_APP_ID = "wx0000000000000000";

    public static String getWxAppId() {
        return WX_APP_ID;
    }
}
