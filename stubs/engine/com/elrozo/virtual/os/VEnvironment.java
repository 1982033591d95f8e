// Stands in for the virtual-space engine's directory layout, under the host's data directory.
package com.elrozo.virtual.os;

import com.elrozo.virtual.client.core.VirtualCore;

import java.io.File;

public class VEnvironment {

    private static File root(String dataDir) {
        return new File(dataDir, "virtual");
    }

    private static File hostRoot() {
        return root(VirtualCore.get().getContext().getApplicationInfo().dataDir);
    }

    public static File getDataUserPackageDirectory(int userId, String packageName) {
        return new File(hostRoot(), "data/user/" + userId + "/" + packageName);
    }

    /** The same directory in the 64-bit engine's data directory, beside the host's. */
    public static File getDataUserPackageDirectory64(int userId, String packageName) {
        File dataDir = new File(new File(VirtualCore.get().getContext().getApplicationInfo().dataDir).getParentFile(),
                VirtualCore.get().get64BitEnginePackageName());
        return new File(root(dataDir.getPath()), "data/user/" + userId + "/" + packageName);
    }

    public static File getPackageResourcePath(String packageName) {
        return new File(hostRoot(), "data/app/" + packageName + "/base.apk");
    }
}
