/*
 * Shows the device help page in the card-help layout with the buy button hidden, and records in
 * preferences that this help was read.
 */
package io.virtualapp.fake;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

import app.api.PrefsStore;

public class DeviceHelpActivity extends BaseAppToolbarActivity {
    @BindView(R.id.btnBuyCard)
    Button btnBuyCard;
    @BindView(R.id.mWebView)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        // Reuses the card-help layout, so that layout's WebView and button ids must stay in place
        // for this screen's bindings.
        return R.layout.activity_card_help;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.help);
        mWebView.loadUrl("file:///android_asset/help_device.html");
        // The shared layout's buy button has no use here, so it is hidden.
        btnBuyCard.setVisibility(View.GONE);

        // Sets READ_DEVICE_HELP to true each time the screen opens, whether or not the page
        // finished loading.
        PrefsStore.getInstance().putBoolean("READ_DEVICE_HELP", true);
    }
}
