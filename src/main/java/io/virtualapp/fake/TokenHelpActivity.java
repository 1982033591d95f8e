package io.virtualapp.fake;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

public class TokenHelpActivity extends BaseAppToolbarActivity {

    @BindView(R.id.mWebView)
    WebView mWebView;

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.use_help_title);
        mWebView.loadUrl("file:///android_asset/wxtoken_help.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }
}
