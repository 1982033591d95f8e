/*
 * Robolectric tests drive the step screens against a stub backend, which setUp starts with a user
 * logged in. They feed fake step-counter readings through a shadowed SensorManager and check alert
 * dialogs, toasts, the visibility of the Start and Stop buttons, and the VirtualSteps row saved in
 * the database. open() adds a step-counter sensor to a screen before setup and waits until no
 * progress dialog shows. walk() sends a reading and click() clicks and then idles the main looper.
 * stored() reads the saved record back, and logOut() removes the user and token after each test.
 */
package io.virtualapp.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.gwgo.location.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import app.api.AppContext;
import app.api.PrefsStore;
import app.api.StubBackend;
import backend.StubServer;
import io.virtualapp.fake.base.BaseActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.VirtualSteps;

/** J11: virtual steps for a package through StoneListActivity and VirtualStepV2Activity. */
@RunWith(RobolectricTestRunner.class)
public class VirtualStepsTest {
    /**
     * Passed to each screen as the "package" extra; stored() also uses it as the start of the
     * record key.
     */
    private static final String PKG = "com.example.game";
    /**
     * Request log of the stub server; only the membership test reads it.
     */
    private StubServer server;
    /**
     * Manager of the screen that open() built last; a second open() in one test sends later walk()
     * readings to that newer screen.
     */
    private SensorManager sensors;

    /**
     * Login happens before any screen is built, so every screen starts with a logged-in user.
     */
    @Before
    public void setUp() throws Exception {
        server = StubBackend.start();
        StubBackend.logIn("13800000001", "pass1234");
    }

    /**
     * Deletes every user row and the token, so the next test's setUp login is the only one
     * present.
     */
    @After
    public void logOut() {
        AppDatabase.getInstance(AppContext.get()).userDao().deleteAll();
        PrefsStore.getInstance().remove("USER_TOKEN");
    }

    /**
     * The sensor is added between build and setup(), so it is already there from the screen's
     * first lifecycle call.
     */
    private BaseActivity open(Class<? extends BaseActivity> screen) throws Exception {
        ActivityController<? extends BaseActivity> controller = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("package", PKG));
        sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        final BaseActivity activity = controller.setup().get();
        // Returns once the latest dialog is not a showing ProgressDialog, and also returns at once
        // when there is no dialog, since null is never an instance.
        StubBackend.await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return activity;
    }

    /** ButterKnife takes one click per main-looper turn. */
    private static void click(BaseActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets the next click in the same test be accepted instead of dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds one event whose values[0] is the given count and delivers it to every listener on the
     * step counter, so each call is a fresh absolute reading, not an increment.
     */
    private void walk(float steps) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), new float[]{steps}).build());
    }

    /**
     * Both screens save under the same key, the package followed by "v10001".
     */
    private VirtualSteps stored() {
        return AppDatabase.getInstance(AppContext.get()).virtualStepsDao().getById(PKG + "v10001");
    }

    @Test
    public void startWithEnoughStepsStoresTheRecordAndStopClearsIt() throws Exception {
        // Plan 5 is bought before the screen opens, so the screen's first load already sees it.
        StubBackend.buyVip(5, 168f);
        final BaseActivity activity = open(StoneListActivity.class);
        // A reading of 50 is too low, so the Start click shows the cant_virtual_step alert instead
        // of starting.
        walk(50);
        click(activity, R.id.btnStart);
        assertEquals(activity.getString(R.string.cant_virtual_step),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // At 150 with the 5000 target chosen, the start goes through; the wait covers its
        // asynchronous save.
        walk(150);
        click(activity, R.id.iv5000);
        click(activity, R.id.btnStart);
        StubBackend.await(() -> activity.findViewById(R.id.btnStop).getVisibility() == View.VISIBLE);
        VirtualSteps record = stored();
        assertTrue(record.isStartVirtual());
        // The record keeps the chosen 5000 target and the real reading of 150 taken when the run
        // started.
        assertEquals(5000, record.getOrignalMax());
        assertEquals(150f, record.getLastRealStep(), 0f);
        // reopened before the step counter's first reading: still running
        assertEquals(View.VISIBLE, open(StoneListActivity.class).findViewById(R.id.btnStop).getVisibility());

        // Clicks Stop on the first screen, not on the one opened just above; the flag is cleared
        // and Start shows again.
        click(activity, R.id.btnStop);
        assertFalse(stored().isStartVirtual());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnStart).getVisibility());
    }

    @Test
    public void typedTargetIsCheckedThenUploaded() throws Exception {
        StubBackend.buyVip(5, 168f);
        final BaseActivity activity = open(VirtualStepV2Activity.class);
        EditText target = activity.findViewById(R.id.etMaxStep);
        // The too-large toast comes from the text change alone, before any click.
        target.setText("60000");
        assertEquals(activity.getString(R.string.input_num_too_large), ShadowToast.getTextOfLatestToast());
        // With 60000 still typed, a reading of 150 is refused with the same alert as too few
        // steps.
        walk(150);
        click(activity, R.id.btnStart);
        assertEquals(activity.getString(R.string.cant_virtual_step),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        target.setText("12000");
        // A valid typed target is mirrored in the seek-bar maximum label.
        assertEquals("12000", ((TextView) activity.findViewById(R.id.tvSeekMax)).getText().toString());
        click(activity, R.id.btnStart);
        StubBackend.await(() -> activity.findViewById(R.id.btnStop).getVisibility() == View.VISIBLE);
        // The typed 12000, not a preset, is what gets saved.
        assertEquals(12000, stored().getOrignalMax());
        assertTrue(stored().isStartVirtual());
    }

    @Test
    public void withoutVipOrStoneTimeItOffersMembershipInstead() throws Exception {
        // Without any purchase, opening the screen is enough to show the free_user_limit alert.
        open(StoneListActivity.class);
        String limit = RuntimeEnvironment.getApplication().getString(R.string.free_user_limit);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(limit, shadowOf(refused).getMessage().toString());

        // a Week-plan payer is a member without stone time
        StubBackend.buyVip(2, 10f);
        // Remembered so the later refusal can be told apart from the dialog already showing.
        AlertDialog paid = ShadowAlertDialog.getLatestAlertDialog();
        BaseActivity activity = open(StoneListActivity.class);
        walk(150);
        click(activity, R.id.btnStart);
        // The assertNotSame proves the click raised a new alert, not that the earlier dialog is
        // still the latest.
        assertNotSame(paid, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(limit, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The last request the server saw is a GET, so the refused start sent no other kind of
        // request after it.
        assertEquals("GET", server.requests.get(server.requests.size() - 1).getMethod());
    }
}
