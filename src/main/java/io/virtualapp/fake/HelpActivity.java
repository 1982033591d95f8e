package io.virtualapp.fake;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

/**
 * The app's usage help, a page from the assets.
 */
public class HelpActivity extends BaseAppToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.use_help_title);
        ((WebView) findView(R.id.mWebView)).loadUrl("file:///android_asset/help.html");
    }

    @Override
    protected void initData() {
    }
}
