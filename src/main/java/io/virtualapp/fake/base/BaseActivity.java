package io.virtualapp.fake.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.tencent.gwgo.location.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.virtualapp.fake.LoginActivity;
import io.virtualapp.fake.MainActivity;

import app.api.DialogHelper;
import app.api.TokenExpiredEvent;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds the views, then calls initToolbar,
 * setupViews and initData in that order. Keeps the screen on ActivityStack while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private boolean registered;
    private final TokenListener tokenListener = new TokenListener(this);

    protected abstract int getLayoutId();

    protected abstract void setupViews(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityStack.getInstance().push(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(tokenListener);
        registered = EventBusHelper.hasSubscribers(this, BaseActivity.class);
        if (registered) {
            EventBus.getDefault().register(this);
        }
        initToolbar(savedInstanceState);
        setupViews(savedInstanceState);
        initData();
    }

    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (registered) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().unregister(tokenListener);
        unbinder.unbind();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /** The login has expired. */
    public void onRefresh() {
        showShortToastById(R.string.login_first);
    }

    public void onConnectServerError() {
        showShortToastById(R.string.net_error);
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The user's membership does not cover this feature. */
    public void showProDialog() {
        DialogHelper.showDialog(this, R.string.free_user_limit, R.string.ok, (dialog, which) -> {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tab", 2);
            startActivity(intent);
        });
    }

    /** The feature needs a login. */
    public void showNoLogin(View view) {
        Snackbar.make(view, R.string.login_first, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_sign_in, v -> startActivity(new Intent(this, LoginActivity.class)))
                .show();
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showShortToastById(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public int dipToPx(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Leads the backend's TokenExpiredEvent to onRefresh on the main thread. */
    public static class TokenListener {
        private final BaseActivity activity;

        TokenListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTokenExpired(TokenExpiredEvent event) {
            activity.onRefresh();
        }
    }
}
