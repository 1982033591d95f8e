/*
 * Robolectric tests for the app-detail screen of one package. setUp installs the package in the
 * shadow PackageManager with a launcher activity, target SDK 22 and one dangerous location
 * permission, and in the virtual engine for user 0. Each test builds the screen through open(),
 * which keeps the controller that tearDown destroys; tearDown then clears the engine's location
 * and deletes every saved LocationInfo row. The tests cover the launch and its permission
 * round-trip, a location posted on EventBus, the per-package location type, deleting a saved
 * address, and a map search result. Several tests start the stub backend, and clickRow waits for a
 * tagged list fragment before clicking one of its rows.
 */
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
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.remote.vloc.VCell;
import com.elrozo.virtual.client.stub.WindowPreview21LowActivity;
import com.tencent.gwgo.location.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.HttpUrl;

import app.api.PrefsStore;
import app.api.StubBackend;
import backend.StubServer;
import io.virtualapp.fake.SpriteClassActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.map.GaoSearchListActivity;
import io.virtualapp.fake.modules.LocationInfo;
import io.virtualapp.home.PermissionRequestActivity;

@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {
    /**
     * Used as the package extra, the prefs key suffix and the engine's package.
     */
    private static final String PKG = "com.example.game";
    private Application app;
    private PackageManager pm;
    /**
     * Set only by open(), so every test must call open() before tearDown runs, or destroy() gets
     * null.
     */
    private ActivityController<AppDetailActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        // Target SDK 22 lies below API 23, the first level with runtime permissions.
        info.applicationInfo.targetSdkVersion = 22;
        info.requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(pm).installPackage(info);
        // A MAIN/LAUNCHER filter on PKG.Main lets a launcher query for the package resolve to this
        // activity.
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
        PermissionInfo permission = new PermissionInfo();
        permission.name = Manifest.permission.ACCESS_FINE_LOCATION;
        // Dangerous protection is the level granted at runtime, which makes the permission one the
        // launch has to ask for.
        permission.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(pm).addPermissionInfo(permission);
        // User 0 is the same id the screen receives through APP_USER_ID.
        VirtualCore.get().installPackageAsUser(0, PKG);
    }

    @After
    public void tearDown() {
        // ButterKnife's clicks are enabled again (a static flag) and the screen leaves EventBus; no
        // location, so no later cell request, and no saved address stay for the tests after
        shadowOf(Looper.getMainLooper()).idle();
        // Pending main-looper work is run before the screen is destroyed.
        controller.destroy();
        // Setting null for user 0 and PKG leaves no location behind for later tests.
        VirtualLocationManager.get().setLocation(0, PKG, null);
        // Rows are deleted one by one.
        for (LocationInfo info : AppDatabase.getInstance(app).locationInfoDao().getAll()) {
            AppDatabase.getInstance(app).locationInfoDao().delete(info);
        }
    }

    private AppDetailActivity open() {
        Intent intent = new Intent(app, AppDetailActivity.class).putExtra("package", PKG).putExtra("APP_USER_ID", 0);
        controller = Robolectric.buildActivity(AppDetailActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void launchAsksForTheUngrantedPermissionFirst() throws Exception {
        AppDetailActivity detail = open();
        // With the permission not yet granted to the host, the launch first starts
        // PermissionRequestActivity for a result.
        detail.findViewById(R.id.ll_item).performClick();

        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PermissionRequestActivity.class.getName(), request.getComponent().getClassName());
        // the user grants it to the host
        PackageInfo host = pm.getPackageInfo(app.getPackageName(), 0);
        host.requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        host.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(pm).installPackage(host);
        PermissionRequestActivity asking = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        // The grant is fed with request code 1, and the request screen answers RESULT_OK and
        // finishes.
        asking.onRequestPermissionsResult(1, host.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(asking.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(asking).getResultCode());

        // Hands the request screen's result back by hand, since Robolectric does not deliver
        // results between activities; the launch intent is then read from the application's list.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(asking).getResultIntent());
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(WindowPreview21LowActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void aLocationEventSavesItAndThePickedServerCellIsWhatTheEngineHolds() throws Exception {
        // The backend has to be up so the cell request after the location event is answered.
        StubBackend.start();
        AppDetailActivity detail = open();
        LocationInfo info = new LocationInfo();
        info.setLatitude(39.908692);
        info.setLongitude(116.397477);
        info.setAddrStr("天安门");
        // The assertions follow at once, so the screen must handle the posted event within post().
        EventBus.getDefault().post(info);

        assertEquals("天安门", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        List<LocationInfo> saved = AppDatabase.getInstance(app).locationInfoDao().getAll();
        // The newest saved row is the last one getAll() returns.
        assertEquals("天安门", saved.get(saved.size() - 1).getAddrStr());
        // Row 0 of the cells list is picked.
        clickRow("cells", 0);

        VCell held = VirtualLocationManager.get().getCell(0, PKG);
        // The engine holds exactly the cell of the picked row.
        assertEquals(16961, held.cid);
        assertEquals(4201, held.lac);
    }

    /**
     * Waits until the fragment exists and its view is created. Measuring with spec 0 and laying
     * out at 480×800 creates view holders for visible rows. findViewHolderForAdapterPosition gives
     * null for a row that is not laid out, so the position must fit on screen.
     */
    private void clickRow(String tag, int position) throws Exception {
        AppDetailActivity detail = controller.get();
        StubBackend.await(() -> detail.getSupportFragmentManager().findFragmentByTag(tag) != null
                && detail.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        RecyclerView list = (RecyclerView) detail.getSupportFragmentManager().findFragmentByTag(tag).getView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void locationTypeIsKeptPerPackageAndASavedAddressCanBeDeleted() throws Exception {
        AppDetailActivity detail = open();
        detail.findViewById(R.id.llMore).performClick();
        clickRow("location_type", 2);
        // The type is stored under "LOCATION_TYPE_NEW" plus the package; the default of 1 means
        // only a real write yields 2.
        assertEquals(2, PrefsStore.getInstance().getInt("LOCATION_TYPE_NEW" + PKG, 1));

        LocationInfo info = new LocationInfo();
        info.setAddrStr("收藏");
        AppDatabase.getInstance(app).locationInfoDao().insert(info);
        // Counted after the insert, so before includes the new row.
        int before = AppDatabase.getInstance(app).locationInfoDao().getAll().size();
        detail.findViewById(R.id.llLike).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, before - 1, 0);
        // Row 2 of the edit_address list is the entry that deletes, so the count drops by exactly
        // one.
        clickRow("edit_address", 2);
        assertEquals(before - 1, AppDatabase.getInstance(app).locationInfoDao().getAll().size());
    }

    @Test
    public void aPlaceFromTheMapSearchBecomesTheAddressAndALocationTypeAsksCellsThere() throws Exception {
        // Kept so the test can read the requests sent after the map pick.
        StubServer server = StubBackend.start();
        AppDetailActivity detail = open();
        detail.findViewById(R.id.llGaode).performClick();
        Intent search = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(GaoSearchListActivity.class.getName(), search.getComponent().getClassName());
        // The picked point comes back as a LatLonPoint under "selectLatLng".
        shadowOf(detail).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("selectLatLng", new LatLonPoint(39.999832, 116.275482)));

        // The cells fragment appearing marks the end of the work the map result starts.
        StubBackend.await(() -> detail.getSupportFragmentManager().findFragmentByTag("cells") != null);
        assertTrue(((TextView) detail.findViewById(R.id.tv_address)).getText().toString().contains("颐和园"));

        // the game reads the point as GPS; a new location type asks cells at the picked (map) point again
        int asked = server.requests.size();
        // Counts requests first, so the request at index asked is the first one sent after the
        // type change.
        detail.findViewById(R.id.llMore).performClick();
        clickRow("location_type", 1);
        StubBackend.await(() -> server.requests.size() > asked);
        HttpUrl cells = server.requests.get(asked).getRequestUrl();
        assertEquals("/api/v3/recell", cells.encodedPath());
        // Both coordinates must match the map point within 1e-5 degrees.
        assertEquals(39.999832, Double.parseDouble(cells.queryParameter("lat")), 1e-5);
        assertEquals(116.275482, Double.parseDouble(cells.queryParameter("lon")), 1e-5);
    }

    @Test
    public void entriesOpenTheirScreensWithTheAppsExtras() {
        AppDetailActivity detail = open();
        detail.findViewById(R.id.llSpritesMap).performClick();
        Intent sprites = shadowOf(detail).getNextStartedActivity();
        assertEquals(SpriteClassActivity.class.getName(), sprites.getComponent().getClassName());
        // The entry passes its own view id as activity_id.
        assertEquals(R.id.llSpritesMap, sprites.getIntExtra("activity_id", 0));
        // Idling between the two clicks lets the second click be accepted.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.flStep).performClick();
        // The step entry forwards the package extra.
        assertEquals(PKG, shadowOf(detail).getNextStartedActivity().getStringExtra("package"));
    }
}
