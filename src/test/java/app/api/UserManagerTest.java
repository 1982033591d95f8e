/*
 * Exercises UserManager's session handling against an in-process stub backend. Each test starts
 * logged out with an empty user table, then drives refresh, save or logout and checks what ends up
 * in the local database and preferences. The backend answers asynchronously, so the refresh tests
 * poll a condition through StubBackend.await instead of asserting straight after the call.
 */
package app.api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.User;
import io.virtualapp.fake.modules.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Before
    public void setUp() throws Exception {
        // The stub backend must be running before any UserManager call reaches the network.
        StubBackend.start();
        // Removing the token and the users puts every test in the same logged-out state; a token
        // left over from another test would change which path refreshUserInfo takes.
        PrefsStore.getInstance().remove("USER_TOKEN");
        AppDatabase.getInstance(AppContext.get()).userDao().deleteAll();
    }

    @Test
    public void refreshUserInfoRegistersAndStoresTheDeviceWhenLoggedOut() throws Exception {
        // With no token stored, the refresh is expected to register the device. The stored row
        // appears only after the reply, so the test waits for a row keyed by the local key.
        UserManager.getInstance().refreshUserInfo();
        StubBackend.await(() -> AppDatabase.getInstance(AppContext.get()).userInfoDao()
                .findByUserId(LocalKeyProvider.getKey()) != null);
        UserInfo info = UserManager.getInstance().getLocalUserInfo();
        assertEquals(LocalKeyProvider.getKey(), info.getUserId());
        // A freshly registered device is expected to come back with a deadline of 0.
        assertEquals(0, info.getDeadLine());
    }

    @Test
    public void saveUserInfoStoresTheServersRecord() {
        UserInfo fresh = new UserInfo();
        fresh.setUserId(LocalKeyProvider.getKey());
        fresh.setInviteId("invite7");
        fresh.setPoints(30);
        // saveUserInfo is checked without waiting: the record read back right after the call must
        // already carry the invite id and the 30 points set above.
        UserManager.getInstance().saveUserInfo(fresh);
        UserInfo stored = UserManager.getInstance().getLocalUserInfo();
        assertEquals("invite7", stored.getInviteId());
        assertEquals(30, stored.getPoints());
    }

    @Test
    public void refreshUserInfoWithARefusedTokenLogsOut() throws Exception {
        // The stub never issued this token, so the refresh is expected to be refused and to end
        // the session.
        PrefsStore.getInstance().putString("USER_TOKEN", "a-token-the-server-never-issued");
        UserManager.getInstance().refreshUserInfo();
        StubBackend.await(() -> !UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void logoutClearsUserTokenAndKey() {
        User user = new User();
        user.setUserId("10001");
        user.setUserName("13800000001");
        // A user row, a token and a service key are seeded first, so logout has something to clear
        // in each store.
        AppDatabase.getInstance(AppContext.get()).userDao().insert(user);
        PrefsStore.getInstance().putString("USER_TOKEN", "token");
        PrefsStore.getInstance().putString("APP_SERVICE_KEY", "key");

        UserManager.getInstance().logout();

        assertFalse(UserManager.getInstance().isLoggedIn());
        // getUser still returns an object after logout, but one with no user name.
        assertNull(UserManager.getInstance().getUser().getUserName());
        // The service key is expected to read back as the empty string.
        assertEquals("", PrefsStore.getInstance().getString("APP_SERVICE_KEY"));
    }
}
