package app.api;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads values the build puts in the manifest's application meta-data.
 */
public class ChannelUtil {
    public static String getMetaData(String key) {
        try {
            ApplicationInfo info = AppContext.get().getPackageManager()
                    .getApplicationInfo(AppContext.get().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
