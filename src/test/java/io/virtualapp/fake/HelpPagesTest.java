package io.virtualapp.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.gwgo.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;

import app.api.AppContextHelper;
import app.api.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    /**
     * Checks that the screen's WebView was pointed at the asset and that the asset can be read.
     * read() > 0 also fails on an empty file (-1) or on one whose first byte is zero.
     */
    private static void assertLoads(Class<? extends Activity> screen, String asset) throws Exception {
        Activity activity = Robolectric.setupActivity(screen);
        WebView webView = activity.findViewById(R.id.mWebView);
        assertEquals("file:///android_asset/" + asset, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open(asset)) {
            assertTrue(in.read() > 0);
        }
    }

    @Test
    public void eachHelpPageLoadsItsAsset() throws Exception {
        assertLoads(CardHelpActivity.class, "use_card.html");
        assertLoads(DeviceHelpActivity.class, "help_device.html");
        assertLoads(MarketHelpActivity.class, "market.html");
        assertLoads(TokenHelpActivity.class, "wxtoken_help.html");
        assertLoads(SpriteTipActivity.class, "sprite_help.html");
        assertLoads(VirtualStepTipActivity.class, "step_help.html");
        // Opening the device and sprite help screens above sets these flags. The sprite flag's key
        // carries the version name.
        assertTrue(PrefsStore.getInstance().getBoolean("READ_DEVICE_HELP", false));
        assertTrue(PrefsStore.getInstance().getBoolean("SPRITE_MUST_READ_NEW" + AppContextHelper.getVersionName(), false));
    }

    @Test
    public void marketHelpDontShowStoresItsPref() {
        // The key carries the version name, so each version name gets its own stored choice.
        String key = "SHOW_IMP_MSG" + AppContextHelper.getVersionName();
        Activity activity = Robolectric.setupActivity(MarketHelpActivity.class);
        activity.findViewById(R.id.tvNoAttention).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must leave the key absent or true. The default of true lets an
        // absent key pass.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsStore.getInstance().getBoolean(key, true));

        activity.findViewById(R.id.tvNoAttention).performClick();
        // Only the positive button stores false.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrefsStore.getInstance().getBoolean(key, true));
    }

    @Test
    public void marketListOpensTheMarketPageOfAMarketNotInstalled() {
        MarketHelpActivity activity = Robolectric.setupActivity(MarketHelpActivity.class);
        activity.findViewById(R.id.tvMarket).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // idle() above lets the fragment transaction commit. The market list is then the first
        // fragment the activity holds.
        DialogFragment markets = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = markets.getView().findViewById(R.id.list);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(6, adapter.getItemCount());
        // Creates and binds a single row by hand instead of laying out the list. Position 1 is the
        // second market in the list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("华为应用", ((TextView) holder.itemView.findViewById(R.id.tvMarket)).getText().toString());
        holder.itemView.performClick();
        // The click starts the page through the application, so the application's shadow records
        // the intent.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://appstore.huawei.com/app/C101370217", next.getDataString());
    }
}
