/*
 * Passes the AppOpsServiceRef stub conversion and the service name "smtops" to
 * BinderInvocationProxy, and names MethodProxies in its Inject annotation.
 */
package com.elrozo.virtual.client.hook.proxies.appops;

import android.annotation.TargetApi;
import android.os.Build;

import com.elrozo.virtual.client.hook.annotations.Inject;
import com.elrozo.virtual.client.hook.base.BinderInvocationProxy;

import app.api.AppOpsServiceRef;

@Inject(MethodProxies.class)
@TargetApi(Build.VERSION_CODES.KITKAT)
public class SmtOpsManagerStub extends BinderInvocationProxy {
    public SmtOpsManagerStub() {
        super(AppOpsServiceRef.Stub.asInterface, "smtops");
    }
}
