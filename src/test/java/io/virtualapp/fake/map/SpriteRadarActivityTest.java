package io.virtualapp.fake.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.google.gson.Gson;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.remote.vloc.VLocation;
import com.tencent.gwgo.location.R;
import com.yhao.floatwindow.FloatWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import app.api.AppContext;
import app.api.AppContextHelper;
import app.api.CoordinateUtils;
import app.api.DownloadSubscriber;
import app.api.FileUtils;
import app.api.PrefsStore;
import app.api.StorageUtils;
import app.api.StubBackend;
import backend.StubServer;
import io.virtualapp.fake.InputTokenActivity;
import io.virtualapp.fake.RadarHelpActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.db.SpriteConfigDao;
import io.virtualapp.fake.fragment.LeitaiDialogFragment;
import io.virtualapp.fake.modules.BossLeitaiInfo;
import io.virtualapp.fake.modules.SpriteConfig;
import io.virtualapp.fake.modules.WxToken;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: the radar over the game socket: help gate, token, config, sprites, arenas, float map moves, entering an arena. */
@RunWith(RobolectricTestRunner.class)
public class SpriteRadarActivityTest {
    private ActivityController<SpriteRadarActivity> controller;

    @After
    public void tearDown() {
        // the database, prefs and float windows outlive a test
        if (controller == null) return;
        controller.pause().stop().destroy();
        FloatWindow.destroy("MAP_FLOAT_WIN");
        VirtualLocationManager.get().setLocation(0, "com.tencent.gwgo", null);
        PrefsStore.getInstance().remove("READ_RADAR_HELP" + AppContextHelper.getUserSuffix());
        AppDatabase.getInstance(AppContext.get()).clearAllTables();
        PrefsStore.getInstance().remove("USER_TOKEN");
        PrefsStore.getInstance().remove("SPRITE_CONFIG_NAME");
    }

