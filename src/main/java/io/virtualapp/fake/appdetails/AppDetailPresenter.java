package io.virtualapp.fake.appdetails;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.widget.Toast;

import com.tencent.gwgo.location.R;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.elrozo.virtual.client.ipc.VPackageManager;
import com.elrozo.virtual.helper.compat.PermissionCompat;
import com.elrozo.virtual.remote.InstalledAppInfo;
import com.elrozo.virtual.remote.vloc.VCell;
import com.elrozo.virtual.remote.vloc.VLocation;
import com.elrozo.virtual.remote.vloc.VWifi;
import com.elrozo.virtual.server.bit64.V64BitHelper;
import com.umeng.analytics.MobclickAgent;

import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.CellInfo;
import io.virtualapp.fake.modules.LocationInfo;
import io.virtualapp.fake.modules.WifiInfo;
import io.virtualapp.home.PermissionRequestActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.api.ServerApi;
import app.api.CoordinateUtils;
import app.api.LocalKeyProvider;
import app.api.PrefsStore;

public class AppDetailPresenter implements AppDetailContract.BasePresenter {

    ServerApi apiClient = ServerApi.getInstance();

    AppDetailContract.AppDetailView view;
    AppDetailActivity activity;

    public AppDetailPresenter(AppDetailActivity view) {
        this.view = view;
        this.activity = view;
    }

    public void queryLocation(final VLocation location, final String pkg, final int userId) {
        final LocationInfo info = new LocationInfo();
        double[] xy = CoordinateUtils.wgs84ToGcj02(location.latitude, location.longitude);
        info.setLatitude(xy[0]);
        info.setLongitude(xy[1]);

        info.setAddrStr(location.address);

        requestCells(info, pkg, userId);
    }

    /**
     * 获取基站
     */
    public void requestCells(final LocationInfo info, final String pkg, final int userId) {
        double lat = info.getLatitude();
        double lon = info.getLongitude();

        int key = LocalKeyProvider.getCellCount(pkg);

        view.showLoading2();
        int type = PrefsStore.getInstance().getInt("LOCATION_TYPE_NEW" + pkg, 1);
        apiClient.fetchCells(key, lat, lon, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object listApiResult) throws Exception {
                        onCellsResult((ApiResult) listApiResult);
                    }

                    public void onCellsResult(ApiResult<List<CellInfo>> result) throws Exception {
                        if (result.isSuccess()) {
                            ArrayList<VCell> list = new ArrayList<>();
                            ArrayList<CellInfo> data = (ArrayList<CellInfo>) result.getData();
                            for (int i = 0; i < data.size(); i++) {
                                list.add(toVCell(pkg, data.get(i)));
                            }
                            PrefsStore.getInstance().putString(pkg + "_" + userId, info.getAddrStr());
                            view.showCells(list);
                        } else if (result.isNoData()) {
                            view.showCells(new ArrayList<>());
                        } else if (result.limitFreeUser()) {
                            view.showError(result.getCode() + "");
                        } else {
                            view.showError(result.getMessage());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        onCellsError((Throwable) throwable);
                    }

                    public void onCellsError(Throwable t) throws Exception {
                        t.printStackTrace();
                        view.showError(t.getMessage());
                    }
                });
    }

    private VCell toVCell(String pkg, CellInfo cellInfo) {
        if (cellInfo == null) {
            return null;
        }
        VCell cell = new VCell();
        int locationType = PrefsStore.getInstance().getInt("LOCATION_TYPE_NEW" + pkg, 1);
        if (locationType != 2) {
            cell.mnc = cellInfo.getNet();
        } else { //cdma
            cell.type = 2;
            cell.systemId = cellInfo.getNet();
            cell.baseStationId = cellInfo.getCell();
            cell.networkId = cellInfo.getArea();
        }
        cell.mcc = cellInfo.getMnc();
        cell.lac = cellInfo.getArea();
        cell.cid = cellInfo.getCell();
        return cell;
    }

    private VWifi toVWifi(WifiInfo wifi) {
        if (wifi == null) {
            return null;
        }
        VWifi w = new VWifi();
        w.bssid = wifi.getMac();
        w.level = wifi.getAcc();
        return w;
    }


    public void prepareLaunch(String pkg, int userId) {
        if (userId == -1 || pkg == null)
            return;
        boolean isAllowed = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(pkg, userId);
                ApplicationInfo installedInfo = installedAppInfo.getApplicationInfo(userId);
                boolean is64bit = VirtualCore.get().isRun64BitProcess(installedAppInfo.packageName);
                //A 64bit app cannot start while the installed 64bit engine lacks the start permission.
                if (is64bit && check64BitPermission()) {
                    return;
                }
                //Ask for the app's dangerous permissions that are not granted yet.
                if (PermissionCompat.isCheckPermissionRequired(installedInfo)) {
                    String[] dangrousPermissions = VPackageManager.get().getDangrousPermissions(installedAppInfo.packageName);
                    if (!PermissionCompat.checkPermissions(dangrousPermissions, is64bit)) {
                        isAllowed = false;
                        PermissionRequestActivity.requestPermissions(activity, dangrousPermissions, activity.getString(R.string.app_name), userId, pkg, AppDetailActivity.REQUEST_PERMISSION);
                    }
                }
            }
            if (isAllowed) {
                startApp(userId, pkg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startApp(int userId, String pkg) {
        boolean is64bit = VirtualCore.get().isRun64BitProcess(pkg);
        if (is64bit) {
            if (VirtualCore.get().is64BitEngineInstalled()) {
                if (!V64BitHelper.has64BitEngineStartPermission()) {
                    Toast.makeText(activity, "No Permission to start 64bit engine.", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(activity, "Please install 64bit engine.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        VActivityManager.get().launchApp(userId, pkg);
        MobclickAgent.onEvent(activity, "LAUNCH_APP", pkg);
    }

    public boolean check64BitPermission() {
        if (VirtualCore.get().is64BitEngineInstalled() && !V64BitHelper.has64BitEngineStartPermission()) {
            view.showNeed64BitEngine();
            return true;
        }
        return false;
    }

}
