/*
 * Drives the login, logout, WeChat binding, device list and Alipay binding screens against the
 * in-process stub server. setUp starts the server, clears the token and users, resets pointEvents
 * and registers an EventBus subscriber. Every activity opened through open() is kept in a shared
 * list so tearDown can take each one through pause, stop and destroy. Server replies arrive
 * asynchronously, so tests wait with StubBackend.await before asserting. The server's recorded
 * requests show when a screen refused input without calling it.
 */
package io.virtualapp.fake;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.gwgo.location.R;
import com.tencent.gwgo.location.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.api.AppContext;
import app.api.PointsChangedEvent;
import app.api.PrefsStore;
import app.api.StubBackend;
import app.api.UserManager;
import backend.StubServer;
import io.virtualapp.fake.db.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 login and logout, J14 binding WeChat and Alipay, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Static so the static helpers can record controllers; closeAll empties it after each test so
     * no activity carries over.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Static counter bumped by the subscriber; setUp resets it to 0 so each test counts only its
     * own events.
     */
    static int pointEvents;
    StubServer server;

    /**
     * Counts PointsChangedEvent posts on the default bus; the method is public and annotated so
     * EventBus can find it.
     */
    public static class Events {
        @Subscribe
        public void on(PointsChangedEvent e) {
            pointEvents++;
        }
    }

    /**
     * Registered in setUp and unregistered in tearDown; a subscriber left registered from an
     * earlier test would keep bumping the shared static counter.
     */
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        server = StubBackend.start();
        PrefsStore.getInstance().remove("USER_TOKEN");
        AppDatabase.getInstance(AppContext.get()).userDao().deleteAll();
        pointEvents = 0;
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        closeAll();
    }

    static void closeAll() {
        for (ActivityController<?> c : opened) {
            // Ends each screen's lifecycle in order, so screens opened by one test are torn down
            // before the next one starts.
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    static <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume before the controller is
        // recorded.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    static <T extends android.app.Activity> T open(Class<T> cls) {
        // The default intent targets cls within the test application.
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Signs in through the login screen; returns it. */
    static LoginActivity login(String phone, String password) {
        LoginActivity activity = open(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        // The toast shadow is cleared right before the click, so a toast read afterwards comes
        // from this login attempt only.
        ShadowToast.reset();
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    static void loggedIn(String phone, String password) throws Exception {
        login(phone, password);
        // Waits until the asynchronous login has finished and the session is in place.
        StubBackend.await(() -> UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void loginWithTheRightPasswordStoresUserAndTokenAndCloses() throws Exception {
        LoginActivity activity = login("13800000001", "pass1234");
        StubBackend.await(() -> UserManager.getInstance().isLoggedIn());
        // The stub's account for this phone is expected to carry invite id "A10001".
        assertEquals("A10001", UserManager.getInstance().getUser().getInviteId());
        assertTrue(activity.isFinishing());
        // A successful login is expected to post at least one PointsChangedEvent.
        assertTrue(pointEvents > 0);
    }

    @Test
    public void emptyFieldAndWrongPasswordShowTheirMessages() throws Exception {
        LoginActivity activity = login("13800000001", "");
        // An empty password is refused on the screen, with a toast and no request sent to the
        // server.
        assertEquals(activity.getString(R.string.login_input_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());

        login("13800000001", "wrong");
        // The wrong-password message only appears after the server replies, so the test waits
        // until any toast exists, which the reset in login makes mean a new one.
        StubBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void logoutFromUserDetailClearsTheSession() throws Exception {
        loggedIn("13800000001", "pass1234");
        UserDetailActivity detail = open(UserDetailActivity.class);
        assertEquals("13800000001", ((TextView) detail.findViewById(R.id.tvPhone)).getText().toString());

        detail.findViewById(R.id.btnLogout).performClick();
        // Confirms the logout dialog; idling the main looper runs the work the confirmation posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserManager.getInstance().isLoggedIn());
        // The user object survives logout but without a user name, and the detail screen closes.
        assertNull(UserManager.getInstance().getUser().getUserName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void weChatCallbackBindsAndSendsTheUserToLogInAgain() throws Exception {
        loggedIn("13800000001", "pass1234");
        BindWxActivity bind = open(BindWxActivity.class);

        // What WeChat sends back to the app after the user allowed the auth request.
        SendAuth.Resp resp = new SendAuth.Resp();
        // The response bundle is built the way the WeChat SDK writes it. MMessageActV2.send then
        // lets the SDK route it to the app's WXEntryActivity, exactly as a real reply would
        // arrive.
        resp.code = "auth-code-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The content carries the configured app id so the SDK accepts the reply for this app.
        args.content = "weixin://sendresp?appid=" + AppConfigKeys.getWxAppId();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent callback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());
        WXEntryActivity entry = open(WXEntryActivity.class, callback);
        // The entry activity is expected to finish at once after passing the reply on.
        assertTrue(entry.isFinishing());

        // The success dialog appears only after the server has stored the binding, so the test
        // waits for it.
        StubBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(bind.getString(R.string.bind_wx_success), shadowOf(dialog).getMessage().toString());
        // The server's record for this user must now hold a wxOpenid.
        assertTrue(server.user("13800000001").has("wxOpenid"));

        // Confirming the dialog is expected to end the session, start LoginActivity from the bind
        // screen and close that screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void eachBoundDeviceIsListed() throws Exception {
        loggedIn("13800000001", "pass1234");
        DeviceListActivity list = open(DeviceListActivity.class);
        TextView devices = list.findViewById(R.id.tvDevices);
        for (String device : new String[]{"device-a", "device-b"}) {
            // Changing ANDROID_ID before each click makes each binding send a different device id;
            // the wait ends once the list text ends with that id.
            Settings.Secure.putString(list.getContentResolver(), Settings.Secure.ANDROID_ID, device);
            list.findViewById(R.id.btnBindDevice).performClick();
            StubBackend.await(() -> devices.getText().toString().endsWith(device));
        }
        // Both devices are listed in binding order, joined by a newline.
        assertEquals("device-a\ndevice-b", devices.getText().toString());
    }

    @Test
    public void bindAlipayRefusesAnEmptyRealName() throws Exception {
        loggedIn("13800000001", "pass1234");
        // Requests made during login are cleared, so any request left afterwards comes from the
        // Alipay screen.
        server.requests.clear();
        BindZFBActivity activity = open(BindZFBActivity.class);
        ((TextView) activity.findViewById(R.id.tvRealName)).setText("  ");
        ((TextView) activity.findViewById(R.id.tvAccount)).setText("pay@example.com");
        // A real name of only spaces counts as empty, so a toast is shown and no request reaches
        // the server.
        activity.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.realname_canot_null), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
    }
}
