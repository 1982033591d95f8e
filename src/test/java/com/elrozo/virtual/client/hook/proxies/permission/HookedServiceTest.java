/*
 * Verifies that hooked system-service proxies rewrite package-name arguments before the real
 * service receives them. One test puts a recording fake permission service into Robolectric's
 * service map and calls it through PermissionManagerStub's proxy. The other calls
 * SmtOpsManagerStub's invocation handler directly and reads back the argument arrays it edited in
 * place.
 */
package com.elrozo.virtual.client.hook.proxies.permission;

import static org.junit.Assert.assertEquals;

import android.permission.ILegacyPermissionManager;
import android.permission.IPermissionManager;

import com.android.internal.app.IAppOpsService;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.hook.proxies.appops.SmtOpsManagerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class HookedServiceTest {

    @Before
    public void setUp() {
        // Each test begins with the virtual core started on the Robolectric application, before
        // any stub is built.
        VirtualCore.get().startup(RuntimeEnvironment.getApplication(), new VirtualCore.SettingConfig());
    }

    @After
    public void tearDown() {
        // the service map outlives the test: put back Robolectric's own permission manager
        ShadowServiceManager.addBinderService("permissionmgr", IPermissionManager.class,
                ReflectionHelpers.createNullProxy(IPermissionManager.class));
    }

    @Test
    public void checkDeviceIdentifierAccessGetsTheHostPackage() throws Exception {
        // One array cell holds the arguments of the latest call, because the lambda cannot assign
        // a local variable.
        Object[][] received = new Object[1][];
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ILegacyPermissionManager.class},
                (p, m, args) -> {
                    received[0] = args;
                    // The 0 serves as the int result the interface method returns.
                    return 0;
                });
        // The fake is registered under "permissionmgr" before the stub is built, so the stub wraps
        // this fake and not Robolectric's default.
        ShadowServiceManager.addBinderService("permissionmgr", ILegacyPermissionManager.class, (ILegacyPermissionManager) service);
        ILegacyPermissionManager hooked = (ILegacyPermissionManager) new PermissionManagerStub().getProxyInterface();

        // The call passes "com.some.app" first; the fake must see that argument replaced by the
        // fixed package name asserted below, while the message comes through unchanged.
        hooked.checkDeviceIdentifierAccess("com.some.app", "msg", null, 1, 2);

        assertEquals("com.tencent.gwgo.location", received[0][0]);
        assertEquals("msg", received[0][1]);
    }

    @Test
    public void appOpsCallsReachTheInjectedProxiesOnly() throws Throwable {
        // Robolectric answers IAppOpsService.Stub.asInterface itself, so the arguments are read
        // back from the arrays handed to the hooked interface's handler.
        IAppOpsService hooked = (IAppOpsService) new SmtOpsManagerStub().getProxyInterface();
        InvocationHandler handler = Proxy.getInvocationHandler(hooked);
        Object[] checkOperation = {1, 2, "com.some.app"};
        Object[] checkPackage = {2, "com.some.app"};

        // The handler is called with the argument arrays themselves, so any rewrite it does in
        // place shows up in checkOperation and checkPackage.
        handler.invoke(hooked, IAppOpsService.class.getMethod("checkOperation", int.class, int.class, String.class), checkOperation);
        handler.invoke(hooked, IAppOpsService.class.getMethod("checkPackage", int.class, String.class), checkPackage);

        // checkOperation's package at index 2 is rewritten, while checkPackage's package at index
        // 1 must stay as given, so only some operations are rewritten.
        assertEquals("com.tencent.gwgo.location", checkOperation[2]);
        assertEquals("com.some.app", checkPackage[1]);
    }
}
