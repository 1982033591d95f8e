package io.virtualapp.fake.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrozo.virtual.client.core.VirtualCore;
import com.tencent.gwgo.location.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.MarqueeEvent;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static String nameAt(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_app_name)).getText().toString();
    }

    @Test
    public void showsTheAppsOfTheVirtualSpaceAndTheNotice() {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.game";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        VirtualCore.get().installPackageAsUser(0, pkg.packageName);

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        HomeFragment home = HomeFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        RecyclerView launcher = activity.findViewById(R.id.home_launcher);
        assertEquals(2, launcher.getAdapter().getItemCount());
        assertEquals("Game", nameAt(launcher, 0));
        assertEquals(activity.getString(R.string.add_app), nameAt(launcher, 1));

        TextView marquee = activity.findViewById(R.id.marqueeView);
        assertEquals(View.GONE, marquee.getVisibility());
        EventBus.getDefault().post(new MarqueeEvent(true, "notice"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertEquals("notice", marquee.getText().toString());
    }
}
