package io.virtualapp.fake.db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.virtualapp.fake.modules.LocationInfo;
import io.virtualapp.fake.modules.SpriteConfig;
import io.virtualapp.fake.modules.User;
import io.virtualapp.fake.modules.UserInfo;
import io.virtualapp.fake.modules.VirtualSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private final AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void userTableKeepsOneUserUntilDeleteAll() {
        User user = new User();
        user.setUserName("13800000000");
        user.setPoints(10);
        user.setInviteNum(3);
        db.userDao().insert(user);
        user.setPoints(25);
        db.userDao().insert(user);

        User stored = db.userDao().getUser();
        assertEquals("13800000000", stored.getUserName());
        assertEquals(25, stored.getPoints());
        assertEquals(3, stored.getInviteNum());

        stored.setVirtualId("v1");
        db.userDao().update(stored);
        assertEquals("v1", db.userDao().getUser().getVirtualId());

        db.userDao().deleteAll();
        assertNull(db.userDao().getUser());
    }

    @Test
    public void userInfoIsFoundByUserId() {
        UserInfo info = new UserInfo();
        info.setUserId("u1");
        info.setPoints(3);
        db.userInfoDao().insert(info);
        info.setPoints(5);
        db.userInfoDao().update(info);
        assertEquals(5, db.userInfoDao().findByUserId("u1").getPoints());
        assertNull(db.userInfoDao().findByUserId("u2"));
    }

    @Test
    public void spriteConfigInsertReplacesTheRow() {
        SpriteConfig config = new SpriteConfig();
        config.setId(2000101);
        config.setName("a");
        db.spriteConfigDao().insert(config);
        config.setSelected(true);
        db.spriteConfigDao().insert(config);

        List<SpriteConfig> all = db.spriteConfigDao().getAll();
        assertEquals(1, all.size());
        assertTrue(db.spriteConfigDao().getById("2000101").isSelected());
    }

    @Test
    public void locationInfoGetsAnIdAndCanBeEditedAndDeleted() {
        LocationInfo info = new LocationInfo();
        info.setAddrStr("here");
        info.setLatitude(22.5);
        db.locationInfoDao().insert(info);
        LocationInfo stored = db.locationInfoDao().getAll().get(0);
        assertTrue(stored.getId() > 0);

        stored.setAddrStr("there");
        db.locationInfoDao().update(stored);
        assertEquals("there", db.locationInfoDao().getAll().get(0).getAddrStr());
        db.locationInfoDao().delete(stored);
        assertTrue(db.locationInfoDao().getAll().isEmpty());
    }

    @Test
    public void virtualStepsAreReadBackById() {
        VirtualSteps steps = new VirtualSteps("com.example.app");
        steps.setStartVirtual(true);
        db.virtualStepsDao().insert(steps);
        assertTrue(db.virtualStepsDao().getById("com.example.app").isStartVirtual());
        steps.setStartVirtual(false);
        db.virtualStepsDao().update(steps);
        assertEquals(false, db.virtualStepsDao().getById("com.example.app").isStartVirtual());
        assertNull(db.virtualStepsDao().getById("other"));
    }
}
