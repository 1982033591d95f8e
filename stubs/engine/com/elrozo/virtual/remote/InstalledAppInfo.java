// Stands in for the virtual-space engine's record of an app installed in the space.
package com.elrozo.virtual.remote;

import android.content.pm.ApplicationInfo;

import com.elrozo.virtual.os.VEnvironment;

public class InstalledAppInfo {
    public final String packageName;
    private final ApplicationInfo info;

    public InstalledAppInfo(ApplicationInfo info) {
        this.packageName = info.packageName;
        this.info = info;
    }

    /** The app's info as the user's copy of it sees it, with its data in the user's directory. */
    public ApplicationInfo getApplicationInfo(int userId) {
        ApplicationInfo copy = new ApplicationInfo(info);
        copy.dataDir = VEnvironment.getDataUserPackageDirectory(userId, packageName).getPath();
        return copy;
    }
}
