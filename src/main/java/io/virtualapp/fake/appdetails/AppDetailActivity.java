package io.virtualapp.fake.appdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.remote.vloc.VCell;
import com.elrozo.virtual.remote.vloc.VLocation;
import com.tencent.gwgo.location.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.api.AppIconLoader;
import app.api.DialogHelper;
import app.api.PrefsStore;
import butterknife.BindView;
import io.virtualapp.fake.DeviceHelpActivity;
import io.virtualapp.fake.HelpActivity;
import io.virtualapp.fake.SpriteClassActivity;
import io.virtualapp.fake.SpriteTipActivity;
import io.virtualapp.fake.StoneListActivity;
import io.virtualapp.fake.TokenHelpActivity;
import io.virtualapp.fake.VipGroupActivity;
import io.virtualapp.fake.VirtualStepV2Activity;
import io.virtualapp.fake.base.BaseAppToolbarActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.fragment.CellInfoListDialogFragment;
import io.virtualapp.fake.fragment.EditListDialogFragment;
import io.virtualapp.fake.fragment.LoctionTypeDialogFragment;
import io.virtualapp.fake.map.GaoSearchListActivity;
import io.virtualapp.fake.map.SpriteRadarActivity;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.LocationInfo;
import io.virtualapp.fake.modules.SpriteInfo;

/**
 * 虚拟空间中一个应用的详情：虚拟地址、基站、定位方式、收藏的地址、各功能入口与启动。
 */
