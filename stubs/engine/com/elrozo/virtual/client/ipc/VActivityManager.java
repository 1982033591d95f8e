// Stands in for the virtual-space engine's activity manager: a launch is logged and shown as the
// engine's launch preview of the app's launcher activity; no app process is started.
package com.elrozo.virtual.client.ipc;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.stub.WindowPreview21LowActivity;
import com.elrozo.virtual.helper.utils.VLog;

public class VActivityManager {
    private static final VActivityManager INSTANCE = new VActivityManager();

    public static VActivityManager get() {
        return INSTANCE;
    }

    /** False when the app is not installed for the user or has no launcher activity. */
    public boolean launchApp(int userId, String packageName) {
        if (VirtualCore.get().getInstalledAppInfo(packageName, userId) == null) {
            return false;
        }
        PackageManager pm = VirtualCore.get().getContext().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        ActivityInfo info = intent == null ? null : intent.resolveActivityInfo(pm, 0);
        if (info == null) {
            return false;
        }
        VLog.i("VActivityManager", "launch " + packageName + "/" + info.name + " as user " + userId);
        WindowPreview21LowActivity.previewActivity(userId, info);
        return true;
    }
}
