package app.api;

import android.content.Intent;
import android.os.Looper;

import com.tencent.gwgo.location.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import backend.StubServer;
import io.virtualapp.fake.ApiPaths;
import io.virtualapp.fake.WxPayActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.User;

import static org.robolectric.Shadows.shadowOf;

/**
 * For tests against the backend: starts stubs/server in this process on a free port (once),
 * gives it fresh state from its data file, and points ApiPaths at it.
 */
public final class StubBackend {
    private static StubServer server;

    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = new StubServer();
            server.start(0);
        } else {
            server.reset();
        }
        ApiPaths.setHost(server.host());
        AppContext.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Runs the main looper until the condition holds (the app's replies arrive there), 10 s at most. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Signs in at the server and keeps the user and the token as LoginActivity does. */
    public static void logIn(String phone, String password) throws Exception {
        AtomicReference<ApiResult<User>> login = new AtomicReference<>();
        ServerApi.getInstance().login(phone, password).subscribe(login::set);
        await(() -> login.get() != null);
        AppDatabase.getInstance(AppContext.get()).userDao().insert(login.get().getData());
        PrefsStore.getInstance().putString("USER_TOKEN", login.get().getMessage());
    }

    /**
     * Buys a VIP plan as a user does: WxPayActivity orders it, the payment provider's notice
     * (markPaid) pays it, and the screen's pay-result query stores the user.
     */
    public static void buyVip(int vipType, float amount) throws Exception {
        String before = server.lastOrderNo();
        ActivityController<WxPayActivity> pay = Robolectric.buildActivity(WxPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WxPayActivity.class)
                        .putExtra("amount", amount).putExtra("viptype", vipType)).setup();
        await(() -> server.lastOrderNo() != null && !server.lastOrderNo().equals(before));
        server.markPaid(server.lastOrderNo());
        String success = RuntimeEnvironment.getApplication().getString(R.string.pay_success);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && success.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        pay.pause().stop().destroy();
    }
}