public class AppDetailActivity extends BaseAppToolbarActivity implements AppDetailContract.AppDetailView,
        CellInfoListDialogFragment.CellSelectListener, LoctionTypeDialogFragment.LocationTypeListener,
        EditListDialogFragment.EditListener, GeocodeSearch.OnGeocodeSearchListener {

    static final int REQUEST_PERMISSION = 6;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.qqGroup)
    TextView qqGroup;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.mSwitch)
    Switch mSwitch;
    @BindView(R.id.swFloatMap)
    Switch swFloatMap;
    @BindView(R.id.swRockerNor)
    Switch swRockerNor;
    @BindView(R.id.swRocker)
    Switch swRocker;
    @BindView(R.id.llSprites)
    LinearLayout llSprites;
    @BindView(R.id.rlSpriteTip)
    RelativeLayout rlSpriteTip;
    @BindView(R.id.swTrust)
    Switch swTrust;
    @BindView(R.id.llRoker)
    LinearLayout llRoker;
    @BindView(R.id.llVirtualDevice)
    LinearLayout llVirtualDevice;
    @BindView(R.id.flTrust)
    FrameLayout flTrust;
    @BindView(R.id.flRadarMap)
    FrameLayout flRadarMap;
    @BindView(R.id.flStone)
    FrameLayout flStone;
    @BindView(R.id.llRadar)
    LinearLayout llRadar;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.flGuide)
    RelativeLayout flGuide;
    @BindView(R.id.ivEditName)
    ImageView ivEditName;
    @BindView(R.id.tvMoreName)
    TextView tvMoreName;

    private AppDetailPresenter presenter;
    private String pkg;
    private int userId;
    private List<LocationInfo> savedAddresses = new ArrayList<>();
    private LocationInfo selectedAddress;

    public static void start(Context context, String pkg, int userId) {
        Intent intent = new Intent(context, AppDetailActivity.class);
        intent.putExtra("package", pkg);
        intent.putExtra("APP_USER_ID", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        pkg = getIntent().getStringExtra("package");
        userId = getIntent().getIntExtra("APP_USER_ID", 0);
        presenter = new AppDetailPresenter(this);
        tvName.setText(VirtualCore.get().getInstalledAppInfo(pkg, userId).getApplicationInfo(userId).loadLabel(getPackageManager()));
        setTitle(tvName.getText());
        AppIconLoader.loadByPackageName(this, pkg, ivIcon, R.mipmap.ic_launcher);
        showAddress();
    }

    @Override
    protected void initData() {
    }

    private void showAddress() {
        VLocation location = VirtualLocationManager.get().getLocation(userId, pkg);
        tvAddress.setText(location == null ? getString(R.string.no_fake) : location.address);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item:
                presenter.prepareLaunch(pkg, userId);
                break;
            case R.id.llMore:
                LoctionTypeDialogFragment.newInstance().show(getSupportFragmentManager(), "location_type");
                break;
            case R.id.llLike:
                showSavedAddresses();
                break;
            case R.id.llSpritesList:
            case R.id.llSpritesMap:
                Intent sprites = new Intent(this, SpriteClassActivity.class);
                sprites.putExtra("activity_id", view.getId());
                sprites.putExtra("V_LOCATION", VirtualLocationManager.get().getLocation(userId, pkg));
                sprites.putExtra("APP_USER_ID", userId);
                startActivity(sprites);
                break;
            case R.id.llGaode:
            case R.id.llGoogleMap:
                GaoSearchListActivity.start(this, "");
                break;
            case R.id.flRadarMap:
                SpriteRadarActivity.start(this, VirtualLocationManager.get().getLocation(userId, pkg), userId);
                break;
            case R.id.flStone:
                startActivity(new Intent(this, StoneListActivity.class).putExtra("package", pkg));
                break;
            case R.id.flStep:
                startActivity(new Intent(this, VirtualStepV2Activity.class).putExtra("package", pkg));
                break;
            case R.id.rlSpriteTip:
                startActivity(new Intent(this, SpriteTipActivity.class));
                break;
            case R.id.llVirtualDevice:
                startActivity(new Intent(this, DeviceHelpActivity.class));
                break;
            case R.id.rlThirdLogin:
                startActivity(new Intent(this, TokenHelpActivity.class));
                break;
            case R.id.flGuide:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.qqGroup:
                startActivity(new Intent(this, VipGroupActivity.class));
                break;
            default:
                break;
        }
    }

    /** 收藏的地址：选中一条后再选择使用、编辑或删除。 */
    private void showSavedAddresses() {
        savedAddresses = AppDatabase.getInstance(this).locationInfoDao().getAll();
        if (savedAddresses.isEmpty()) {
            showShortToastById(R.string.empty_data);
            return;
        }
        String[] items = new String[savedAddresses.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = savedAddresses.get(i).getAddrStr();
        }
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            selectedAddress = savedAddresses.get(which);
            EditListDialogFragment.newInstance(3).show(getSupportFragmentManager(), "edit_address");
        }).show();
    }

    @Override
    public void onEditOptionSelected(int position) {
        switch (position) {
            case 0:
                applyLocation(selectedAddress);
                break;
            case 1:
                EditText input = new EditText(this);
                input.setText(selectedAddress.getAddrStr());
                new AlertDialog.Builder(this).setTitle(R.string.edit_adr).setView(input)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            selectedAddress.setAddrStr(input.getText().toString());
                            AppDatabase.getInstance(this).locationInfoDao().update(selectedAddress);
                        })
                        .setNegativeButton(R.string.cancel, null).show();
                break;
            case 2:
                AppDatabase.getInstance(this).locationInfoDao().delete(selectedAddress);
                break;
            default:
                break;
        }
    }

    /** 精灵、雷达等界面选定的位置：收藏并设为本应用的虚拟位置。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationInfo info) {
        AppDatabase.getInstance(this).locationInfoDao().insert(info);
        applyLocation(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpriteEvent(SpriteInfo spriteInfo) {
        LocationInfo info = new LocationInfo();
        info.setLatitude(spriteInfo.getLatitude());
        info.setLongitude(spriteInfo.getLongtitude());
        info.setCityName(spriteInfo.getCity());
        info.setAddrStr(spriteInfo.getProvince() + spriteInfo.getCity() + spriteInfo.getName());
        onLocationEvent(info);
    }

    private void applyLocation(LocationInfo info) {
        VirtualLocationManager.get().setLocation(userId, pkg, info.transferVLocation());
        showAddress();
        presenter.requestCells(info, pkg, userId);
    }

    @Override
    public void onLocationTypeSelected(int position) {
        PrefsStore.getInstance().putInt("LOCATION_TYPE_NEW" + pkg, position);
        VLocation location = VirtualLocationManager.get().getLocation(userId, pkg);
        if (location != null) {
            presenter.queryLocation(location, pkg, userId);
        }
    }

    @Override
    public void onCellSelected(VCell cellinfo) {
        VirtualLocationManager.get().setCell(userId, pkg, cellinfo);
    }

    @Override
    public void showLoading2() {
        showLoading();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        if (String.valueOf(ApiResult.LIMIT_FREE_USER).equals(msg)) {
            showProDialog();
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void showNeed64BitEngine() {
        DialogHelper.showDialog(this, "需要安装并授权64位引擎才能启动此应用", getString(R.string.ok), null);
    }

    @Override
    public void showCells(ArrayList<VCell> list) {
        hideLoading();
        CellInfoListDialogFragment.newInstance(pkg, userId, list).show(getSupportFragmentManager(), "cells");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION && resultCode == Activity.RESULT_OK) {
            presenter.prepareLaunch(pkg, userId);
        } else if (requestCode == GaoSearchListActivity.SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            GeocodeSearch search = new GeocodeSearch(this);
            search.setOnGeocodeSearchListener(this);
            search.getFromLocationAsyn(new RegeocodeQuery((LatLonPoint) data.getParcelableExtra("selectLatLng"), 1000f, GeocodeSearch.AMAP));
        }
    }

    /** 地图搜索选中的地点：按其地址收藏并设为本应用的虚拟位置。 */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            LocationInfo info = new LocationInfo();
            info.setLatitude(result.getRegeocodeQuery().getPoint().getLatitude());
            info.setLongitude(result.getRegeocodeQuery().getPoint().getLongitude());
            info.setAddrStr(result.getRegeocodeAddress().getFormatAddress());
            info.setCityName(result.getRegeocodeAddress().getCity());
            info.setAdcode(result.getRegeocodeAddress().getAdCode());
            onLocationEvent(info);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}