    @Test
    public void helpTokenConfigSpritesOfSelectedKindsArenasByKindSmoothMoveAndEnterArena() throws Exception {
        StubServer server = StubBackend.start();
        StubBackend.logIn("13800000001", "pass1234");
        StubBackend.buyVip(5, 168f);
        VirtualLocationManager.get().setLocation(0, "com.tencent.gwgo", new VLocation(39.9087, 116.3975));

        controller = Robolectric.buildActivity(SpriteRadarActivity.class, new Intent().putExtra("APP_USER_ID", 0)).setup();
        SpriteRadarActivity radar = controller.get();
        TextView status = radar.findViewById(R.id.tvConnectStatus);
        StubBackend.await(() -> status.getText().toString().equals(radar.getString(R.string.connect_success)));

        // the radar stays closed until its help page has been read
        radar.findViewById(R.id.tvSprite).performClick();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent help = shadowOf(radar).getNextStartedActivity();
        assertEquals(RadarHelpActivity.class.getName(), help.getComponent().getClassName());
        Robolectric.buildActivity(RadarHelpActivity.class, help).setup();
        assertTrue(PrefsStore.getInstance().getBoolean("READ_RADAR_HELP" + AppContextHelper.getUserSuffix(), false));

        // the user has no token on the server yet: enters one, which is shared and fetches the config
        shadowOf(Looper.getMainLooper()).idle();
        radar.findViewById(R.id.tvInput).performClick();
        shadowOf(radar).receiveResult(new Intent(radar, InputTokenActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("WX_TOKEN", new WxToken("wx1", "openid1", "token1")));
        SpriteConfigDao dao = AppDatabase.getInstance(radar).spriteConfigDao();
        StubBackend.await(() -> PrefsStore.getInstance().getString("SPRITE_CONFIG_NAME").equals("pet_config_2026.json"));
        assertEquals("openid1", server.user("13800000001").getAsJsonObject("wxToken").get("openid").getAsString());
        for (String id : new String[]{"2000105", "2000106"}) {
            SpriteConfig config = dao.getById(id);
            config.setSelected(true);
            dao.insert(config);
        }

        // three live sprites near the point, two of selected kinds: one marker each beside the current one
        radar.findViewById(R.id.tvSprite).performClick();
        StubBackend.await(() -> titles(radar.amap).size() == 3);
        assertTrue(titles(radar.amap).contains("当前位置"));
        StubBackend.await(() -> {
            for (RecordedRequest r : new ArrayList<>(server.requests)) {
                if (r.getPath().startsWith("/zhuoyao/api/sprites/set")) return true;
            }
            return false;
        });

        // three arenas near the point, one of each kind
        radar.findViewById(R.id.tvLeitai).performClick();
        StubBackend.await(() -> titles(radar.amap).size() == 4);
        assertEquals("[0, 1, 2, 当前位置]", sorted(titles(radar.amap)));
        assertTrue(statusOfArena(radar, "2", false).startsWith("5星-Stonebeast"));

        // the float map: a long press picks the destination, Move walks there step by step
        View floatView = openFloatMap(radar);
        ((MapView) floatView.findViewById(R.id.flateMap)).getMap().performMapLongClick(new LatLng(39.9110, 116.4047));
        floatView.findViewById(R.id.tvMove).performClick();
        double[] end = CoordinateUtils.gcj02ToWgs84(39.9110, 116.4047);
        Set<Double> seen = new HashSet<>();
        StubBackend.await(() -> {
            VLocation now = VirtualLocationManager.get().getLocation(0, "com.tencent.gwgo");
            seen.add(now.latitude);
            return now.latitude == end[0] && now.longitude == end[1];
        });
        assertTrue(seen.size() > 2);

        // entering the god stone arena's game sets the game's location there
        assertEquals("4星神石", statusOfArena(radar, "1", true).split(" ")[0]);
        LatLng stone = marker(radar.amap, "1").getPosition();
        assertEquals(stone.latitude, VirtualLocationManager.get().getLocation(0, "com.tencent.gwgo").latitude, 1e-6);
        assertEquals(stone.longitude, VirtualLocationManager.get().getLocation(0, "com.tencent.gwgo").longitude, 1e-6);

        // confirming the shown place sets the game's location at the server's nearest cell, as GPS
        radar.findViewById(R.id.tv_confirm).performClick();
        double[] cell = CoordinateUtils.gcj02ToWgs84(39.9101, 116.399);
        StubBackend.await(() -> VirtualLocationManager.get().getLocation(0, "com.tencent.gwgo").latitude == cell[0]);
        assertEquals(cell[1], VirtualLocationManager.get().getLocation(0, "com.tencent.gwgo").longitude, 0);
    }

    @Test
    public void aWeekPlanPayerCannotConfirmAPlace() throws Exception {
        StubBackend.start();
        StubBackend.logIn("13800000001", "pass1234");
        StubBackend.buyVip(2, 10f);
        PrefsStore.getInstance().putBoolean("READ_RADAR_HELP" + AppContextHelper.getUserSuffix(), true);
        VLocation start = new VLocation(39.9087, 116.3975);
        VirtualLocationManager.get().setLocation(0, "com.tencent.gwgo", start);
        controller = Robolectric.buildActivity(SpriteRadarActivity.class, new Intent().putExtra("APP_USER_ID", 0)).setup();
        SpriteRadarActivity radar = controller.get();
        TextView status = radar.findViewById(R.id.tvConnectStatus);
        StubBackend.await(() -> status.getText().toString().equals(radar.getString(R.string.connect_success)));

        radar.findViewById(R.id.tv_confirm).performClick();
        assertEquals(radar.getString(R.string.cant_use_sprites), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(start, VirtualLocationManager.get().getLocation(0, "com.tencent.gwgo"));
    }

    @Test
    public void loggedOutFromTheDevicesPlaceConfirmAsksForALoginAndANewMoveReplacesTheRunningOne() throws Exception {
        StubBackend.start();
        PrefsStore.getInstance().putBoolean("READ_RADAR_HELP" + AppContextHelper.getUserSuffix(), true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        controller = Robolectric.buildActivity(SpriteRadarActivity.class, new Intent().putExtra("APP_USER_ID", 0)).setup();
        SpriteRadarActivity radar = controller.get();
        TextView status = radar.findViewById(R.id.tvConnectStatus);
        StubBackend.await(() -> status.getText().toString().equals(radar.getString(R.string.connect_success)));

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        radar.findViewById(R.id.tv_confirm).performClick();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-looper turn

        // a far move, then a near one: only the near one goes on
        View floatView = openFloatMap(radar);
        AMap map = ((MapView) floatView.findViewById(R.id.flateMap)).getMap();
        map.performMapLongClick(new LatLng(39.95, 116.45));
        floatView.findViewById(R.id.tvMove).performClick();
        map.performMapLongClick(new LatLng(39.9090, 116.3980));
        floatView.findViewById(R.id.tvMove).performClick();
        double[] end = CoordinateUtils.gcj02ToWgs84(39.9090, 116.3980);
        StubBackend.await(() -> {
            VLocation now = VirtualLocationManager.get().getLocation(0, "com.tencent.gwgo"); // none until the move's first step
            return now != null && now.latitude == end[0];
        });
        Thread.sleep(2500);
        assertEquals(end[0], VirtualLocationManager.get().getLocation(0, "com.tencent.gwgo").latitude, 0);
    }

    @Test
    public void inputTokenReturnsTheEnteredToken() {
        InputTokenActivity input = Robolectric.buildActivity(InputTokenActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.etAppid)).setText("wx1");
        ((EditText) input.findViewById(R.id.etOpenid)).setText("openid1");
        input.findViewById(R.id.btnConfirm).performClick();
        assertFalse(input.isFinishing()); // the token is missing
        ((EditText) input.findViewById(R.id.etToken)).setText("token1");
        input.findViewById(R.id.btnConfirm).performClick();
        WxToken token = shadowOf(input).getResultIntent().getParcelableExtra("WX_TOKEN");
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("wx1/openid1/token1", token.getAppid() + "/" + token.getOpenid() + "/" + token.getGw_token());
    }

    @Test
    public void anArenaOfAnUnknownBossShowsAndEnteringItNeedsALogin() {
        BossLeitaiInfo boss = new Gson().fromJson("{\"bossid\":\"999\",\"starlevel\":5,\"freshtime\":1700000000,"
                + "\"latitude\":39.9,\"longtitude\":116.4}", BossLeitaiInfo.class);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        LeitaiDialogFragment dialog = LeitaiDialogFragment.newInstance(boss, 0);
        dialog.show(host.getSupportFragmentManager(), "");
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.tvStatus)).getText().toString().startsWith("5星-（"));

