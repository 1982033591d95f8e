// Stands in for the virtual-space engine's reflection ref of the permission manager's binder
// interface that answers checkDeviceIdentifierAccess: android.permission.ILegacyPermissionManager
// from Android 12 on, android.permission.IPermissionManager before.
package app.api;

import android.os.IBinder;

public class PermissionManager {
    public static class Stub {
        public static final MethodRef asInterface = MethodRef.of(type(), "asInterface", IBinder.class);

        private static Class<?> type() {
            Class<?> legacy = MethodRef.type("android.permission.ILegacyPermissionManager$Stub");
            return legacy != null ? legacy : MethodRef.type("android.permission.IPermissionManager$Stub");
        }
    }
}
