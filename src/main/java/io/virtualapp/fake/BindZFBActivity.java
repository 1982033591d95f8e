/*
 * Binds a payment account to the user. The confirm button reads the real name and the account,
 * checks both, and sends them to the server through bindAlipay. A success dialog closes the
 * screen, while failures leave it open so the user can correct the input and try again.
 */
package io.virtualapp.fake;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.User;

import io.reactivex.functions.Consumer;
import app.api.DialogHelper;
import app.api.ServerApi;

public class BindZFBActivity extends BaseAppToolbarActivity {

    @BindView(R.id.tvRealName)
    AutoCompleteTextView tvRealName;
    @BindView(R.id.tvAccount)
    AutoCompleteTextView tvAccount;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_z_f_b;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The listener is set in code, so btnConfirm must already be bound when setupViews runs.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are trimmed, so input made only of spaces counts as empty.
                String realName = tvRealName.getText().toString().trim();
                String account = tvAccount.getText().toString().trim();
                // The name is checked first; if both are empty, only the name message appears and
                // no request is sent.
                if (TextUtils.isEmpty(realName)) {
                    showShortToastById(R.string.realname_canot_null);
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    showShortToastById(R.string.zfb_canot_null);
                    return;
                }
                // hideLoading is called in both the success and the error consumer, so the
                // indicator comes down after a reply or a failure.
                showLoading();
                ServerApi.getInstance()
                        .bindAlipay(account, realName)
                        .subscribe(new Consumer<ApiResult<User>>() {
                            @Override
                            public void accept(ApiResult<User> apiResult) throws Exception {
                                hideLoading();
                                if (apiResult.isSuccess()) {
                                    DialogHelper.showDialog(BindZFBActivity.this, R.string.bind_account_success, R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            finish();
                                        }
                                    });
                                } else {
                                    // A server-side failure shows the server's message and keeps
                                    // the screen open.
                                    showShortToast(apiResult.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoading();
                                throwable.printStackTrace();
                                // Network errors show the raw exception message.
                                showShortToast(throwable.getMessage());
                            }
                        });
            }
        });
    }
}
