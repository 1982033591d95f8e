package io.virtualapp.fake.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.tencent.gwgo.location.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import app.api.DialogHelper;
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
        DialogHelper.showDialog(this, R.string.free_user_limit, R.string.ok, null);
    }

    /** The feature needs a login. */
    public void showNoLogin(View view) {
        Snackbar.make(view, R.string.login_first, Snackbar.LENGTH_LONG).show();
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
}
