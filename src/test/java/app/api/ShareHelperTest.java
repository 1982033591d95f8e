package app.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private Activity app;
    private ShadowPackageManager packages;

    @Before
    public void setUp() {
        app = Robolectric.buildActivity(Activity.class).setup().get();
        packages = shadowOf(app.getPackageManager());
    }

    private void addShareActivity(String pkg, String cls) throws Exception {
        ComponentName component = new ComponentName(pkg, cls);
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(component, filter);
    }

    private Intent startedChooser() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    @Test
    public void shareOffersOnlyListedAppsHighestPriorityFirst() throws Exception {
        addShareActivity("com.tencent.mm", "com.tencent.mm.ShareUI");
        addShareActivity("com.sina.weibo", "com.sina.weibo.ShareUI");
        addShareActivity("com.example.other", "com.example.other.ShareUI");

        ShareHelper.getInstance().shareText(app, "hello");

        Intent chooser = startedChooser();
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.sina.weibo", first.getPackage());
        assertEquals("hello", first.getStringExtra(Intent.EXTRA_TEXT));
        Parcelable[] rest = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, rest.length);
        assertEquals("com.tencent.mm", ((Intent) rest[0]).getPackage());
    }

    @Test
    public void shareToWeChatOffersOnlyTheFavoriteScreen() throws Exception {
        addShareActivity("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        addShareActivity("com.tencent.mm", "com.tencent.mm.ui.tools.AddFavoriteUI");
        addShareActivity("com.sina.weibo", "com.sina.weibo.ShareUI");

        WeChatFavoriteShareHelper.getInstance().shareText(app, "hi");

        Intent chooser = startedChooser();
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm.ui.tools.AddFavoriteUI", first.getComponent().getClassName());
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }
}
