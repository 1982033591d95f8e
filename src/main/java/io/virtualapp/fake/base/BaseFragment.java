package io.virtualapp.fake.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.gwgo.location.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import io.virtualapp.fake.LoginActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's tabs: inflates getLayoutId(), binds the views and calls initViews();
 * onPermissionGranted() fills the views again each time the tab is resumed.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private boolean registered;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void onPermissionGranted();

    public abstract String getPageName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registered = EventBusHelper.hasSubscribers(this, BaseFragment.class);
        if (registered) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
        onPermissionGranted();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        if (registered) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Nullable
    public Activity getHostActivity() {
        return getActivity();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The action needs a login. */
    public void promptLogin() {
        showShortToastById(R.string.login_first);
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    public void showLoginSnackbar() {
        Snackbar.make(getView(), R.string.login_first, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_sign_in, v -> startActivity(new Intent(getContext(), LoginActivity.class)))
                .show();
    }

    public void showShortToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showShortToastById(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public int dipToPx(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
