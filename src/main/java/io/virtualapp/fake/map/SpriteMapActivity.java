package io.virtualapp.fake.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.elrozo.virtual.client.ipc.VirtualLocationManager;
import com.elrozo.virtual.remote.vloc.VLocation;
import com.tencent.gwgo.location.R;

import io.virtualapp.fake.MainActivity;
import io.virtualapp.fake.base.BaseActivity;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.CellInfo;
import io.virtualapp.fake.modules.LocationInfo;
import io.virtualapp.fake.modules.SpriteInfo;
import io.virtualapp.fake.modules.SpriteResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import app.api.CoordinateUtils;
import app.api.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Function;
import app.api.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.api.ServerApi;
import io.reactivex.schedulers.Schedulers;

public class SpriteMapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    AMap aMap;
    private RegeocodeResult regeocodeResult;
    private String spriteName = "";
    private int userId;
    private long spriteId;
    private GeocodeSearch geocodeSearch;
    private VLocation virtualLocation;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private String province = "";
    private Location lastLocation;//app上次获取到的经纬度
    private AMapLocationClient mlocationClient;

    public static void start(Activity activity, VLocation virtualLocation, int userId, long spriteId, String spriteName) {
        Intent intent = new Intent(activity, SpriteMapActivity.class);
        intent.putExtra("V_LOCATION", virtualLocation);
        intent.putExtra("APP_USER_ID", userId);
        intent.putExtra("SPRITE_ID", spriteId);
        intent.putExtra("SPRITE_NAME", spriteName);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sprite_map;

    }

    @Override
    protected void initToolbar(Bundle root) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        TextView titleTV = (TextView) findView(R.id.toolbar_left_img_text);
        titleTV.setText(R.string.sprite);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        virtualLocation = getIntent().getParcelableExtra("V_LOCATION");
        spriteName = getIntent().getStringExtra("SPRITE_NAME");
        userId = getIntent().getIntExtra("APP_USER_ID", 0);
        titleTV.setText(spriteName);
        spriteId = getIntent().getLongExtra("SPRITE_ID", -1);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        if (aMap == null) {
            return;
        }
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        if (virtualLocation != null) {
            double[] gcj = CoordinateUtils.wgs84ToGcj02(virtualLocation.latitude, virtualLocation.longitude);
            showLocation(gcj[0], gcj[1]);
            searchAddress(gcj[0], gcj[1]);
        } else {
            startLocation();
        }
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                searchAddress(marker.getPosition().latitude, marker.getPosition().longitude);
                return false;
            }
        });

    }

    private void showLocation(double lat, double lng) {
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 11));
            aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title("当前位置").icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_my_location))));
        }
    }

    private void searchAddress(double lat, double lng) {
        //地址搜索
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 1000f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void startLocation() {
        mlocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                Logger.log(amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                lastLocation = amapLocation;
                searchAddress(amapLocation.getLatitude(), amapLocation.getLongitude());
                showLocation(amapLocation.getLatitude(), amapLocation.getLongitude());
            }
        });

        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(true);
        locationOption.setLocationCacheEnable(false);
        mlocationClient.setLocationOption(locationOption);
        mlocationClient.startLocation();
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(province)) {
            return;
        }
        showLoading();
        ServerApi.getInstance().fetchSpriteList(500, 0, spriteId, "", province)
                .map(new Function<SpriteResult, List<SpriteInfo>>() {
                    @Override
                    public List<SpriteInfo> apply(SpriteResult spriteResult) throws Exception {
                        if (spriteResult.getError_code() == 0) {
                            return spriteResult.getData().getSprites();
                        }
                        return new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SpriteInfo>>() {
                    @Override
                    public void accept(List<SpriteInfo> spriteList) throws Exception {
                        hideLoading();
                        if (spriteList.size() == 0) {
                            showShortToastById(R.string.no_sprite);
                            return;
                        }
                        for (SpriteInfo spriteInfo : spriteList) {
                            addSpriteMarker(spriteInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showShortToastById(R.string.net_error);
                        throwable.printStackTrace();
                    }
                });
    }

    private void addSpriteMarker(SpriteInfo spriteInfo) {
        if (aMap == null) {
            return;
        }
        long leftTime = spriteInfo.getGentime() + spriteInfo.getLifetime() - System.currentTimeMillis() / 1000;
        if (leftTime > 0) {
            aMap.addMarker(new MarkerOptions().position(new LatLng(spriteInfo.getLatitude(), spriteInfo.getLongtitude())).title(spriteInfo.getName() + "," + spriteInfo.getCity() + "," + leftTime+"s"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);// 此方法必须重写

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    //地址搜索
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == 1000) {
            this.regeocodeResult = regeocodeResult;
            tvAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            String province = regeocodeResult.getRegeocodeAddress().getProvince();
            if (!this.province.equals(province)) {
                this.province = province;
                initData();
            }
        } else {
            showShortToast("检索失败：" + rCode);
        }
    }

    @OnClick({R.id.toolbar_left_img_text, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_img_text:
                finish();
                break;
            case R.id.tv_confirm:
                if (regeocodeResult == null) {
                    return;
                }
                showLoading();
                ServerApi.getInstance().fetchCellsAsync(1, regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude(), 0, 1).subscribe(new Consumer<ApiResult<List<CellInfo>>>() {
                    @Override
                    public void accept(ApiResult<List<CellInfo>> apiResult) throws Exception {
                        hideLoading();
                        if (apiResult.isSuccess()) {
                            ArrayList<CellInfo> gpsList = (ArrayList) apiResult.getData();
                            if (gpsList.size() > 0) {
                                CellInfo firstCell = gpsList.get(0);
                                launchVirtualLocation(firstCell.getLat(), firstCell.getLon());
                            } else {
                                showShortToast("gps list is null");
                            }
                        } else {
                            if (apiResult.limitFreeUser()) {
                                DialogHelper.showDialog(SpriteMapActivity.this, R.string.free_user_limit, R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(SpriteMapActivity.this, MainActivity.class);
                                        intent.putExtra("tab", 2);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                showShortToast(apiResult.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        throwable.printStackTrace();
                        showShortToast(throwable.getMessage());
                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onConnectServerError() {

    }

    private void launchVirtualLocation(double latitude, double longitude) {
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setAddrStr(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        locationInfo.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
        locationInfo.setAdcode(regeocodeResult.getRegeocodeAddress().getAdCode());
        locationInfo.setLatitude(latitude);
        locationInfo.setLongitude(longitude);
        virtualLocation = locationInfo.transferVLocation();
        VirtualLocationManager.get().setLocation(userId, "com.tencent.gwgo", virtualLocation);
        VActivityManager.get().launchApp(userId, "com.tencent.gwgo");
        EventBus.getDefault().post(locationInfo);
    }
}