        dialog.getDialog().findViewById(R.id.tvEnterGame).performClick();
        assertNull(VirtualLocationManager.get().getLocation(0, "com.tencent.gwgo"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void configDownloadOfUnknownOrZeroLengthIsWrittenWithoutProgress() throws Exception {
        List<Integer> progress = new ArrayList<>();
        DownloadSubscriber<File> subscriber = new DownloadSubscriber<File>() {
            @Override public void onSuccess(File data) { }
            @Override public void onFailure(Throwable throwable) { }
            @Override public void onProgress(int percent, long totalLen) { progress.add(percent); }
        };
        for (long length : new long[]{-1, 0}) {
            ResponseBody body = ResponseBody.create(null, length, new Buffer().writeUtf8("{\"Data\":[]}"));
            File file = subscriber.downloadFile(body, StorageUtils.getDownloadDir(), "config.json");
            assertEquals("{\"Data\":[]}", FileUtils.readFileToString(file));
        }
        assertTrue(progress.isEmpty());
    }

    private static View openFloatMap(SpriteRadarActivity radar) {
        ShadowSettings.setCanDrawOverlays(true);
        radar.findViewById(R.id.tvFloatWin).performClick();
        View floatView = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(radar.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v.findViewById(R.id.flateMap) != null) floatView = v;
        }
        return floatView;
    }

    private static Marker marker(AMap map, String title) {
        for (Marker marker : map.getMapScreenMarkers()) {
            if (title.equals(marker.getTitle())) return marker;
        }
        return null;
    }

    private static String statusOfArena(SpriteRadarActivity radar, String state, boolean enter) throws Exception {
        radar.amap.performMarkerClick(marker(radar.amap, state));
        StubBackend.await(() -> radar.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment dialog = (DialogFragment) radar.getSupportFragmentManager().findFragmentByTag("");
        String text = ((TextView) dialog.getDialog().findViewById(R.id.tvStatus)).getText().toString();
        if (enter) {
            dialog.getDialog().findViewById(R.id.tvEnterGame).performClick();
        } else {
            dialog.dismiss();
        }
        radar.getSupportFragmentManager().executePendingTransactions();
        return text;
    }

    private static List<String> titles(AMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) titles.add(marker.getTitle());
        return titles;
    }

    private static String sorted(List<String> list) {
        java.util.Collections.sort(list);
        return list.toString();
    }
}
