package app.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about this app and the current user that requests and prefs keys use.
 */
public class AppContextHelper {

    public static String getPackageName() {
        return AppContext.get().getPackageName();
    }

    private static PackageInfo packageInfo() {
        try {
            return AppContext.get().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            AppContext.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The id the backend knows this installation's signing secret by. */
    public static String getSecretId() {
        return Md5Util.md5(LocalKeyProvider.getDeviceId() + getPackageName());
    }

    /** Identifies this device's user to the sprite host. */
    public static String getUserMd5() {
        return Md5Util.md5(LocalKeyProvider.getDeviceId());
    }

    /** Suffix that keeps per-user prefs apart: the logged-in user's id, else empty. */
    public static String getUserSuffix() {
        return UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getUserId() : "";
    }

    public static boolean isSpriteFilterEnabled() {
        return PrefsStore.getInstance().getBoolean("SPRITE_FILTER", false);
    }
}
