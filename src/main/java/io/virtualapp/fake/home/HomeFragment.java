package io.virtualapp.fake.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.gwgo.location.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.virtualapp.fake.appdetails.AppDetailActivity;
import io.virtualapp.fake.applist.AppListActivity;
import io.virtualapp.fake.base.BaseFragment;
import io.virtualapp.fake.widget.AlwaysMarqueeTextView;
import io.virtualapp.home.models.AddAppButton;
import io.virtualapp.home.models.AppData;

import java.util.ArrayList;
import java.util.List;

import app.api.DialogHelper;
import app.api.MarqueeEvent;
import app.api.PrefsStore;

/**
 * Home tab: the apps in the virtual space as a launcher grid, under the notice marquee.
 */
public class HomeFragment extends BaseFragment implements HomeContract.HomeView {

    AlwaysMarqueeTextView marqueeView;
    RecyclerView mLauncherView;

    private static final int REQUEST_ADD_APP = 1;

    private HomeContract.Presenter mPresenter;
    private LaunchpadAdapter mLaunchpadAdapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {
        mLauncherView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mLaunchpadAdapter = new LaunchpadAdapter(R.layout.item_launcher_app);
        mLaunchpadAdapter.setOnItemClickListener((adapter, view, position) -> onLauncherItemClick(mLaunchpadAdapter.getItem(position)));
        mLaunchpadAdapter.setOnItemLongClickListener((adapter, view, position) -> onLauncherItemLongClick(mLaunchpadAdapter.getItem(position)));
        mLauncherView.setAdapter(mLaunchpadAdapter);
        showMarquee(PrefsStore.getInstance().getBoolean("SHOW_NOTIFY_CONTENT", false),
                PrefsStore.getInstance().getString("NOTIFY_CONTENT", ""));
        new HomePresenterImpl(this).reload();
    }

    /** The add button opens the device's app list; an app opens its detail screen. */
    private void onLauncherItemClick(AppData item) {
        if (item instanceof AddAppButton) {
            AppListActivity.start(this, REQUEST_ADD_APP);
        } else {
            AppDetailActivity.start(getContext(), item.packageName, 0);
        }
    }

    /** A long press on an app offers to remove it from the virtual space. */
    private boolean onLauncherItemLongClick(AppData item) {
        if (!(item instanceof AddAppButton)) {
            DialogHelper.showDialog(getContext(), getString(R.string.tip), getString(R.string.remove_app_confirm, item.getName()),
                    getString(R.string.ok), (dialog, which) -> mPresenter.onAppRemoved(item), getString(R.string.cancel), null);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_APP && resultCode == Activity.RESULT_OK) {
            mPresenter.onAppInfoSelected(data.getParcelableExtra(AppListActivity.EXTRA_APP_INFO));
        }
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public String getPageName() {
        return HomeFragment.class.getSimpleName();
    }

    void onClick(View view) {
        DialogHelper.showDialog(getContext(), PrefsStore.getInstance().getString("NOTIFY_TITLE", getString(R.string.tip)),
                PrefsStore.getInstance().getString("NOTIFY_CONTENT", ""), getString(R.string.ok), null,
                getString(R.string.cancel), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarqueeEvent(MarqueeEvent event) {
        showMarquee(event.isShow(), event.getContent());
    }

    private void showMarquee(boolean show, String content) {
        marqueeView.setVisibility(show && !TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
        marqueeView.setText(content);
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showEmpty() {
        showApps(new ArrayList<AppData>());
    }

    @Override
    public void showApps(List<AppData> data) {
        data.add(new AddAppButton(getContext()));
        mLaunchpadAdapter.setNewData(data);
    }

    @Override
    public void showApp(AppData appModel) {
        mLaunchpadAdapter.addItem(appModel);
    }

    @Override
    public void hideApp(AppData appModel) {
        mLaunchpadAdapter.removeItem(appModel);
    }

    @Override
    public void updateApp(AppData appModel) {
        mLaunchpadAdapter.refreshItem(appModel);
    }

    @Override
    public void showError(String message, Throwable e, boolean needToIgnore) {
        if (!needToIgnore) {
            showShortToast(message);
        }
    }

    @Override
    public void showException(Throwable e) {
        showShortToast(e.getMessage());
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showContent() {
        mLauncherView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showEmptyState() {
        showEmpty();
    }

    @Override
    public void onDataLoadStart() {
        showLoading();
    }

    @Override
    public void onDataLoadEnd() {
        hideLoading();
    }
}
