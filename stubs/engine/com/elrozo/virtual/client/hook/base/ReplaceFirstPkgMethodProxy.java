// Stands in for the virtual-space engine's method proxy that hands the system service the host's
// package in place of the calling app's.
package com.elrozo.virtual.client.hook.base;

import com.elrozo.virtual.client.core.VirtualCore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReplaceFirstPkgMethodProxy {
    private final String methodName;

    public ReplaceFirstPkgMethodProxy(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /** Replaces the first String argument (the package name) with the host package, then calls on. */
    public Object call(Object who, Method method, Object[] args) throws Throwable {
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] instanceof String) {
                args[i] = VirtualCore.get().getHostPkg();
                break;
            }
        }
        try {
            return method.invoke(who, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
