package io.virtualapp.fake.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.amap.api.maps.model.BitmapDescriptor;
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
import com.elrozo.virtual.fake.ScreenUtils;
import com.elrozo.virtual.remote.vloc.VLocation;
import com.tencent.gwgo.location.R;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListenerAdapter;

import io.virtualapp.fake.ApiPaths;
import io.virtualapp.fake.InputTokenActivity;
import io.virtualapp.fake.MainActivity;
import io.virtualapp.fake.RadarHelpActivity;
import io.virtualapp.fake.SelectSpriteActivity;
import io.virtualapp.fake.appdetails.AppDetailActivity;
import io.virtualapp.fake.base.BaseActivity;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.fragment.LeitaiDialogFragment;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.BossLeitaiInfo;
import io.virtualapp.fake.modules.CellInfo;
import io.virtualapp.fake.modules.GodStoneLeitaiInfo;
import io.virtualapp.fake.modules.LeitaiInfo;
import io.virtualapp.fake.modules.LeitaiResponse;
import io.virtualapp.fake.modules.LocationInfo;
import io.virtualapp.fake.modules.SpriteConfig;
import io.virtualapp.fake.modules.Sprites;
import io.virtualapp.fake.modules.WXSpriteInfo;
import io.virtualapp.fake.modules.WXSpriteResponse;
import io.virtualapp.fake.modules.WinnerLeitaiInfo;
import io.virtualapp.fake.modules.WxToken;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Gson;
import app.api.JsonParseConfig;
import app.api.WebSocketClient;
import app.api.WebSocketListener;
import okhttp3.Response;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import app.api.DownloadSubscriber;
import app.api.ServerApi;
import app.api.UserManager;
import app.api.AppContextHelper;
import app.api.CoordinateUtils;
import app.api.DialogHelper;
import app.api.Logger;
import app.api.PrefsStore;
import org.greenrobot.eventbus.EventBus;
import okhttp3.OkHttpClient;
import okio.ByteString;
import okhttp3.ResponseBody;
import app.api.StorageUtils;
import app.api.Md5Util;
import app.api.FileUtils;
import app.api.TimeUtils;

