package io.virtualapp.fake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.tencent.gwgo.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.api.PrefsStore;

/** J12: the image a virtual app gets from the camera. */
@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    private static SelectImageActivity open(File out) {
        // The output path, package and user id come in as extras. The pick is remembered per
        // package.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImageActivity.class)
                .putExtra("OUT_FILE_PATH", out.getAbsolutePath())
                .putExtra("CURRENT_PKG", "com.example.game")
                .putExtra("CURRENT_USERID", 0);
        return Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedImageIsCopiedToTheOutputAndRememberedForThePackage() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File picked = new File(dir, "picked.png");
        try (FileOutputStream stream = new FileOutputStream(picked)) {
            // A 2000×1000 PNG. The preview below is expected at width 1000, half the source.
            Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        File out = new File(dir, "camera/out.jpg");
        SelectImageActivity activity = open(out);

        click(activity, R.id.btnSave);
        // Saving with nothing picked only shows a toast and keeps the screen open.
        assertEquals(activity.getString(R.string.select_image), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        click(activity, R.id.ivPreview);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Feeds the chooser result back as a file URI to the picked PNG.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Bitmap preview = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivPreview)).getDrawable()).getBitmap();
        assertEquals(1000, preview.getWidth());

        click(activity, R.id.btnSave);
        // The output is a byte-for-byte copy of the picked PNG despite the .jpg name, not a
        // re-encoded image.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(out.toPath()));
        // The path is stored under SELECT_IMAGE followed by the package name.
        assertEquals(picked.getAbsolutePath(), PrefsStore.getInstance().getString("SELECT_IMAGE" + "com.example.game"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A fresh screen for the same package shows the remembered image at once.
        ImageView again = open(out).findViewById(R.id.ivPreview);
        assertEquals(1000, ((BitmapDrawable) again.getDrawable()).getBitmap().getWidth());
    }
}
