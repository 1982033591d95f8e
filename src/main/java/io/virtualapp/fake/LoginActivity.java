package io.virtualapp.fake;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.gwgo.location.R;

import io.reactivex.functions.Consumer;
import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.User;

import org.greenrobot.eventbus.EventBus;

import app.api.AppContext;
import app.api.PointsChangedEvent;
import app.api.PrefsStore;
import app.api.ServerApi;
import common.LoginStateChangedEvent;

/**
 * Signs in with phone number and password; the user and the session token are stored and the
 * screens that show the login state are told.
 */
public class LoginActivity extends BaseAppToolbarActivity {

    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.login);
        etPhone = findViewById(R.id.etPhone);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            showShortToastById(R.string.login_input_empty);
            return;
        }
        showLoading();
        ServerApi.getInstance().login(phone, password).subscribe(new Consumer<ApiResult<User>>() {
            @Override
            public void accept(ApiResult<User> result) throws Exception {
                hideLoading();
                if (result.isSuccess()) {
                    AppDatabase.getInstance(AppContext.get()).userDao().insert(result.getData());
                    PrefsStore.getInstance().putString("USER_TOKEN", result.getMessage());
                    EventBus.getDefault().post(new PointsChangedEvent());
                    EventBus.getDefault().post(new LoginStateChangedEvent());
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
}
