/*
 * Shows the card help page from a local asset in a WebView, with a buy button that opens a fixed
 * web address through ServerApi.openUrl.
 */
package io.virtualapp.fake;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

import app.api.ServerApi;

public class CardHelpActivity extends BaseAppToolbarActivity {
    @BindView(R.id.btnBuyCard)
    Button btnBuyCard;
    @BindView(R.id.mWebView)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_help;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.help);
        // Loads bundled HTML from the app's assets, so the page needs no network.
        mWebView.loadUrl("file:///android_asset/use_card.html");
        btnBuyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // openUrl receives this activity as the context for opening the address.
                ServerApi.getInstance().openUrl(CardHelpActivity.this, "https://weixin.qq.com");
            }
        });
    }
}
