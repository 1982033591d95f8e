package io.virtualapp.fake;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.gwgo.location.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.modules.ApiResult;

import app.api.ServerApi;
import app.api.UserManager;

/**
 * Enters the invite code of the user who brought this one in.
 */
public class InputCodeActivity extends BaseAppToolbarActivity {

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
        setupForm(R.id.etCode, "邀请码不能为空", "提交成功");
    }

    protected Observable<ApiResult<Object>> submit(String text) {
        return ServerApi.getInstance().postInviteCode(text);
    }

    /** The form's one field goes to {@link #submit}; success refreshes the user and closes. */
    protected void setupForm(int fieldId, final String emptyMessage, final String successMessage) {
        final EditText field = findViewById(fieldId);
        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = field.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showShortToast(emptyMessage);
                    return;
                }
                showLoading();
                submit(text).subscribe(new Consumer<ApiResult<Object>>() {
                    @Override
                    public void accept(ApiResult<Object> result) throws Exception {
                        hideLoading();
                        if (result.isSuccess()) {
                            UserManager.getInstance().refreshUserInfo();
                            showShortToast(successMessage);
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
