/*
 * Helps with a transfer in two steps. First it copies the user's invite id to the clipboard and
 * sets codeCopied. Then it opens a payment app through an intent URI built from a manifest
 * meta-data value. The payment step is refused until the copy has been done and the target package
 * is installed, and after a successful launch codeCopied is cleared, so each payment needs a new
 * copy.
 */
package io.virtualapp.fake;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;

import app.api.UserManager;
import app.api.AppContextHelper;
import app.api.ChannelUtil;

public class PayHelpActivity extends BaseAppToolbarActivity {

    /**
     * Set by the copy button and cleared after a successful launch; the payment button checks it
     * first.
     */
    private boolean codeCopied = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.tip);
    }


    @OnClick({R.id.tvCopyCode, R.id.tvAliPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCopyCode:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("label", UserManager.getInstance().getUser().getInviteId()));
                showShortToastById(R.string.copy_success);
                codeCopied = true;
                break;
            case R.id.tvAliPay:
                // The checks run in order: copy first, then the installed package. Each failed
                // check shows its own toast and stops.
                if(!codeCopied) {
                    showShortToastById(R.string.copy_code_first);
                    return;
                }
                if(!AppContextHelper.isAppInstalled("com.eg.android.AlipayGphone")) {
                    showShortToastById(R.string.uninstall_zhifubao);
                    return;
                }

                // The meta-data value replaces the {urlCode} placeholder in the template.
                // Meta-data "abc" gives "...qr.alipay.com%2Fabc%3F_s...".
                String urlCode = ChannelUtil.getMetaData("com.huan.location.pay.code");
                String intentFullUrl = ("intent://platformapi/startapp?saId=10000007&" +
                        "clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2F{urlCode}%3F_s" +
                        "%3Dweb-other&_t=1472443966571#Intent;" +
                        "scheme=alipayqr;package=com.eg.android.AlipayGphone;end")
                        .replace("{urlCode}", urlCode);
                try {
                    // URI_INTENT_SCHEME reads the "#Intent;...;end" part as the scheme and package
                    // of the intent. If parsing or starting fails, the error is printed and
                    // codeCopied stays true.
                    Intent intent = Intent.parseUri(intentFullUrl, Intent.URI_INTENT_SCHEME);
                    startActivity(intent);
                    codeCopied = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
