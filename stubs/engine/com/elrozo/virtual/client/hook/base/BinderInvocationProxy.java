// Stands in for the virtual-space engine's binder hook: wraps a system service's binder interface in
// a java.lang.reflect.Proxy whose calls go through the method proxies registered by name.
package com.elrozo.virtual.client.hook.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.elrozo.virtual.client.hook.annotations.Inject;
import com.elrozo.virtual.helper.utils.VLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import app.api.FieldRef;
import app.api.MethodRef;

public class BinderInvocationProxy {
    private static final Class<?> SERVICE_MANAGER = MethodRef.type("android.os.ServiceManager");
    private static final MethodRef getService = MethodRef.of(SERVICE_MANAGER, "getService", String.class);
    private static final FieldRef<Map<String, IBinder>> sCache = FieldRef.of(SERVICE_MANAGER, "sCache");

    private final Map<String, ReplaceFirstPkgMethodProxy> proxies = new HashMap<>();
    private final String serviceName;
    private final Class<?> type;
    private final Object base;
    private final Object proxyInterface;

    public BinderInvocationProxy(MethodRef asInterface, String serviceName) {
        this.serviceName = serviceName;
        this.type = asInterface.method.getReturnType();
        Object service = null;
        try {
            service = asInterface.callWithException(null, getService.callWithException(null, serviceName));
        } catch (Throwable e) {
            VLog.e("BinderInvocationProxy", "Can not get service " + serviceName, e);
        }
        base = service;
        proxyInterface = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            ReplaceFirstPkgMethodProxy methodProxy = proxies.get(method.getName());
            if (methodProxy != null) {
                return methodProxy.call(base, method, args);
            }
            try {
                return method.invoke(base, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        onBindMethods();
    }

    /** Adds the method proxies nested in the class named by this class's @Inject. */
    protected void onBindMethods() {
        Inject inject = getClass().getAnnotation(Inject.class);
        if (inject == null) {
            return;
        }
        for (Class<?> c : inject.value().getDeclaredClasses()) {
            if (ReplaceFirstPkgMethodProxy.class.isAssignableFrom(c)) {
                try {
                    Constructor<?> constructor = c.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    addMethodProxy((ReplaceFirstPkgMethodProxy) constructor.newInstance());
                } catch (Exception e) {
                    VLog.e("BinderInvocationProxy", "Can not add " + c.getName(), e);
                }
            }
        }
    }

    public void addMethodProxy(ReplaceFirstPkgMethodProxy methodProxy) {
        proxies.put(methodProxy.getMethodName(), methodProxy);
    }

    public Object getProxyInterface() {
        return proxyInterface;
    }

    /** Puts a binder answering with the proxy into the service manager's cache under the service name. */
    public void inject() {
        Binder hooked = new Binder();
        hooked.attachInterface((IInterface) proxyInterface, type.getName());
        if (sCache != null && sCache.get() != null) {
            sCache.get().put(serviceName, hooked);
        }
    }
}
