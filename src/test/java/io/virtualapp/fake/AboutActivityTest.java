package io.virtualapp.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.webkit.WebView;

import com.tencent.gwgo.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Depth-first walk that appends TextViews in child order; that order is what lets the test
     * address rows by index.
     */
    private static void collectTexts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void listsVersionAndItemsAndPrivacyOpensThePolicy() throws Exception {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        FrameLayout container = about.findViewById(R.id.mContainer);
        List<TextView> rows = new ArrayList<>();
        collectTexts(container, rows);
        // The version title is formatted with "1.0", the version the screen is expected to show.
        String version = about.getString(R.string.about_version_title, "1.0");
        String[] titles = {version, "contact@example.com", "http://www.app.example", "官方微博",
                about.getString(R.string.privacy_policy_title)};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], rows.get(i).getText().toString());
        }
        assertTrue(rows.get(5).getText().toString().startsWith("Copyright"));

        ((View) rows.get(4).getParent()).performClick();
        // The click went to the privacy text's parent row, and the activity it starts must be the
        // policy screen.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        WebView page = policy.findViewById(R.id.mWebView);
        // The WebView shadow records the last URL loaded, which must be the local asset page.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
    }
}
