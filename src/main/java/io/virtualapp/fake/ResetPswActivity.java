package io.virtualapp.fake;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.gwgo.location.R;

import io.reactivex.functions.Consumer;
import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.modules.ApiResult;

import app.api.ServerApi;
import app.api.UserManager;

/**
 * Changes the password of the signed-in user: the old one and the new one go to the server.
 */
public class ResetPswActivity extends BaseAppToolbarActivity {

    private EditText etOldPsw;
    private EditText etNewPsw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_psw;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle("修改密码");
        etOldPsw = findViewById(R.id.etOldPsw);
        etNewPsw = findViewById(R.id.etNewPsw);
        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPsw = etOldPsw.getText().toString().trim();
                String newPsw = etNewPsw.getText().toString().trim();
                if (TextUtils.isEmpty(oldPsw) || TextUtils.isEmpty(newPsw)) {
                    showShortToast("密码不能为空");
                    return;
                }
                showLoading();
                ServerApi.getInstance().resetPassword(oldPsw, newPsw).subscribe(new Consumer<ApiResult<Object>>() {
                    @Override
                    public void accept(ApiResult<Object> result) throws Exception {
                        hideLoading();
                        if (result.isSuccess()) {
                            showShortToast("修改成功");
                            finish();
                        } else {
                            showShortToast(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        throwable.printStackTrace();
                        showShortToastById(R.string.net_error);
                    }
                });
            }
        });
    }
}
