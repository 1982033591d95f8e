/*
 * Shows a help page from a bundled HTML file, along with three actions: one stores a "do not show
 * again" choice for the current version name, one opens a market dialog fragment, and one opens a
 * download link through ServerApi. The fields marked with @BindView and the onClick handler are
 * connected by MarketHelpActivity_ViewBinding.
 */
package io.virtualapp.fake;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.fragment.MarktetDialogFragment;

import app.api.ServerApi;
import app.api.AppContextHelper;
import app.api.DialogHelper;
import app.api.PrefsStore;

public class MarketHelpActivity extends BaseAppToolbarActivity {


    /**
     * Back is blocked only while this is true; it starts as false.
     */
    private boolean backDisabled;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.pbDownload)
    ProgressBar pbDownload;
    @BindView(R.id.flDownload)
    FrameLayout flDownload;
    @BindView(R.id.tvProgress)
    TextView tvProgress;


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.use_help_title);
        // The toolbar's left button goes through onBackPressed, so backDisabled applies to it as
        // well as to the system back key.
        leftImgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The page is loaded from the app's assets, so no network is needed to show it.
        mWebView.loadUrl("file:///android_asset/market.html");
    }


    @OnClick({R.id.tvNoAttention, R.id.tvMarket, R.id.tvDownload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNoAttention:
                DialogHelper.showDialog(this, R.string.tip, R.string.not_show_import, R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The key includes the version name, so the choice holds only for
                                // this version.
                                PrefsStore.getInstance().put("SHOW_IMP_MSG" + AppContextHelper.getVersionName(), false);

                            }
                        },
                        R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                break;
            case R.id.tvMarket:
                // The fragment is shown with an empty tag, so it cannot later be found by tag.
                MarktetDialogFragment.newInstance()
                        .show(getSupportFragmentManager(), "");
                break;
            case R.id.tvDownload:
                ServerApi.getInstance().openUrl(MarketHelpActivity.this, "https://www.lanzous.com/clone");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When backDisabled is true the press is dropped and the activity stays open.
        if(!backDisabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_help;
    }

    @Override
    protected void initData() {

    }
}
