/*
 * Robolectric tests for choosing apps. setUp sends RxJava's io work to the trampoline scheduler
 * and installs two labelled packages in the shadow PackageManager. The first test puts
 * HomeFragment in a plain FragmentActivity and has the first launcher tile open AppListActivity
 * for a result. It checks the list and its slide bar, passes the picked app back by hand, and then
 * removes the app again. The second test gets the first Glide model loader for a package-prefixed
 * string and checks that its fetcher yields a decodable image.
 */
package io.virtualapp.fake.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.elrozo.virtual.client.core.VirtualCore;
import com.tencent.gwgo.location.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.util.List;

import app.api.PackageModelLoader;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.virtualapp.fake.home.HomeFragment;
import io.virtualapp.widgets.SlideBar;

@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    @Before
    public void setUp() {
        // The trampoline runs io work at once on the calling thread, so lists are filled before
        // the assertions; tearDown resets it so other tests keep the default schedulers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        install("com.example.zebra", "斑马");
        // One Chinese label and one Latin label, both sorted in the same list.
        install("com.example.apple", "Apple");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void install(String pkg, String label) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // A non-localized label needs no resources for the package.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Measure and layout create view holders; without them findViewHolderForAdapterPosition
     * returns null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void pickingAnAppFromTheListInstallsItAndHomeShowsItUntilRemoved() {
        FragmentActivity main = Robolectric.setupActivity(FragmentActivity.class);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow();
        RecyclerView launcher = laidOut(main.findViewById(R.id.home_launcher));
        launcher.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The home screen's result intent is reused so the list screen gets the same extras.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity activity = Robolectric.buildActivity(AppListActivity.class, open).setup().get();
        // Runs the posted list updates before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = laidOut(activity.findViewById(R.id.mRecyclerView));
        // Exactly the two packages installed in setUp are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        SlideBar bar = activity.findViewById(R.id.mSlideBar);
        bar.layout(0, 0, 24, 260);
        // A touch down at x 5, y 15 on the 24×260 bar selects "B" and shows the letter overlay.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 15, 0));
        TextView letter = activity.findViewById(R.id.tvChooseLetter);
        assertEquals("B", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());

        // Row 1 is the one whose pick installs com.example.zebra; Robolectric does not return the
        // result on its own, so it is handed to home by hand.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(main).receiveResult(open, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());

        assertNotNull(VirtualCore.get().getInstalledAppInfo("com.example.zebra", 0));
        // Laid out again because the adapter changed after the install.
        laidOut(launcher);
        assertEquals("斑马", ((TextView) launcher.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_app_name)).getText().toString());
        launcher.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Confirming the dialog's positive button removes the app; the idle lets the launcher
        // refresh.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(VirtualCore.get().getInstalledAppInfo("com.example.zebra", 0));
        assertEquals(1, launcher.getAdapter().getItemCount());
    }

    @Test
    public void appIconsLoadThroughTheAppGlideModule() {
        // The prefix marks the model as a package name whose icon is wanted.
        String model = PackageModelLoader.PREFIX_PACKAGE_NAME + "com.example.zebra";
        List<ModelLoader<String, ?>> loaders = Glide.get(RuntimeEnvironment.getApplication()).getRegistry().getModelLoaders(model);
        assertTrue(loaders.get(0) instanceof PackageModelLoader);
        // Holder the anonymous callback can write into.
        InputStream[] icon = new InputStream[1];
        ((PackageModelLoader) loaders.get(0)).buildLoadData(model, 48, 48, new Options()).fetcher
                .loadData(Priority.HIGH, new DataFetcher.DataCallback<InputStream>() {
                    @Override
                    public void onDataReady(InputStream data) {
                        // The assertion below reads this right after loadData, so the fetcher must
                        // call back within that call.
                        icon[0] = data;
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        // Turns a failed load into a test failure.
                        throw new AssertionError(e);
                    }
                });
        // A non-null bitmap shows the stream holds a real encoded image.
        assertNotNull(BitmapFactory.decodeStream(icon[0]));
    }
}
