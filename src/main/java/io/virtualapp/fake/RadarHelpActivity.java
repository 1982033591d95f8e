package io.virtualapp.fake;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

import app.api.AppContextHelper;
import app.api.PrefsStore;

/**
 * The radar's help page; once read, the radar lets this user use it.
 */
public class RadarHelpActivity extends BaseAppToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.use_help_title);
        ((WebView) findViewById(R.id.mWebView)).loadUrl("file:///android_asset/radar_help.html");
        PrefsStore.getInstance().putBoolean("READ_RADAR_HELP" + AppContextHelper.getUserSuffix(), true);
    }
}
