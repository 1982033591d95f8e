package io.virtualapp.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.tencent.gwgo.location.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.api.AppContext;
import app.api.AppContextHelper;
import app.api.PrefsStore;
import app.api.StubBackend;
import app.api.UserManager;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.User;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts the stub backend and begins logged out. Tests that need a user call
        // login().
        StubBackend.start();
        PrefsStore.getInstance().remove("USER_TOKEN");
    }

    @After
    public void clearDatabase() {
        // Empties every table after each test, so sprite configs and users from one test do not
        // reach the next.
        AppDatabase.getInstance(AppContext.get()).clearAllTables();
    }

    /** Logs in at stubs/server and keeps the user and token as the login screen does. */
    private static void login() throws Exception {
        StubBackend.logIn("13800000001", "pass1234");
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapTab(MainActivity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(index).performClick();
        // Idling runs the tab switch and title update that the click posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnHomeSwitchesTabsAndStoresAdSettingsAndSpriteConfig() throws Exception {
        // Kept as a controller so that newIntent can later be delivered to this same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.tab_app), text(activity, R.id.toolbar_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llHelp).getVisibility());

        tapTab(activity, 3);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.tab_mine), text(activity, R.id.toolbar_title));
        assertEquals(View.GONE, activity.findViewById(R.id.llHelp).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivAppSetting).getVisibility());
        // swiping the pager moves the bottom bar and the title with it
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition());
        assertEquals(activity.getString(R.string.tab_activity), text(activity, R.id.toolbar_title));
        // the VIP-limit dialogs send the user to the VIP tab
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("tab", 2));
        // The "tab" extra on the new intent moves the pager at once, with no idle needed.
        assertEquals(2, pager.getCurrentItem());

        // /api/v2/admanager's answer lands in prefs
        StubBackend.await(() -> "ExamplePub".equals(PrefsStore.getInstance().getString("WX_CONCAT", null)));
        // These values come from the stub's admanager answer. The await above waits for the
        // request made at start-up.
        assertEquals("qqgroupkey", PrefsStore.getInstance().getString("QQ_NUM", null));
        assertEquals(200, PrefsStore.getInstance().getInt("EXCHANGE_POINT", 0));
        assertTrue(PrefsStore.getInstance().getBoolean("SHOW_POINT_WALL_NEW", false));

        // assets/config.json lands in sprite_config, once for this version
        String loaded = "LOAD_SPRITE_CONFIG_NEW" + AppContextHelper.getVersionCode();
        StubBackend.await(() -> PrefsStore.getInstance().getBoolean(loaded, false));
        AppDatabase db = AppDatabase.getInstance(activity);
        // The asset holds five sprite entries. Ids are looked up as strings such as "2000101".
        assertEquals(5, db.spriteConfigDao().getAll().size());
        assertEquals("小火龙", db.spriteConfigDao().getById("2000101").getName());
    }

    @Test
    public void activityTabShowsTheInviteNumbersAndTheCashOutState() throws Exception {
        // Logs in before the activity is created, so the activity tab reads the logged-in user the
        // first time it shows.
        login();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tapTab(activity, 1);
        assertEquals(activity.getString(R.string.tab_activity), text(activity, R.id.toolbar_title));
        assertEquals("可提现：12.50", text(activity, R.id.tvLeftMoney));
        assertEquals("邀请人数：3", text(activity, R.id.tvTotalNum));
        assertEquals("有效人数：2", text(activity, R.id.tvValidNum));
        assertEquals("提成比例：30%", text(activity, R.id.tvCashRate));
        assertEquals("邀请码：P10001", text(activity, R.id.tvInviteCode));
        // the user's own invite URL is copied at once
        activity.findViewById(R.id.btnCopyUrl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The invite URL ends in the user's invite code, P10001 here.
        assertEquals("http://www.app.example/invite/P10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());
        TextView cash = activity.findViewById(R.id.btnCash);
        assertTrue(cash.isEnabled());
        assertEquals(activity.getString(R.string.get_cash), cash.getText().toString());

        // no Alipay account bound yet: cash-out asks to bind one first
        cash.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stub user has no bound account, so cash-out stops at this dialog.
        assertEquals(activity.getString(R.string.has_not_bind_zfb),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void cashOutAsksALoggedOutUserToLogIn() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tapTab(activity, 1);
        activity.findViewById(R.id.btnCash).performClick();
        // setUp removed the token, so cash-out starts the login screen instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabShowsTierAndDatesForLoggedOutAndLoggedInUsers() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TextView deadLine = activity.findViewById(R.id.tvDeadLine);
        assertEquals(activity.getString(R.string.no_login), text(activity, R.id.tvUserName));
        assertEquals(activity.getString(R.string.no_login), deadLine.getText().toString());
        // A logged-out user sees the no-login text in red where the date would be.
        assertEquals(Color.RED, deadLine.getCurrentTextColor());

        login();
        // pause/resume makes the mine tab reread the user who logged in after the tab was created.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.free_vip), text(activity, R.id.tvUserName));
        // no VIP time bought: deadline and stone time are equal (0), so only the stone row shows
        assertEquals(View.GONE, activity.findViewById(R.id.llDeadline).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llStoneTime).getVisibility());

        // a month bought: the deadline date shows, the stone date does not
        StubBackend.buyVip(3, 25f);
        // resume picks up the user changed by the purchase above.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.month_vip), text(activity, R.id.tvUserName));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The date shown is the deadline formatted as yyyy-MM-dd.
        assertEquals(day.format(new Date(UserManager.getInstance().getUser().getDeadLine())), deadLine.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.llStoneTime).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llDeadline).getVisibility());

        // a year on top: stone time for the year, the deadline a month later, both dates show
        StubBackend.buyVip(5, 168f);
        controller.pause().resume();
        User user = UserManager.getInstance().getUser();
        // The stone date is the deadline minus 30 days. 30L keeps the product long: 30 × 86 400
        // 000 = 2 592 000 000, which is past the int maximum of 2 147 483 647.
        assertEquals(day.format(new Date(user.getDeadLine() - 30L * 24 * 60 * 60 * 1000)), text(activity, R.id.tvStoneTime));
        assertEquals(day.format(new Date(user.getDeadLine())), deadLine.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llStoneTime).getVisibility());

    }

    @Test
    public void toolbarOpensHelpGoogleServicesAndAppSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.ivHelp).performClick();
        assertEquals(HelpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ivGoogle).performClick();
        // The services button shows a dialog with the install tip instead of starting an activity.
        assertEquals(activity.getString(R.string.install_gms_tip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        activity.findViewById(R.id.ivAppSetting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own package details page.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void vipTabListsThePricesAndBuysThroughWeChat() throws Exception {
        login();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tapTab(activity, 2);
        // The price list loads from the stub after the tab shows. The await waits until the pay
        // button exists.
        StubBackend.await(() -> activity.findViewById(R.id.btnWxPay) != null);
        assertEquals("Day", text(activity, R.id.tvVipName));
        // The first plan listed is the one-day plan at 3.00.
        assertEquals("￥3.00 / 1天", text(activity, R.id.tvVipPrice));
        activity.findViewById(R.id.btnWxPay).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(WxPayActivity.class.getName(), order.getComponent().getClassName());
        activity.findViewById(R.id.btnPayHelp).performClick();
        assertEquals(PayHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
