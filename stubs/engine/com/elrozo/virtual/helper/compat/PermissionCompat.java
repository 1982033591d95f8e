// Stands in for the virtual-space engine's runtime-permission checks. Apps in the space run as
// the host, so the host (or the 64-bit engine) must hold what they use.
package com.elrozo.virtual.helper.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elrozo.virtual.client.core.VirtualCore;

public class PermissionCompat {

    /** An app built before runtime permissions never asks for them itself, so the host must. */
    public static boolean isCheckPermissionRequired(ApplicationInfo info) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && VirtualCore.get().getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
                && info.targetSdkVersion < Build.VERSION_CODES.M;
    }

    public static boolean checkPermissions(String[] permissions, boolean is64bit) {
        if (permissions == null) {
            return true;
        }
        Context context = VirtualCore.get().getContext();
        String pkg = is64bit ? VirtualCore.get().get64BitEnginePackageName() : VirtualCore.get().getHostPkg();
        for (String permission : permissions) {
            if (context.getPackageManager().checkPermission(permission, pkg) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
