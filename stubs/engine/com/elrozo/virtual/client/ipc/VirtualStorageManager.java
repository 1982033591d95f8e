// Stands in for the virtual-space engine's storage manager.
package com.elrozo.virtual.client.ipc;

import com.elrozo.virtual.os.VEnvironment;

import java.io.File;

public class VirtualStorageManager {
    private static final VirtualStorageManager INSTANCE = new VirtualStorageManager();

    public static VirtualStorageManager get() {
        return INSTANCE;
    }

    /** An app has virtual storage once its virtual_sd folder exists in its user data directory. */
    public boolean isVirtualStorageEnable(String packageName, int userId) {
        return new File(VEnvironment.getDataUserPackageDirectory(userId, packageName), "virtual_sd").isDirectory();
    }
}