public class SpriteRadarActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    private static final int REQUEST_SPRITES = 1001;
    private static final int REQUEST_LEITAI = 1002;
    private static final int REQUEST_CONFIG = 1004;
    private static final int REQUEST_SELECT_SPRITE = 10001;
    private static final int REQUEST_INPUT_TOKEN = 10002;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ivHelp)
    ImageView ivSearch;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.llConfirm)
    LinearLayout llConfirm;
    @BindView(R.id.llHelp)
    LinearLayout llHelp;
    @BindView(R.id.tvConnectStatus)
    TextView tvConnectStatus;

    private TextView floatMoveText;
    private VLocation virtualLocation;
    private SeekBar speedSeekBar;
    private RegeocodeResult regeocodeResult;
    private GeocodeSearch geocodeSearch;
    private LngLatPoint currentPoint;
    private LatLng destination;
    private WebSocketClient socketClient;
    private int appUserId;
    private boolean connected;
    private Map<String, String> pendingRequests = new HashMap<>();
    private WxToken wxToken;
    private boolean shareTokenPending;
    AMap amap;
    private AMap floatMap;
    private MapView floatMapView;
    private Disposable locationTimer;
    private AMapLocationClient locationClient;
    private Map<String, LeitaiInfo> leitaiInfos = new HashMap<>();
    private String spriteIds = "2000106,2000238,2000265,2000268,2000313,2000317,2000327,2000419,2000422,2000433,2000436,2004007";
    private List<WXSpriteInfo> spriteInfos = new ArrayList<>();

    public static void start(Activity activity, VLocation vLocation, int userId) {
        Intent intent = new Intent(activity, SpriteRadarActivity.class);
        intent.putExtra("V_LOCATION", vLocation);
        intent.putExtra("APP_USER_ID", userId);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sprite_radar;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        ((TextView) findView(R.id.toolbar_left_img_text)).setText(R.string.sprite_radar);
        llHelp.setVisibility(View.VISIBLE);
        ivSearch.setImageResource(R.drawable.ic_search);
        mMapView.onCreate(savedInstanceState);
        appUserId = getIntent().getIntExtra("APP_USER_ID", 0);
        virtualLocation = VirtualLocationManager.get().getLocation(appUserId, "com.tencent.gwgo");
        if (amap == null) {
            amap = mMapView.getMap();
        }
        if (amap == null) {
            return;
        }
        amap.getUiSettings().setZoomControlsEnabled(false);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        if (virtualLocation != null) {
            double[] latlngs = CoordinateUtils.wgs84ToGcj02(virtualLocation.latitude, virtualLocation.longitude);
            currentPoint = new LngLatPoint(latlngs[1], latlngs[0]);
            refreshMarkers();
            reverseGeocode(latlngs[0], latlngs[1]);
        } else {
            startLocating();
        }
        amap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                currentPoint = new LngLatPoint(latLng.longitude, latLng.latitude);
                refreshMarkers();
                reverseGeocode(latLng.latitude, latLng.longitude);
            }
        });
        ServerApi.getInstance()
                .fetchSprites()
                .subscribe(new Consumer<ApiResult<Sprites>>() {
                    @Override
                    public void accept(ApiResult<Sprites> spritesApiResult) throws Exception {
                        spriteIds = spritesApiResult.getData().getIds();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public Signature[] getPackageSignatures(String packageName) {
        try {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return (packageInfo == null) ? null : packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for(int i = 0; i < hex.length() / 2; i++){
            int index = i * 2;
            bytes[i] = (byte) Integer.parseInt(hex.substring(index, index + 2), 16);
        }
        return bytes;
    }

    private boolean showMapFloatWindow() {
        FloatWindow.destroy("MAP_FLOAT_WIN");
        View floatView = getLayoutInflater().inflate(R.layout.flate_radar_map, null);
        floatMoveText = floatView.findViewById(R.id.tvMove);
        MapView mapView = floatView.findViewById(R.id.flateMap);
        final TextView speedText = floatView.findViewById(R.id.tvSpeed);
        if (floatMapView != null) {
            floatMapView.onDestroy();
        }
        floatMapView = mapView;
        mapView.onCreate(null);
        floatMap = mapView.getMap();
        if (floatMap == null) {
            return false;
        }
        floatMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                destination = marker.getPosition();
                floatMoveText.setEnabled(true);
                return false;
            }
        });
        floatMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                destination = latLng;
                floatMoveText.setEnabled(true);
                floatMap.addMarker(new MarkerOptions()
                        .position(new LatLng(destination.latitude, destination.longitude))
                        .title("目标位置")
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SpriteRadarActivity.this.getResources(), R.drawable.ic_sign))));
            }
        });
        floatView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FloatWindow.get("MAP_FLOAT_WIN") != null) {
                    FloatWindow.get("MAP_FLOAT_WIN").hide();
                }
                FloatWindow.destroy("MAP_FLOAT_WIN");
            }
        });
        floatView.findViewById(R.id.tvMove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (destination == null) {
                    showShortToastById(R.string.no_des_pos);
                } else {
                    floatMoveText.setEnabled(false);
                    moveSmoothly(destination.latitude, destination.longitude);
                }
            }
        });
        speedSeekBar = floatView.findViewById(R.id.mSeekBar);
        speedText.setText("50 m/s");
        speedSeekBar.setMax(200);
        speedSeekBar.setProgress(50);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speedText.setText(progress + " m/s");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        refreshMarkers();
        for (final WXSpriteInfo info : spriteInfos) {
            final SpriteConfig config = AppDatabase.getInstance(this).spriteConfigDao().getById(info.getSprite_id());
            if (config != null && config.isSelected()) {
                Glide.with(SpriteRadarActivity.this)
                        .asBitmap()
                        .load(ApiPaths.petSyncUrl + config.getSmallImgPath())
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(resource);
                                long expire = (info.getGentime() + info.getLifetime() - System.currentTimeMillis() / 1000) * 1000;
                                String timeDesc = TimeUtils.formatTime(System.currentTimeMillis() + expire);
                                if (timeDesc.length() > 10) {
                                    timeDesc = timeDesc.substring(11);
                                }
                                floatMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(info.getRealLatitude(),
                                                info.getRealLongtitude()))
                                        .icon(icon)
                                        .title(config.getName() + "," + timeDesc + "消失"));
                            }
                        });
            }
        }
        FloatWindow.with(getApplicationContext())
                .setView(floatView)
                .setWidth(ScreenUtils.getScreenWidth() - dipToPx(30))
                .setHeight(ScreenUtils.getScreenWidth() + dipToPx(60))
                .setX(dipToPx(15))
                .setY(0)
                .setDesktopShow(true)
                .setMoveType(2)
                .setTag("MAP_FLOAT_WIN")
                .setFilter(true, SpriteRadarActivity.class, AppDetailActivity.class)
                .setViewStateListener(new ViewStateListenerAdapter() {
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        if (locationTimer != null && !locationTimer.isDisposed()) {
                            locationTimer.dispose();
                        }
                    }
                })
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {
                        showShortToastById(R.string.no_float_permission);
                    }
                })
                .build();
        return true;
    }

    private void refreshMarkers() {
        if (amap != null && currentPoint != null) {
            amap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentPoint.latitude, currentPoint.longitude), 16f));
            amap.addMarker(new MarkerOptions()
                    .position(new LatLng(currentPoint.latitude, currentPoint.longitude))
                    .title("当前位置")
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_sign))));
        }
        if (floatMap != null && currentPoint != null) {
            floatMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentPoint.latitude, currentPoint.longitude), 15.0f));
            floatMap.addMarker(new MarkerOptions()
                    .position(new LatLng(currentPoint.latitude, currentPoint.longitude))
                    .title("当前位置")
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_sign))));
        }
    }

    @Override
    protected void initData() {
        connectSocket();
        showLoading();
        ServerApi.getInstance()
                .fetchWxToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<WxToken>>() {
                    @Override
                    public void accept(ApiResult<WxToken> wxTokenApiResult) throws Exception {
                        hideLoading();
                        if (wxTokenApiResult.isSuccess()) {
                            wxToken = wxTokenApiResult.getData();
                        } else if (wxTokenApiResult.isNotPay()) {
                            showProDialog();
                        } else {
                            showShortToastById(R.string.get_wx_token_error);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        hideLoading();
                        showShortToastById(R.string.get_wx_token_error);
                    }
                });
    }

    @Override
    public void onConnectServerError() {
        DialogHelper.showDialog(new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.connect_server_error)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    SpriteRadarActivity.this.onExitConfirm(dialog, which);
                })
                .setCancelable(false)
                .create());
    }

    private void onExitConfirm(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
    private void applyLocation(double lat, double lon) {
        LocationInfo info = new LocationInfo();
        info.setAddrStr(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        info.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
        info.setLatitude(lat);
        info.setLongitude(lon);
        info.setAdcode("1");
        virtualLocation = info.transferVLocation();
        VirtualLocationManager.get().setLocation(appUserId, "com.tencent.gwgo", virtualLocation);
        VActivityManager.get().launchApp(appUserId, "com.tencent.gwgo");
        EventBus.getDefault().post(info);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            regeocodeResult = result;
            tvAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        } else {
            showShortToast("检索失败：" + rCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @OnClick({R.id.tvLeitai, R.id.toolbar_left_img_text, R.id.tvSprite, R.id.tvUpdate, R.id.tv_confirm, R.id.tvSelect, R.id.tvFloatWin, R.id.ivHelp, R.id.tvHelp, R.id.tvInput})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ivHelp:
                if (regeocodeResult == null) {
                    return;
                }
                GaoSearchListActivity.start(this, regeocodeResult.getRegeocodeAddress().getCity());
                break;
            case R.id.toolbar_left_img_text:
                finish();
                break;
            case R.id.tvFloatWin:
                if (showMapFloatWindow()) {
                    FloatWindow.get("MAP_FLOAT_WIN").show();
                }
                break;
            case R.id.tvHelp:
                startActivity(new Intent(this, RadarHelpActivity.class));
                break;
            case R.id.tvInput:
                startActivityForResult(new Intent(this, InputTokenActivity.class), REQUEST_INPUT_TOKEN);
                break;
            default:
                if (!PrefsStore.getInstance().getBoolean("READ_RADAR_HELP" + AppContextHelper.getUserSuffix(), false)) {
                    DialogHelper.showDialog(this, R.string.read_radar_help, R.string.help, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(SpriteRadarActivity.this, RadarHelpActivity.class);
                            SpriteRadarActivity.this.startActivity(intent);
                        }
                    });
                    return;
                }
                if (!UserManager.getInstance().isLoggedIn()) {
                    showNoLogin(view);
                    return;
                }
                if (!connected) {
                    showShortToastById(R.string.too_quickly);
                    return;
                }
                switch (view.getId()) {
                    case R.id.tvSelect:
                        startActivityForResult(new Intent(this, SelectSpriteActivity.class), REQUEST_SELECT_SPRITE);
                        break;
                    case R.id.tvSprite:
                        sendRequest("get_sprites");
                        break;
                    case R.id.tvUpdate:
                        sendRequest("get_config_new");
                        break;
                    case R.id.tvLeitai:
                        sendRequest("get_leitai");
                        break;
                    case R.id.tv_confirm:
                        if (!UserManager.getInstance().getUser().canUseStone()) {
                            DialogHelper.showDialog(this, getString(R.string.cant_use_sprites), getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            return;
                        }
                        if (regeocodeResult == null) {
                            return;
                        }
                        showLoading();
                        ServerApi.getInstance().fetchCellsAsync(1, regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
                                regeocodeResult.getRegeocodeQuery().getPoint().getLongitude(), 0, 1)
                                .subscribe(new Consumer<ApiResult<List<CellInfo>>>() {
                                    @Override
                                    public void accept(ApiResult<List<CellInfo>> cellInfoApiResult) throws Exception {
                                        hideLoading();
                                        if (cellInfoApiResult.isSuccess()) {
                                            ArrayList<CellInfo> cellInfoList = (ArrayList<CellInfo>) cellInfoApiResult.getData();
                                            if (cellInfoList.size() > 0) {
                                                CellInfo cellInfo = cellInfoList.get(0);
                                                applyLocation(cellInfo.getLat(), cellInfo.getLon());
                                            } else {
                                                showShortToast("gps list is null");
                                            }
                                        } else if (cellInfoApiResult.limitFreeUser()) {
                                            DialogHelper.showDialog(SpriteRadarActivity.this, R.string.free_user_limit, R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(SpriteRadarActivity.this, MainActivity.class);
                                                    intent.putExtra("tab", 2);
                                                    SpriteRadarActivity.this.startActivity(intent);
                                                    SpriteRadarActivity.this.finish();
                                                }
                                            });
                                        } else {
                                            showShortToast(cellInfoApiResult.getMessage());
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
    }

    public void connectSocket() {
        OkHttpClient config = new OkHttpClient()
                .newBuilder()
                .retryOnConnectionFailure(true)
                .build();
        socketClient = new WebSocketClient.Builder(this)
                .setUrl(ApiPaths.gameSocketUrl + "?account_value=0&account_type=1&appid=0&token=0")
                .setAutoReconnect(true)
                .setConfig(config)
                .build();
        socketClient.connect();
        socketClient.setListener(new WebSocketListener() {
            @Override
            public void onOpen(Response response) {
                super.onOpen(response);
                Logger.info("WebSocketListener onOpen");
                setConnectionState(true);
                if (shareTokenPending) {
                    sendRequest("get_config_new");
                }
            }

            @Override
            public void onTextMessage(String text) {
                super.onTextMessage(text);
                hideLoading();
            }

            @Override
            public void onBytesMessage(ByteString bytes) {
                super.onBytesMessage(bytes);
                hideLoading();
                try {
                    Logger.debug(new String(hexToBytes(bytes.hex())));
                    String retJsonString = new String(hexToBytes(bytes.hex()));
                    // skip the length header in front of the JSON body
                    retJsonString = retJsonString.substring(retJsonString.indexOf("{"));
                    JsonObject responseObj = new JsonParser().parse(retJsonString).getAsJsonObject();
                    String requestId = responseObj.get("requestid").getAsString();
                    String request = pendingRequests.get(requestId);
                    if ("get_config_new".equals(request)) {
                        if (shareTokenPending) {
                            ServerApi.getInstance()
                                    .bindWxOpenId(wxToken.getGw_token(), wxToken.getOpenid())
                                    .subscribe(new Consumer<ApiResult<Object>>() {
                                        @Override
                                        public void accept(ApiResult<Object> objectApiResult) throws Exception {
                                            if (objectApiResult.isSuccess()) {
                                                showShortToastById(R.string.share_wxtoken_success);
                                            }
                                            shareTokenPending = false;
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                            shareTokenPending = false;
                                        }
                                    });
                        }
                        final String configName = responseObj.get("filename").getAsString();
                        String oldConfigName = PrefsStore.getInstance().getString("SPRITE_CONFIG_NAME");
                        if (!oldConfigName.equals(configName)) {
                            String downloadUrl = ApiPaths.petConfigUrl + configName;
                            ServerApi.getInstance().downloadFile(downloadUrl, StorageUtils.getDownloadDir(), "config.json", new DownloadSubscriber<File>() {

                                @Override
                                public void onSuccess(File file) {
                                    Logger.debug("config file: " + file.getAbsolutePath());
                                    String configRetJsonStr = FileUtils.readFileToString(file);
                                    Logger.debug("configRetJsonStr: " + configRetJsonStr);
                                    Gson gson = new Gson();
                                    JsonObject configObjs = new JsonParser().parse(configRetJsonStr).getAsJsonObject();
                                    for (JsonElement configObj : configObjs.get("Data").getAsJsonArray()) {
                                        SpriteConfig config = gson.fromJson(configObj, SpriteConfig.class);
                                        Logger.debug("spriteConfig: " + config);
                                        AppDatabase.getInstance(SpriteRadarActivity.this).spriteConfigDao().insert(config);
                                    }
                                    PrefsStore.getInstance().putString("SPRITE_CONFIG_NAME", configName);
                                    showShortToastById(R.string.update_success);
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    e.printStackTrace();
                                    showShortToastById(R.string.net_error);
                                }

                                @Override
                                public void onProgress(int progress, long total) {
                                    Logger.debug("config file progress： " + progress);
                                }
                            });
                            Logger.debug(request + " " + ApiPaths.petConfigUrl + configName);
                        } else {
                            showShortToastById(R.string.no_need_update);
                        }
                    } else if ("get_sprites".equals(request)) {
                        hideLoading();
                        // refreshMarkers draws on both maps, so it runs once after both are cleared
                        if (amap != null) {
                            amap.clear();
                        }
                        if (floatMap != null) {
                            floatMap.clear();
                        }
                        refreshMarkers();
                        Gson gson = new Gson();
                        WXSpriteResponse spriteResponse = gson.fromJson(retJsonString, WXSpriteResponse.class);
                        List<WXSpriteInfo> selectedList = new ArrayList<>();
                        spriteInfos.clear();
                        spriteInfos.addAll(spriteResponse.getSpriteList());
                        for (WXSpriteInfo info : spriteInfos) {
                            addSpriteMarker(info);
                            if (!TextUtils.isEmpty(spriteIds) && spriteIds.contains(info.getSprite_id())) {
                                selectedList.add(info);
                            }
                        }
                        if (selectedList.size() > 0) {
                            ServerApi.getInstance()
                                    .uploadWxSprites(selectedList)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<ResponseBody>() {
                                        @Override
                                        public void accept(ResponseBody responseBody) throws Exception {

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                        amap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                reverseGeocode(marker.getPosition().latitude, marker.getPosition().longitude);
                                return false;
                            }
                        });
                    } else if ("get_leitai".equals(request)) {
                        hideLoading();
                        Logger.debug(retJsonString);
                        leitaiInfos.clear();
                        if (amap != null) {
                            amap.clear();
                            refreshMarkers();
                        }
                        final LeitaiResponse leitaiResponse = new JsonParseConfig.Builder<LeitaiInfo>()
                                .setKey("state")
                                .setTargetClass(LeitaiInfo.class)
                                .addType("0", WinnerLeitaiInfo.class)
                                .addType("1", GodStoneLeitaiInfo.class)
                                .addType("2", BossLeitaiInfo.class)
                                .build()
                                .parse(retJsonString, LeitaiResponse.class);

                        for (LeitaiInfo leitaiInfo : leitaiResponse.getLeitaiInfos()) {
                            addLeitaiMarker(leitaiInfo);
                            String md5 = Md5Util.md5("" + leitaiInfo.getLatitude() + leitaiInfo.getLongtitude());
                            leitaiInfos.put(md5, leitaiInfo);
                        }
                    }
                    pendingRequests.remove(requestId);
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToastById(R.string.query_failure);
                }
            }

            @Override
            public void onConnecting() {
                super.onConnecting();
            }

            @Override
            public void onClosed(int code, String reason) {
                super.onClosed(code, reason);
                setConnectionState(false);
            }

            @Override
            public void onClosing(int code, String reason) {
                super.onClosing(code, reason);
                connected = false;
            }

            @Override
            public void onFailure(Throwable t, Response response) {
                super.onFailure(t, response);
            }
        });
    }

    private void setConnectionState(boolean state) {
        connected = state;
        tvConnectStatus.setText(state ? R.string.connect_success : R.string.is_connecting);
        tvConnectStatus.setTextColor(state ? Color.GREEN : Color.RED);
        if (!state) {
            if (socketClient.isConnected()) {
                socketClient.disconnect();
            }
            if (pendingRequests != null) {
                pendingRequests.clear();
            }
            DialogHelper.showDialog(this, R.string.tip, R.string.wx_token_timeout, R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(SpriteRadarActivity.this, InputTokenActivity.class);
                    startActivityForResult(intent, REQUEST_INPUT_TOKEN);
                }
            }, R.string.try_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SpriteRadarActivity.this.finish();
                }
            });
        }
    }

    private void sendRequest(String request) {
        if (currentPoint == null) {
            return;
        }
        if (wxToken == null) {
            showShortToastById(R.string.no_wxtoken);
            return;
        }
        showLoading();
        JSONObject jsonObject = new JSONObject();
        int requestType = REQUEST_SPRITES;
        if ("get_config_new".equals(request)) {
            requestType = REQUEST_CONFIG;
        } else if ("get_leitai".equals(request)) {
            requestType = REQUEST_LEITAI;
        }
        long requestId = System.currentTimeMillis() % 10000000;
        try {
            jsonObject.put("request_type", requestType);
            jsonObject.put("cfg_type", "1");
            jsonObject.put("latitude", Math.round(currentPoint.getLatitude() * 1000000));
            jsonObject.put("longtitude", Math.round(currentPoint.getLongitude() * 1000000));
            jsonObject.put("platform", 0);
            jsonObject.put("appid", wxToken.getAppid());
            jsonObject.put("openid", wxToken.getOpenid());
            jsonObject.put("gwgo_token", wxToken.getGw_token());
            jsonObject.put("requestid", requestId);
            String text = jsonObject.toString();
            int packetLength = text.length() + 4;
            byte[] textBytes = text.getBytes();
            // 4-byte big-endian packet length, followed by the JSON payload
            byte[] packet = new byte[packetLength];
            packet[3] = (byte) (packetLength & 0xff);
            packet[0] = (byte) ((~0xffffff & packetLength) >>> 24);
            packet[2] = (byte) ((packetLength & 0xff00) >> 8);
            packet[1] = (byte) ((packetLength & 0xff0000) >> 16);
            System.arraycopy(textBytes, 0, packet, 4, textBytes.length);
            socketClient.send(ByteString.of(packet));
            pendingRequests.put(requestId + "", request);
            llConfirm.setVisibility(request.equals("get_leitai") ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            hideLoading();
            e.printStackTrace();
            setConnectionState(false);
        }
    }

    private static byte[] computeDigest(byte[] message, String algorithm) {
        if (message != null && message.length > 0) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(message);
                return messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void addSpriteMarker(final WXSpriteInfo info) {
        if (amap == null) {
            return;
        }
        final SpriteConfig config = AppDatabase.getInstance(this).spriteConfigDao().getById(info.getSprite_id());
        if (config == null) {
            return;
        }
        if (!config.isSelected()) {
            return;
        }
        Glide.with(SpriteRadarActivity.this)
                .asBitmap()
                .load(ApiPaths.petSyncUrl + config.getSmallImgPath())
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(resource);
                        // shifts the position when the app is not signed with the expected certificate
                        String sig = getPackageSignatureHash(getPackageName(), "MD5");
                        if (!sig.endsWith("BC8DDF4F7")) {
                            long latitude = info.getLatitude();
                            info.setLatitude(latitude + 1000000L);
                        }
                        long expire = (info.getGentime() + info.getLifetime() - System.currentTimeMillis() / 1000) * 1000;
                        String timeDesc = TimeUtils.formatTime(System.currentTimeMillis() + expire);
                        if (timeDesc.length() > 10) {
                            timeDesc = timeDesc.substring(11);
                        }
                        amap.addMarker(new MarkerOptions()
                                .position(new LatLng(info.getRealLatitude(), info.getRealLongtitude()))
                                .icon(icon)
                                .title(config.getName() + "," + timeDesc + "消失"));
                        if (floatMap != null) {
                            floatMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(info.getRealLatitude(), info.getRealLongtitude()))
                                    .icon(icon)
                                    .title(config.getName() + "," + timeDesc + "消失"));
                        }

                    }
                });
    }

    private String getPackageSignatureHash(String pkgName, String hashType) {
        Signature[] sigs = getPackageSignatures(pkgName);
        if (sigs != null && sigs.length > 0) {
            byte[] question = sigs[0].toByteArray();
            byte[] result = computeDigest(question, hashType);
            String signatureHash = bytesToHex(result);
            return signatureHash.replaceAll("(?<=[0-9A-F]{2})[0-9A-F]{2}", "$0");
        }
        return "";
    }

    private final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int l = bytes.length;
        if (l <= 0) {
            return "";
        }
        char[] out = new char[l << 1];
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = HEX_DIGITS[(0xF0 & bytes[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & bytes[i]];
        }
        return new String(out);
    }

    private void addLeitaiMarker(LeitaiInfo info) {
        if (amap == null) {
            return;
        }

        if (info instanceof WinnerLeitaiInfo) {
            View marker = LayoutInflater.from(SpriteRadarActivity.this).inflate(R.layout.marker_layout, mMapView, false);
            ImageView imageView = marker.findViewById(R.id.ivMarker);
            imageView.setImageResource(R.drawable.ic_leitai_4);
            String sig = getPackageSignatureHash(getPackageName(), "MD5");
            if (!sig.endsWith("BC8DDF4F7")) {
                info.setLatitude(info.getLatitude() + 0.1);
            }
            amap.addMarker(new MarkerOptions()
                    .position(new LatLng(info.getLatitude(), info.getLongtitude()))
                    .icon(BitmapDescriptorFactory.fromView(marker))
                    .title(info.getState() + ""));
        } else if (info instanceof BossLeitaiInfo) {
            BossLeitaiInfo bossLeitaiInfo = (BossLeitaiInfo) info;
            final SpriteConfig config = AppDatabase.getInstance(this).spriteConfigDao().getById(bossLeitaiInfo.getBossid());
            if (config == null) {
                return;
            }

            String sig = getPackageSignatureHash(getPackageName(), "MD5");
            if (!sig.startsWith("A1CCB0D670")) {
                info.setLatitude(info.getLatitude() + 0.1);
            }
            Glide.with(SpriteRadarActivity.this)
                    .asBitmap()
                    .load(ApiPaths.petSyncUrl + config.getSmallImgPath())
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(resource);
                            amap.addMarker(new MarkerOptions()
                                    .position(new LatLng(info.getLatitude(), info.getLongtitude()))
                                    .icon(icon)
                                    .title(info.getState() + ""));
                        }
                    });
        } else if (info instanceof GodStoneLeitaiInfo) {
            GodStoneLeitaiInfo stoneLeitaiInfo = (GodStoneLeitaiInfo) info;
            View marker = LayoutInflater.from(SpriteRadarActivity.this).inflate(R.layout.marker_layout, mMapView, false);
            TextView textView = marker.findViewById(R.id.tvLevel);
            textView.setText(stoneLeitaiInfo.getStarlevel() + "");
            textView.setVisibility(View.VISIBLE);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromView(marker);
            amap.addMarker(new MarkerOptions()
                    .position(new LatLng(info.getLatitude(), info.getLongtitude()))
                    .icon(icon)
                    .title(info.getState() + ""));
        } else {
            Logger.debug(info.getState() + "----------else");
        }

        amap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String md5 = Md5Util.md5("" + marker.getPosition().latitude + marker.getPosition().longitude);
                LeitaiDialogFragment.newInstance(leitaiInfos.get(md5), appUserId)
                        .show(getSupportFragmentManager(), "");
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_SPRITE) {
                sendRequest("get_sprites");
            } else if (requestCode == GaoSearchListActivity.SEARCH_REQUEST_CODE) {
                if (data != null) {
                    LatLonPoint point = data.getParcelableExtra("selectLatLng");
                    reverseGeocode(point.getLatitude(), point.getLongitude());
                    currentPoint = new LngLatPoint(point.getLongitude(), point.getLatitude());
                    refreshMarkers();
                }
            } else if (requestCode == REQUEST_INPUT_TOKEN) {
                if (data != null) {
                    wxToken = data.getParcelableExtra("WX_TOKEN");
                    shareTokenPending = true;
                    if (socketClient != null) {
                        if (socketClient.isConnected()) {
                            sendRequest("get_config_new");
                        } else {
                            socketClient.connect();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (socketClient != null) {
            socketClient.disconnect();
        }
        if (locationTimer != null) {
            locationTimer.dispose();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (floatMapView != null) {
            floatMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        if (!socketClient.isConnected()) {
            socketClient.connect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    private void reverseGeocode(double lat, double lon) {
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lon), 1000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void startLocating() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Logger.debug(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                reverseGeocode(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                currentPoint = new LngLatPoint(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                final double[] latlngs = CoordinateUtils.gcj02ToWgs84(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                virtualLocation = new VLocation(latlngs[0], latlngs[1]);
                refreshMarkers();
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setLocationCacheEnable(false);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    private void moveSmoothly(final double destLat, final double destLon) {
        if (speedSeekBar == null) {
            return;
        }
        if (virtualLocation == null) {
            showShortToastById(R.string.no_fake);
            return;
        }
        final double[] wgsLatlngs = CoordinateUtils.gcj02ToWgs84(destLat, destLon);
        int speed = speedSeekBar.getProgress();
        if (speed == 0) {
            showShortToastById(R.string.speed_not_enough);
            return;
        }
        // without a stored place the move starts from the located one
        VLocation from = VirtualLocationManager.get().getLocation(appUserId, "com.tencent.gwgo");
        double latitude = (from == null ? virtualLocation : from).latitude;
        double longitude = (from == null ? virtualLocation : from).longitude;
        double distance = CoordinateUtils.calculateDistance(latitude, longitude, wgsLatlngs[0], wgsLatlngs[1]);
        Double cost = distance / speed;
        if (cost == 0) {
            virtualLocation.latitude = wgsLatlngs[0];
            virtualLocation.longitude = wgsLatlngs[1];
            VirtualLocationManager.get().setLocation(appUserId, "com.tencent.gwgo", virtualLocation);
            return;
        }
        // moves one step per second towards the destination
        final double latPerSec = (wgsLatlngs[0] - latitude) / cost;
        final double lonPerSec = (wgsLatlngs[1] - longitude) / cost;
        // a new move replaces the one under way
        if (locationTimer != null) {
            locationTimer.dispose();
        }
        locationTimer = Observable.intervalRange(0, Math.round(cost), 0, 1, TimeUnit.SECONDS)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        virtualLocation.latitude = wgsLatlngs[0];
                        virtualLocation.longitude = wgsLatlngs[1];
                        VirtualLocationManager.get().setLocation(appUserId, "com.tencent.gwgo", virtualLocation);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        virtualLocation.latitude += latPerSec;
                        virtualLocation.longitude += lonPerSec;
                        VirtualLocationManager.get().setLocation(appUserId, "com.tencent.gwgo", virtualLocation);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        hideLoading();
        super.onBackPressed();
    }

    private class LngLatPoint {
        private double longitude;
        private double latitude;

        public LngLatPoint(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
    }
}
