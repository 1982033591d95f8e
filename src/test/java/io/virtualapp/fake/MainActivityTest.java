package io.virtualapp.fake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tencent.gwgo.location.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.AppContextHelper;
import app.api.PrefsStore;
import io.virtualapp.fake.db.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void clearDatabase() {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnHomeSwitchesTabsAndLoadsTheSpriteConfigOnce() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.tab_app), text(activity, R.id.toolbar_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llHelp).getVisibility());

        // the bottom bar's Mine tab
        android.view.ViewGroup tabs = activity.findViewById(R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.tab_mine), text(activity, R.id.toolbar_title));
        assertEquals(View.GONE, activity.findViewById(R.id.llHelp).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivAppSetting).getVisibility());
        assertEquals(activity.getString(R.string.no_login), text(activity, R.id.tvUserName));

        String loaded = "LOAD_SPRITE_CONFIG_NEW" + AppContextHelper.getVersionCode();
        long end = System.currentTimeMillis() + 10000;
        while (!PrefsStore.getInstance().getBoolean(loaded, false) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        AppDatabase db = AppDatabase.getInstance(activity);
        assertEquals(5, db.spriteConfigDao().getAll().size());
        assertEquals("小火龙", db.spriteConfigDao().getById("2000101").getName());
    }
}
