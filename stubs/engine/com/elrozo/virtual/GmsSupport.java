// Stands in for the virtual-space engine's Google services support.
package com.elrozo.virtual;

import com.elrozo.virtual.client.core.VirtualCore;

public class GmsSupport {
    private static final String[] GOOGLE_APPS = {
            "com.google.android.gsf", "com.google.android.gms", "com.android.vending"};

    /** Installs into the user's space those Google apps the device has. */
    public static void installGApps(int userId) {
        for (String pkg : GOOGLE_APPS) {
            VirtualCore.get().installPackageAsUser(userId, pkg);
        }
    }
}
