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
 * Enters the invite code of the user who brought this one in.
 */
public class InputCodeActivity extends BaseAppToolbarActivity {

    private EditText etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle("填写邀请码");
        etCode = findViewById(R.id.etCode);
        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showShortToast("邀请码不能为空");
                    return;
                }
                showLoading();
                ServerApi.getInstance().postInviteCode(code).subscribe(new Consumer<ApiResult<Object>>() {
                    @Override
                    public void accept(ApiResult<Object> result) throws Exception {
                        hideLoading();
                        if (result.isSuccess()) {
                            UserManager.getInstance().refreshUserInfo();
                            showShortToast("提交成功");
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
