package io.virtualapp.fake;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

import app.api.AppContextHelper;
import app.api.PrefsStore;

public class SpriteTipActivity extends BaseAppToolbarActivity {

    @BindView(R.id.mWebView)
    WebView mWebView;

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.sprite_banned_title);
        PrefsStore.getInstance().putBoolean("SPRITE_MUST_READ_NEW" + AppContextHelper.getVersionName(), true);
        mWebView.loadUrl("file:///android_asset/sprite_help.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sprite_tip;
    }
}
