package io.virtualapp.fake.home;

import android.content.Context;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.remote.InstalledAppInfo;

import io.virtualapp.home.models.AppData;
import io.virtualapp.home.models.AppInfoLite;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's presenter over the apps the engine keeps installed in the virtual space (user 0).
 */
class HomePresenterImpl implements HomeContract.Presenter {
    private static final int USER_ID = 0;

    private final HomeContract.HomeView mView;
    private final List<AppData> mApps = new ArrayList<>();

    HomePresenterImpl(HomeContract.HomeView view) {
        mView = view;
        mView.setPresenter(this);
    }

    private Context context() {
        return mView.getContext();
    }

    @Override
    public void run() {
        reload();
    }

    @Override
    public void reload() {
        mView.onDataLoadStart();
        mApps.clear();
        for (InstalledAppInfo info : VirtualCore.get().getInstalledAppsAsUser(USER_ID)) {
            mApps.add(new AppData(context(), info.getApplicationInfo(USER_ID)));
        }
        mView.onDataLoadEnd();
        if (mApps.isEmpty()) {
            mView.showEmpty();
        } else {
            mView.showApps(new ArrayList<>(mApps));
        }
    }

    @Override
    public void onAppInfoSelected(AppInfoLite info) {
        if (!VirtualCore.get().installPackageAsUser(USER_ID, info.packageName)) {
            mView.showException(new IllegalStateException("install failed: " + info.packageName));
            return;
        }
        InstalledAppInfo installed = VirtualCore.get().getInstalledAppInfo(info.packageName, USER_ID);
        AppData data = new AppData(context(), installed.getApplicationInfo(USER_ID));
        data.fastOpen = info.fastOpen;
        if (mApps.contains(data)) {
            onAppUpdated(data);
        } else {
            onAppAdded(data);
        }
    }

    @Override
    public void onAppAdded(AppData appModel) {
        mApps.add(appModel);
        mView.showContent();
        mView.showApp(appModel);
    }

    @Override
    public void onAppRemoved(AppData appModel) {
        VirtualCore.get().uninstallPackageAsUser(appModel.packageName, USER_ID);
        mApps.remove(appModel);
        mView.hideApp(appModel);
        if (mApps.isEmpty()) {
            mView.showEmpty();
        }
    }

    @Override
    public void onAppUpdated(AppData appModel) {
        mView.updateApp(appModel);
    }

    @Override
    public String getLabel(String key) {
        for (AppData app : mApps) {
            if (app.packageName.equals(key)) {
                return app.getName().toString();
            }
        }
        return key;
    }

    @Override
    public boolean hasApps() {
        return !mApps.isEmpty();
    }

    @Override
    public int getAppCount() {
        return mApps.size();
    }
}
