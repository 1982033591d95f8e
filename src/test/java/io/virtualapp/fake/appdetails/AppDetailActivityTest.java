package io.virtualapp.fake.appdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.stub.WindowPreview21LowActivity;
import com.tencent.gwgo.location.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.AppContext;
import io.virtualapp.home.PermissionRequestActivity;

@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {
    private static final String PKG = "com.example.game";
    private Application app;
    private PackageManager pm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
        AppContext.init(app);
        VirtualCore.get().startup(app, new VirtualCore.SettingConfig());
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.targetSdkVersion = 22;
        info.requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
        PermissionInfo permission = new PermissionInfo();
        permission.name = Manifest.permission.ACCESS_FINE_LOCATION;
        permission.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(pm).addPermissionInfo(permission);
        VirtualCore.get().installPackageAsUser(0, PKG);
    }

    private AppDetailActivity open() {
        Intent intent = new Intent(app, AppDetailActivity.class).putExtra("package", PKG).putExtra("APP_USER_ID", 0);
        return Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
    }

    @Test
    public void launchAsksForTheUngrantedPermissionFirst() throws Exception {
        AppDetailActivity detail = open();
        detail.findViewById(R.id.ll_item).performClick();

        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PermissionRequestActivity.class.getName(), request.getComponent().getClassName());
        // the user grants it to the host
        PackageInfo host = pm.getPackageInfo(app.getPackageName(), 0);
        host.requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        host.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(pm).installPackage(host);
        PermissionRequestActivity asking = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        asking.onRequestPermissionsResult(1, host.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(asking.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(asking).getResultCode());

        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(asking).getResultIntent());
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(WindowPreview21LowActivity.class.getName(), launch.getComponent().getClassName());
    }
}
