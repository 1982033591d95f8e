package io.virtualapp.fake;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.api.AppContext;
import app.api.PrefsStore;
import app.api.StubBackend;
import app.api.UserManager;
import backend.StubServer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15 paying for VIP (WxPayActivity) and J16 exchanging points (RewardVideoActivity). The app's
 * timers and requests run on the main looper here, so Robolectric's clock drives the polling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "io.virtualapp.fake.WxPayActivity")
public class PayTest {
    /**
     * One day in ms is 86 400 000. Written in long arithmetic, like the other day sums here.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Registered in setUp and unregistered in tearDown, so events from one test are never
     * collected into the next.
     */
    private final AccountTest.Events events = new AccountTest.Events();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubBackend.start();
        PrefsStore.getInstance().remove("USER_TOKEN");
        // Every test starts with no token, no EXCHANGE_DAY and no stored users.
        PrefsStore.getInstance().remove("EXCHANGE_DAY");
        AppDatabase.getInstance(AppContext.get()).userDao().deleteAll();
        EventBus.getDefault().register(events);
        // I/O work runs at once on the caller, and computation work, including timers, is posted
        // to the main looper. idleFor on the main looper then drives the polling.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        AccountTest.loggedIn("13800000001", "pass1234");
        // Reset after loggedIn, so the count starts at zero once the user is in place.
        AccountTest.pointEvents = 0;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        AccountTest.closeAll();
        // Restores the default schedulers, so other test classes do not run on the trampoline.
        RxJavaPlugins.reset();
    }

    private WxPayActivity pay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxPayActivity.class);
        // An amount of 10 with viptype 2 gives the detail line "Week: 10.0元".
        intent.putExtra("amount", 10f);
        intent.putExtra("viptype", 2);
        WxPayActivity activity = AccountTest.open(WxPayActivity.class, intent);
        // Idling once lets the first payresult query, sent when the screen opens, reach the
        // server.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The message of the last dialog shown, the loading one aside. */
    private static String lastMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // null when no dialog has shown or when the latest dialog is the progress dialog.
        return dialog == null || dialog instanceof ProgressDialog ? null : shadowOf(dialog).getMessage().toString();
    }

    private int payQueries() {
        int n = 0;
        for (int i = 0; i < server.requests.size(); i++) {
            // Counts only the order-status polls, i.e. paths starting with /api/v2/payresult.
            n += server.requests.get(i).getPath().startsWith("/api/v2/payresult") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void paidOrderEndsInTheSuccessDialogAndRefreshesPoints() {
        WxPayActivity activity = pay();
        assertEquals("Week: 10.0元", ((TextView) activity.findViewById(R.id.tvDetail)).getText().toString());
        assertEquals(1, payQueries());

        server.markPaid(server.lastOrderNo());
        // Two seconds of looper time let the next poll see the paid order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(activity.getString(R.string.pay_success), lastMessage());
        assertTrue(AccountTest.pointEvents > 0);
        assertEquals(2, UserManager.getInstance().getUser().getVipType());
        // Ten more seconds must add no query beyond the second, so polling stops after success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, payQueries());
    }

    @Test
    public void unpaidOrderStopsPollingAfterAMinute() {
        pay();
        // 35 steps of 2 s make 70 s of looper time, past the one-minute limit.
        for (int i = 0; i < 35; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        int queries = payQueries();
        // One query on open plus one per 2 s for 60 s gives 31. The range allows for where the
        // last tick falls.
        assertTrue("queries: " + queries, queries >= 30 && queries <= 32);
        // Thirty more seconds must add no query. No result dialog may show and the VIP type stays
        // 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(queries, payQueries());
        assertNull(lastMessage());
        assertEquals(0, UserManager.getInstance().getUser().getVipType());
    }

    @Test
    public void anAlipayOrderPaidWhileAwayIsConfirmedOnReturn() {
        ActivityController<AliQrcodePayActivity> pay = Robolectric.buildActivity(AliQrcodePayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AliQrcodePayActivity.class)
                        .putExtra("amount", 10f).putExtra("viptype", 2)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The order is paid while the screen is stopped, so only the check made on return can
        // confirm it.
        pay.pause().stop();
        server.markPaid(server.lastOrderNo());
        pay.restart().resume();
        // Confirms through the dialog shown on return. Success then shows as a toast, not as a
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pay.get().getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2, UserManager.getInstance().getUser().getVipType());
        pay.pause().stop().destroy();
    }

    private RewardVideoActivity exchange() {
        RewardVideoActivity activity = AccountTest.open(RewardVideoActivity.class);
        // Clears toasts from opening the screen, so the latest toast is the one from the exchange
        // click.
        ShadowToast.reset();
        activity.findViewById(R.id.tvCharge).performClick();
        return activity;
    }

    private void addPoints(int points) {
        server.addPoints("13800000001", points);
        // Refreshes the user so the app sees the stub's new point total before the next exchange.
        UserManager.getInstance().refreshUserInfo();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pointsBuyVipDaysOnceADay() {
        RewardVideoActivity activity = exchange();
        // With no points, the exchange stops at this toast.
        assertEquals(activity.getString(R.string.icons_not_enough), ShadowToast.getTextOfLatestToast());

        // 250 points are spent in full: the total drops to 0 and the deadline moves more than a
        // day ahead.
        addPoints(250);
        activity = exchange();
        // Reset just before confirming, so the check below counts only events from the exchange.
        AccountTest.pointEvents = 0;
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.charge_success), ShadowToast.getTextOfLatestToast());
        User user = UserManager.getInstance().getUser();
        assertEquals(0, user.getPoints());
        assertTrue(user.getDeadLine() > System.currentTimeMillis() + DAY);
        assertFalse(user.canUseStone()); // points buy no stone time
        assertTrue(AccountTest.pointEvents > 0);

        addPoints(300);
        activity = exchange();
        // A second exchange on the same day is refused in a dialog, and the server keeps all 300
        // points.
        assertEquals(activity.getString(R.string.has_exchanged), lastMessage());
        assertEquals(300, server.user("13800000001").get("points").getAsInt());
    }
}
