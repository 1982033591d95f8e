// Stands in for the virtual-space engine's package manager, answering from the device's.
package com.elrozo.virtual.client.ipc;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.elrozo.virtual.client.core.VirtualCore;

import java.util.ArrayList;
import java.util.List;

public class VPackageManager {
    private static final VPackageManager INSTANCE = new VPackageManager();

    public static VPackageManager get() {
        return INSTANCE;
    }

    /** The dangerous permissions the app requests. */
    public String[] getDangrousPermissions(String packageName) {
        PackageManager pm = VirtualCore.get().getContext().getPackageManager();
        List<String> list = new ArrayList<>();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    try {
                        PermissionInfo p = pm.getPermissionInfo(permission, 0);
                        if ((p.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                            list.add(permission);
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // a permission no package defines is not dangerous
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // an unknown app requests nothing
        }
        return list.toArray(new String[0]);
    }
}
