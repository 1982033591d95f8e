package io.virtualapp.fake;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.PrintWriter;

import app.api.StubBackend;

/**
 * The start command (see README): runs the app under Robolectric against stubs/server started
 * in this process, opens the launcher (MainActivity) and writes the texts of the views that show
 * to the file named by -Dapp.start.out. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubBackend.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the main looper for three seconds of wall time in 50 ms steps, so answers the stub
        // backend sends from other threads get posted and shown before the views are read.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        File out = new File(System.getProperty("app.start.out", "target/app-start.txt"));
        try (PrintWriter writer = new PrintWriter(out, "UTF-8")) {
            writer.println(activity.getClass().getName());
            write(activity.getWindow().getDecorView(), writer);
        }
        System.out.println("app start: visible texts written to " + out.getAbsolutePath());
    }

    private static void write(View view, PrintWriter writer) {
        // A hidden view or one with no on-screen area ends the walk here, so the children of a
        // hidden group are never written.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id print empty brackets, e.g. "[] text".
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            writer.println("[" + id + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                write(((ViewGroup) view).getChildAt(i), writer);
            }
        }
    }
}
