package app.api;

import android.provider.Settings;

/**
 * Keys that identify this device to the backend.
 */
public class LocalKeyProvider {

    public static String getDeviceId() {
        return "" + Settings.Secure.getString(AppContext.get().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device's key: the backend's user id for a device without a login. */
    public static String getKey() {
        return Md5Util.md5(getDeviceId());
    }

    /** The number of cells (1 to 5) this device shows for an app, fixed per device and app. */
    public static int getCellCount(String pkg) {
        return ((getKey() + pkg).hashCode() & 0x7fffffff) % 5 + 1;
    }
}
