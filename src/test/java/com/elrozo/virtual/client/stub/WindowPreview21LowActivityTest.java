/*
 * Tests the preview screen that WindowPreview21LowActivity shows. open() calls previewActivity
 * with an ActivityInfo pointing at the test application, catches the intent it starts and builds
 * the activity from that intent, so the screen gets its data only through the intent. The tests
 * then check the label, icon and background it shows, and that back presses are ignored for the
 * first five seconds. A ClosePreviewEvent posted on the default EventBus must finish the screen at
 * once.
 */
package com.elrozo.virtual.client.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrozo.virtual.R;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.event.ClosePreviewEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The stub package is listed as instrumented so Robolectric loads its classes through its own
 * instrumenting class loader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.elrozo.virtual.client.stub")
public class WindowPreview21LowActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The virtual core is started before each test, ahead of any preview launch.
        VirtualCore.get().startup(app, new VirtualCore.SettingConfig());
    }

    private WindowPreview21LowActivity open() {
        ActivityInfo info = new ActivityInfo();
        // Package, application info and label source all point at the test application, so the
        // label and icon the screen loads can be compared with the application's own.
        info.packageName = app.getPackageName();
        info.name = "com.tencent.gwgo.location.Main";
        info.applicationInfo = app.getApplicationInfo();
        WindowPreview21LowActivity.previewActivity(3, info);
        // The intent is taken from the application's shadow and must name the preview class itself
        // before it is used to build the activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WindowPreview21LowActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WindowPreview21LowActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAppAndIgnoresBackForFiveSeconds() {
        Drawable icon = new ColorDrawable(Color.RED);
        // The icon is registered before the screen opens, so assertSame proves the screen shows
        // exactly this drawable.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), icon);
        WindowPreview21LowActivity activity = open();
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(),
                ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertSame(icon, ((ImageView) activity.findViewById(R.id.ivLogo)).getDrawable());
        // the app theme's window background, read through AttributeCache
        assertNotNull(activity.findViewById(R.id.rlMainContainer).getBackground());

        // A press within the first five seconds must not finish the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Advancing the main looper six seconds moves past the five-second window, so the second
        // press is expected to finish it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesOnClosePreviewEvent() {
        WindowPreview21LowActivity activity = open();
        // Finishing is asserted right after post with no looper idle, so the screen must react on
        // the posting thread.
        EventBus.getDefault().post(new ClosePreviewEvent());
        assertTrue(activity.isFinishing());
    }
}
