package io.virtualapp.fake.help;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

/**
 * How invitations and cash-out work, a page from the assets.
 */
public class ProxyHelpActivity extends BaseAppToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.help);
        ((WebView) findView(R.id.mWebView)).loadUrl("file:///android_asset/proxy_help.html");
    }

    @Override
    protected void initData() {
    }
}
