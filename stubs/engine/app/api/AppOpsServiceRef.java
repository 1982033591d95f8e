// Stands in for the virtual-space engine's reflection ref of com.android.internal.app.IAppOpsService.
package app.api;

import android.os.IBinder;

public class AppOpsServiceRef {
    public static class Stub {
        public static final MethodRef asInterface = MethodRef.of(
                MethodRef.type("com.android.internal.app.IAppOpsService$Stub"), "asInterface", IBinder.class);
    }
}
