package io.virtualapp.fake;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

public class VirtualStepTipActivity extends BaseAppToolbarActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.use_help_title);
        WebView webView = findViewById(R.id.mWebView);
        webView.loadUrl("file:///android_asset/step_help.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }
}
