package io.virtualapp.fake;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

/**
 * The app's usage help, a page from the assets. The other asset pages extend it with their own
 * title and page.
 */
public class HelpActivity extends BaseAppToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(getPageTitle());
        ((WebView) findView(R.id.mWebView)).loadUrl("file:///android_asset/" + getPage());
    }

    @Override
    protected void initData() {
    }

    protected int getPageTitle() {
        return R.string.use_help_title;
    }

    protected String getPage() {
        return "help.html";
    }
}
