package app.api;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import backend.StubServer;
import io.virtualapp.fake.ApiPaths;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.Sprites;
import io.virtualapp.fake.modules.User;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J20: signed requests, the token header, the sprite host's cache rules, ApiResult parsing. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceManagerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubBackend.start();
        PrefsStore.getInstance().remove("USER_TOKEN");
        AppDatabase.getInstance(AppContext.get()).userDao().deleteAll();
    }

    @Test
    public void signedRequestCarriesSignatureAndDeviceThenTokenOnceLoggedIn() throws Exception {
        final AtomicReference<ApiResult<Sprites>> sprites = new AtomicReference<>();
        ServerApi.getInstance().fetchSprites().subscribe(sprites::set);
        StubBackend.await(() -> sprites.get() != null);
        // The server checks the signature, so a success means it matched.
        assertTrue(sprites.get().isSuccess());
        assertTrue(sprites.get().getData().getIds().startsWith("-1,"));
        RecordedRequest signed = server.requests.get(server.requests.size() - 1);
        assertNotNull(signed.getRequestUrl().queryParameter("nonce"));
        assertNotNull(signed.getRequestUrl().queryParameter("timestamp"));
        assertEquals("1", signed.getRequestUrl().queryParameter("appversioncode"));
        assertTrue(signed.getHeader("X-UT-DID").startsWith(LocalKeyProvider.getDeviceId() + "|"));
        assertNull(signed.getHeader("User-Token"));

        final AtomicReference<ApiResult<User>> login = new AtomicReference<>();
        ServerApi.getInstance().login("13800000001", "pass1234").subscribe(login::set);
        StubBackend.await(() -> login.get() != null);
        AppDatabase.getInstance(AppContext.get()).userDao().insert(login.get().getData());
        PrefsStore.getInstance().putString("USER_TOKEN", login.get().getMessage());

        final AtomicReference<ApiResult<User>> user = new AtomicReference<>();
        ServerApi.getInstance().refreshCurrentUser().subscribe(user::set);
        StubBackend.await(() -> user.get() != null);
        assertTrue(user.get().isSuccess());
        assertEquals(150, user.get().getData().getPoints());
        RecordedRequest withToken = server.requests.get(server.requests.size() - 1);
        assertEquals(login.get().getMessage(), withToken.getHeader("User-Token"));
        assertEquals("v10001", withToken.getRequestUrl().queryParameter("virtual_id"));
    }

    @Test
    public void spriteHostResponsesAreCachedTwoMinutesOnline() throws Exception {
        PrefsStore.getInstance().putString("USER_AGENT", "Mozilla/5.0 (Linux; Android 9) MicroMessenger/7.0.3");
        Field field = ApiServiceManager.class.getDeclaredField("httpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(new ApiServiceManager());
        Response response = client.newCall(new Request.Builder()
                .url(ApiPaths.zhuoyaoUrl + "api/sprites/getall?pageSize=10&currentPage=0").build()).execute();
        assertEquals("public, max-age=120", response.header("Cache-Control"));
        assertTrue(response.body().string().contains("\"error_code\":0"));
        RecordedRequest request = server.requests.get(server.requests.size() - 1);
        assertEquals(AppContextHelper.getUserMd5(), request.getHeader("User-Md5"));
        assertNull(request.getHeader("X-Mgs-Proxy-Signature"));
    }

    public static class ExpiredListener {
        int count;

        @Subscribe
        public void onExpired(TokenExpiredEvent event) {
            count++;
        }
    }

    @Test
    public void tokenExpiredCodePostsTokenExpiredEvent() throws Exception {
        PrefsStore.getInstance().putString("USER_TOKEN", "a-token-the-server-never-issued");
        ExpiredListener listener = new ExpiredListener();
        EventBus.getDefault().register(listener);
        try {
            final AtomicReference<ApiResult<User>> user = new AtomicReference<>();
            ServerApi.getInstance().refreshCurrentUser().subscribe(user::set);
            StubBackend.await(() -> user.get() != null);
            assertEquals(ApiResult.TOKEN_EXPIRE, user.get().getCode());
            assertNull(user.get().getData());
            assertEquals(1, listener.count);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
