package io.virtualapp.fake.applist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.gwgo.location.R;

import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.fragment.ApplistFragment;
import io.virtualapp.home.models.AppInfoLite;

/**
 * Hosts ApplistFragment to add an app of the device to the virtual space; the chosen app goes back
 * to the caller as the result's EXTRA_APP_INFO.
 */
public class AppListActivity extends BaseAppToolbarActivity implements ApplistFragment.AppSelectListener {

    public static final String EXTRA_APP_INFO = "EXTRA_APP_INFO";

    public static void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), AppListActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setTitle(R.string.tab_app);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mContainer, ApplistFragment.newInstance(0)).commit();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onAppSelected(AppInfoLite info) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_APP_INFO, info));
        finish();
    }
}
