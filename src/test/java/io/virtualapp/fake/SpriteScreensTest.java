package io.virtualapp.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.client.stub.WindowPreview21LowActivity;
import com.elrozo.virtual.remote.vloc.VLocation;
import com.tencent.gwgo.location.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.CoordinateUtils;
import app.api.PrefsStore;
import app.api.StubBackend;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.map.GaoSearchListActivity;
import io.virtualapp.fake.map.SpriteMapActivity;
import io.virtualapp.fake.modules.LocationInfo;
import io.virtualapp.fake.modules.SpriteConfig;
import io.virtualapp.fake.modules.SpriteInfo;

/** J6 sprite kinds, J7 sprite list, J8 sprite map, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class SpriteScreensTest {
    /**
     * The game package the map test installs into both the Robolectric package manager and
     * VirtualCore, so that confirming a point has an app to launch.
     */
    private static final String GAME = "com.tencent.gwgo";
    private Application app;
    /**
     * Every EventBus event received while this test is registered, in order; tests read the last
     * entry for the event a tap posted.
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started before any screen is built, so the first requests of each screen reach the stub
        // server.
        StubBackend.start();
        app = RuntimeEnvironment.getApplication();
        // A province or city left over would filter the sprite list, and the row counts the tests
        // expect would change.
        PrefsStore.getInstance().remove("PROVINCE");
        PrefsStore.getInstance().remove("CITY");
        // the local sprite config knows two of the server's kinds (2000201 is unknown here)
        insertConfig(2000105, "Firefox");
        insertConfig(2000106, "Moonrabbit");
        // Registered last, so only events posted during the test itself are collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribes to Object, so an event of any type lands in posted.
     */
    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    private void insertConfig(long id, String name) {
        SpriteConfig config = new SpriteConfig();
        config.setId(id);
        config.setName(name);
        // The path is built from the id, e.g. 2000105 gives "img/2000105.png".
        config.setSmallImgPath("img/" + id + ".png");
        AppDatabase.getInstance(app).spriteConfigDao().insert(config);
    }

    /** Logs in and buys the Year plan, the level that opens the sprite features. */
    private static void yearPayer() throws Exception {
        // Logs in before buying, since the plan is bought for the logged-in user; plan 5 at 168 is
        // the Year plan.
        StubBackend.logIn("13800000001", "pass1234");
        StubBackend.buyVip(5, 168f);
    }

    private static void tapRow(RecyclerView list, int position) {
        // Without an exact measure and layout the RecyclerView binds no view holders,
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the kinds screen for the given entry (llSpritesList or llSpritesMap) and waits for the kinds. */
    private SpriteClassActivity openKinds(int entry, VLocation location) throws Exception {
        // activity_id tells the kinds screen which screen a tapped kind opens; V_LOCATION may be
        // null.
        Intent intent = new Intent(app, SpriteClassActivity.class).putExtra("activity_id", entry)
                .putExtra("V_LOCATION", location).putExtra("APP_USER_ID", 0);
        SpriteClassActivity activity = Robolectric.buildActivity(SpriteClassActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Three rows: the "all sprites" row plus the two locally configured kinds.
        StubBackend.await(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    /** Taps a kind and opens the screen it starts. */
    private <T extends android.app.Activity> T tapKind(SpriteClassActivity kinds, int position, Class<T> next) {
        tapRow(kinds.findViewById(R.id.mRecyclerView), position);
        // The kinds screen starts the next screen for a result; reading the intent also takes it
        // off the queue.
        Intent intent = shadowOf(kinds).getNextStartedActivityForResult().intent;
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    @Test
    public void kindsComeFromTheServerIdsAndATapNeedsLoginAndStoneVip() throws Exception {
        SpriteClassActivity kinds = openKinds(R.id.llSpritesList, null);
        List<?> data = ((BaseQuickAdapter<?, ?>) ((RecyclerView) kinds.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        List<String> names = new ArrayList<>();
        for (Object config : data) {
            names.add(((SpriteConfig) config).getName());
        }
        assertEquals("[" + app.getString(R.string.all_sprites) + ", Firefox, Moonrabbit]", names.toString());
        // The "all sprites" row carries the id -1, not a server id.
        assertEquals(-1L, ((SpriteConfig) data.get(0)).getId());

        // logged out: nothing opens
        tapRow(kinds.findViewById(R.id.mRecyclerView), 1);
        // Logged out, the tap starts nothing.
        assertNull(shadowOf(kinds).getNextStartedActivityForResult());
        // a Week-plan payer: the membership dialog, nothing opens
        StubBackend.logIn("13800000001", "pass1234");
        StubBackend.buyVip(2, 10f);
        tapRow(kinds.findViewById(R.id.mRecyclerView), 1);
        // A Week-plan payer gets the free_user_limit dialog instead of a screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.free_user_limit), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(shadowOf(kinds).getNextStartedActivityForResult());
        // the Year plan opens the list of the tapped kind
        StubBackend.buyVip(5, 168f);
        tapRow(kinds.findViewById(R.id.mRecyclerView), 2);
        Intent list = shadowOf(kinds).getNextStartedActivityForResult().intent;
        assertEquals(SpriteListActivity.class.getName(), list.getComponent().getClassName());
        // Row 2 is Moonrabbit, so its id 2000106 is passed on.
        assertEquals(2000106L, list.getLongExtra("SPRITE_ID", 0));
    }

    @Test
    public void listShowsTheProvincesSpritesAndATapPostsTheServersGpsPoint() throws Exception {
        yearPayer();
        // Stored before the list opens, so the first page is already filtered by it.
        PrefsStore.getInstance().putString("PROVINCE", "北京市");
        SpriteClassActivity kinds = openKinds(R.id.llSpritesList, null);
        SpriteListActivity list = tapKind(kinds, 1, SpriteListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        StubBackend.await(() -> adapter.getData().size() > 0);
        // Firefox lives in Beijing and Shanghai: the Beijing one only
        assertEquals(1, adapter.getData().size());
        assertEquals("北京市", ((SpriteInfo) adapter.getItem(0)).getCity());
        assertEquals("北京市", ((TextView) list.findViewById(R.id.tvProvince)).getText().toString());

        tapRow(rows, 0);
        // The tap posts the sprite and closes the list; the kinds screen closes as well (checked
        // below).
        StubBackend.await(() -> list.isFinishing());
        SpriteInfo sprite = (SpriteInfo) posted.get(posted.size() - 1);
        // the nearest cell of the server's data
        assertEquals(39.908692, sprite.getLatitude(), 1e-9);
        assertEquals(116.397477, sprite.getLongtitude(), 1e-9);
        assertTrue(kinds.isFinishing());
    }

    @Test
    public void pickerStoresProvinceAndCityAndReloadsTheFirstPage() throws Exception {
        yearPayer();
        SpriteListActivity list = tapKind(openKinds(R.id.llSpritesList, null), 1, SpriteListActivity.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter();
        // With no province stored, both Firefox rows (Beijing and Shanghai) come back.
        StubBackend.await(() -> adapter.getData().size() == 2);

        list.findViewById(R.id.llProvince).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected in view-tree order: index 0 is the province wheel, index 1 the city
        // wheel.
        findWheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(Arrays.asList(wheels.get(0).getDisplayedValues()).indexOf("上海市"));
        wheels.get(1).setValue(0); // "全部": the whole province
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, so the preferences are written before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("上海市", PrefsStore.getInstance().getString("PROVINCE"));
        // Choosing the whole province stores an empty CITY, not a city name.
        assertEquals("", PrefsStore.getInstance().getString("CITY"));
        StubBackend.await(() -> adapter.getData().size() == 1);
        assertEquals("上海市", ((SpriteInfo) adapter.getItem(0)).getProvince());
    }

    /**
     * Depth-first search of the view tree; a NumberPicker's own children are not searched.
     */
    private static void findWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theFreeUsersLookUpLimitOpensTheVipTab() throws Exception {
        openKinds(R.id.llSpritesList, null); // hands out the sprite host's user agent
        // Opened directly and without a login, so the server's free-user limit applies.
        Intent intent = new Intent(app, SpriteListActivity.class).putExtra("SPRITE_ID", 2000105L);
        SpriteListActivity list = Robolectric.buildActivity(SpriteListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        StubBackend.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2);
        // the server knows no VIP behind this device: three free look-ups a day
        for (int i = 1; i <= 3; i++) {
            // A final copy of i for the lambda.
            final int count = i;
            tapRow(rows, 0);
            // Each allowed look-up posts exactly one event, so the count shows that look-up went
            // through.
            StubBackend.await(() -> posted.size() == count);
        }
        // The fourth look-up is over the limit; the wait lasts until the progress dialog has been
        // replaced by the alert.
        tapRow(rows, 0);
        StubBackend.await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent vip = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), vip.getComponent().getClassName());
        // The positive button opens MainActivity on tab 2.
        assertEquals(2, vip.getIntExtra("tab", 0));
    }

    @Test
    public void mapShowsTheAddressAndLiveSpritesAndConfirmSetsTheGameLocation() throws Exception {
        yearPayer();
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        // The game is registered with a launcher activity, so VirtualCore can install and later
        // launch it.
        shadowOf(app.getPackageManager()).installPackage(game);
        ComponentName main = new ComponentName(GAME, GAME + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // VirtualCore is started up before the package is installed into it.
        VirtualCore.get().startup(app, new VirtualCore.SettingConfig());
        VirtualCore.get().installPackageAsUser(0, GAME);

        // the game's current (GPS) location at Tiananmen
        double[] wgs = CoordinateUtils.gcj02ToWgs84(39.908692, 116.397477);
        // The location is passed as GPS (WGS-84), converted from the map (GCJ-02) point; the
        // camera converts it back, which is why the check below allows 1e-5.
        SpriteMapActivity map = tapKind(openKinds(R.id.llSpritesMap, new VLocation(wgs[0], wgs[1])), 1, SpriteMapActivity.class);
        MapView mapView = map.findViewById(R.id.map);
        // Two markers are expected; the sprite is the one at index 1.
        StubBackend.await(() -> mapView.getMap().getMapScreenMarkers().size() == 2);
        assertEquals("北京市东城区天安门广场", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
        Marker sprite = mapView.getMap().getMapScreenMarkers().get(1);
        // A sprite marker's title begins with "name,city,".
        assertTrue(sprite.getTitle().startsWith("Firefox,北京市,"));
        // the map looks at the given location, in map coordinates
        assertEquals(39.908692, mapView.getMap().getCameraPosition().target.latitude, 1e-5);
        assertEquals(116.397477, mapView.getMap().getCameraPosition().target.longitude, 1e-5);

        map.findViewById(R.id.tv_confirm).performClick();
        // Confirming sets the game's location asynchronously, so the test waits for it.
        StubBackend.await(() -> VirtualLocationManager.get().getLocation(0, GAME) != null);
        VLocation set = VirtualLocationManager.get().getLocation(0, GAME);
        // the nearest cell's map point, as GPS for the game
        double[] cell = CoordinateUtils.gcj02ToWgs84(39.908692, 116.397477);
        assertEquals(cell[0], set.latitude, 1e-9);
        assertEquals(cell[1], set.longitude, 1e-9);
        // The game is started through the WindowPreview21LowActivity stub.
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(WindowPreview21LowActivity.class.getName(), launch.getComponent().getClassName());
        // Confirming also posts a LocationInfo carrying the resolved address.
        LocationInfo info = (LocationInfo) posted.get(posted.size() - 1);
        assertEquals("北京市东城区天安门广场", info.getAddrStr());
    }

    @Test
    public void mapWithoutAGivenLocationStartsFromTheDevicesLastFix() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.240246);
        fix.setLongitude(121.490317);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // No V_LOCATION extra, so the map starts from the device's last GPS fix set above.
        Intent intent = new Intent(app, SpriteMapActivity.class).putExtra("SPRITE_ID", 2000105L);
        SpriteMapActivity map = Robolectric.buildActivity(SpriteMapActivity.class, intent).setup().get();
        TextView address = map.findViewById(R.id.tv_address);
        StubBackend.await(() -> address.getText().length() > 0);
        assertEquals("上海市黄浦区外滩", address.getText().toString());
    }

    @Test
    public void placeSearchReturnsTheTappedPlaceOfTheCity() throws Exception {
        // CITY restricts the search: a Shanghai place typed below gives no row.
        Intent intent = new Intent(app, GaoSearchListActivity.class).putExtra("CITY", "北京市");
        GaoSearchListActivity search = Robolectric.buildActivity(GaoSearchListActivity.class, intent).setup().get();
        RecyclerView rows = search.findViewById(R.id.mRecyclerView);
        ((TextView) search.findViewById(R.id.mEditText)).setText("外滩"); // in Shanghai
        StubBackend.await(() -> rows.getAdapter().getItemCount() == 0);
        ((TextView) search.findViewById(R.id.mEditText)).setText("颐和园");
        StubBackend.await(() -> rows.getAdapter().getItemCount() == 1);

        tapRow(rows, 0);
        // The tapped place is returned with RESULT_OK as a LatLonPoint under "selectLatLng".
        LatLonPoint point = shadowOf(search).getResultIntent().getParcelableExtra("selectLatLng");
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(39.999832, point.getLatitude(), 1e-9);
        assertEquals(116.275482, point.getLongitude(), 1e-9);
    }
}
