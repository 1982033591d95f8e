// Stands in for the virtual-space engine's 64-bit engine helper.
package com.elrozo.virtual.server.bit64;

import android.content.pm.PackageManager;

import com.elrozo.virtual.client.core.VirtualCore;

public class V64BitHelper {
    /** The host may start the 64-bit engine when that companion is signed with the host's key. */
    public static boolean has64BitEngineStartPermission() {
        VirtualCore core = VirtualCore.get();
        return core.getContext().getPackageManager().checkSignatures(core.getHostPkg(), core.get64BitEnginePackageName())
                == PackageManager.SIGNATURE_MATCH;
    }
}
