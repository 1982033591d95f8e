/*
 * Hooks the "permissionmgr" binder service, adding a ReplaceFirstPkgMethodProxy for
 * checkDeviceIdentifierAccess to the methods the base class binds.
 */
package com.elrozo.virtual.client.hook.proxies.permission;

import com.elrozo.virtual.client.hook.base.BinderInvocationProxy;
import com.elrozo.virtual.client.hook.base.ReplaceFirstPkgMethodProxy;

import app.api.PermissionManager;

public class PermissionManagerStub extends BinderInvocationProxy {

    public PermissionManagerStub() {
        super(PermissionManager.Stub.asInterface, "permissionmgr");
    }

    @Override
    protected void onBindMethods() {

        // Runs the base bindings first so this proxy is added alongside them.
        super.onBindMethods();

        addMethodProxy(new ReplaceFirstPkgMethodProxy("checkDeviceIdentifierAccess"));

    }
}
