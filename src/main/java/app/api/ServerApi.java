package app.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.virtualapp.fake.ApiPaths;
import io.virtualapp.fake.db.AppDatabase;
import io.virtualapp.fake.modules.AdManager;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.AppActive;
import io.virtualapp.fake.modules.AppKey;
import io.virtualapp.fake.modules.CellInfo;
import io.virtualapp.fake.modules.SpriteResult;
import io.virtualapp.fake.modules.Sprites;
import io.virtualapp.fake.modules.User;
import io.virtualapp.fake.modules.UserInfo;
import io.virtualapp.fake.modules.VipPrice;
import io.virtualapp.fake.modules.VirtualSteps;
import io.virtualapp.fake.modules.WXSpriteInfo;
import io.virtualapp.fake.modules.WxToken;
import okhttp3.ResponseBody;

/**
 * The app's one client of the backend and the sprite host. Calls whose callers subscribe and
 * touch views directly come back on the main thread; the others leave scheduling to the caller.
 */
public class ServerApi {
    private static final int RANGE = 1000;
    private static final String COORD = "gcj02";
    private static ServerApi instance;
    private ApiServiceManager manager;

    public static synchronized ServerApi getInstance() {
        if (instance == null) {
            instance = new ServerApi();
        }
        return instance;
    }

    private synchronized ApiService service(String baseUrl) {
        if (manager == null) {
            manager = new ApiServiceManager();
        }
        return manager.getServiceForUrl(baseUrl);
    }

    private ApiService api() {
        return service(ApiPaths.serverUrl);
    }

    private ApiService spriteHost() {
        return service(ApiPaths.zhuoyaoUrl);
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // A user the server sends back replaces the stored one.
    private static Observable<ApiResult<User>> storeUser(Observable<ApiResult<User>> observable) {
        return observable.doOnNext(new Consumer<ApiResult<User>>() {
            @Override
            public void accept(ApiResult<User> result) throws Exception {
                if (result.isSuccess() && result.getData() != null) {
                    AppDatabase.getInstance(AppContext.get()).userDao().insert(result.getData());
                }
            }
        });
    }

    public long getStartTime() {
        return TimeHelper.currentTimeMillis();
    }

    public Observable<ApiResult<AdManager>> fetchAds() {
        return onMain(api().getAdManager());
    }

    public Observable<ApiResult<Sprites>> fetchSprites() {
        return onMain(api().getSprites());
    }

    public Observable<ApiResult<AppActive>> fetchAppActiveInfo() {
        return onMain(api().getAppActive());
    }

    public Observable<ApiResult<VipPrice>> fetchVipPrice() {
        return onMain(api().getVipPriceV3());
    }

    public Observable<ApiResult<AppKey>> fetchAppKey() {
        return api().getAppKey().subscribeOn(Schedulers.io());
    }

    /** Asks the server to exchange the user's points for VIP days. */
    public Observable<ApiResult<Object>> fetchServerStatus() {
        return api().addPoints(new HashMap<String, String>());
    }

    /** The reply's message carries the login token. */
    public Observable<ApiResult<User>> login(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);
        return onMain(api().login(params));
    }

    public Observable<ApiResult<Object>> resetPassword(String oldPassword, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("oldpassword", oldPassword);
        params.put("password", newPassword);
        return onMain(api().resetPassword(params));
    }

    public Observable<ApiResult<Object>> postInviteCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("invitecode", code);
        return onMain(api().postInvited(params));
    }

    /** Makes this device the logged-in user's device. */
    public Observable<ApiResult<Object>> bindDevice() {
        Map<String, String> params = new HashMap<>();
        params.put("imei", LocalKeyProvider.getDeviceId());
        params.put("device", BuildInfo.getDeviceName() + "_" + BuildInfo.getOsVersion());
        return onMain(api().postDeviceInfo(params));
    }

    public Observable<ApiResult<Object>> postCard(String card) {
        Map<String, String> params = new HashMap<>();
        params.put("card", card);
        return onMain(api().postCards(params));
    }

    public Observable<ApiResult<User>> refreshCurrentUser() {
        return onMain(storeUser(api().getUser(new HashMap<String, String>())));
    }

    public Observable<ApiResult<User>> updateUser(User user) {
        Map<String, String> params = new HashMap<>();
        params.put("username", "" + user.getUserName());
        params.put("channel", "" + user.getChannel());
        return onMain(storeUser(api().updateUser(params)));
    }

    public Observable<ApiResult<User>> bindAlipay(String account, String realName) {
        Map<String, String> params = new HashMap<>();
        params.put("zfb", account);
        params.put("realname", realName);
        return onMain(storeUser(api().updateUser(params)));
    }

    /** The record the server keeps for this device. */
    public Observable<ApiResult<UserInfo>> fetchUserInfoByImei() {
        return api().getUserInfo(LocalKeyProvider.getKey());
    }

    /** Registers this device with the server and returns its new record. */
    public Observable<ApiResult<UserInfo>> fetchUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", LocalKeyProvider.getKey());
        params.put("imei", LocalKeyProvider.getDeviceId());
        params.put("versioncode", "" + AppContextHelper.getVersionCode());
        return api().postUserInfo(params);
    }

    public Observable<ApiResult<List<CellInfo>>> fetchCells(int count, double lat, double lon, int mnc) {
        return api().getCellInfos(lat, lon, count, mnc, RANGE, 0, COORD, COORD);
    }

    public Observable<ApiResult<List<CellInfo>>> fetchCellsAsync(int n, double lat, double lon, int mnc, int gps) {
        return onMain(api().getRegPs(lat, lon, n, mnc, RANGE, gps, COORD, COORD));
    }

    public Observable<ApiResult<VirtualSteps>> fetchVirtualSteps(String pkg) {
        return api().getVirtualSteps(pkg);
    }

    public Observable<ApiResult<VirtualSteps>> uploadVirtualSteps(int maxon, String pkg, float realStep) {
        Map<String, String> params = new HashMap<>();
        params.put("maxon", "" + maxon);
        params.put("app_pkg", pkg);
        params.put("real_step", "" + realStep);
        return api().postVirtualSteps(params);
    }

    public Observable<ApiResult<WxToken>> fetchWxToken() {
        return api().getWxToken();
    }

    public Observable<ApiResult<Object>> bindWxOpenId(String gwToken, String openid) {
        Map<String, String> params = new HashMap<>();
        params.put("gw_token", gwToken);
        params.put("openid", openid);
        return onMain(api().postWxToken(params));
    }

    public Observable<ApiResult<Object>> bindWxCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        return onMain(api().bindWx(params));
    }

    /** payType "1" WeChat, "2" Alipay. */
    public Observable<ResponseBody> createVipOrder(String payType, float amount, int vipType) {
        Map<String, String> params = new HashMap<>();
        params.put("paytype", payType);
        params.put("amount", "" + amount);
        params.put("viptype", "" + vipType);
        return api().getOrderInfo(params);
    }

    public Observable<ApiResult<User>> queryOrder(String payType, String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("paytype", payType);
        params.put("out_trade_no", orderNo);
        return onMain(storeUser(api().getPayResult(params)));
    }

    /** true applies for a cash-out; false acknowledges a finished one. */
    public Observable<ApiResult<Object>> updateStatus(boolean apply) {
        Map<String, String> params = new HashMap<>();
        params.put("status", apply ? "1" : "0");
        return onMain(api().postProxy(params));
    }

    public Observable<SpriteResult> fetchSpriteList(int pageSize, int pageIndex, long spriteId, String city, String province) {
        if (spriteId == -1) {
            return spriteHost().getAllSprites(pageSize, pageIndex);
        }
        return spriteHost().getSpriteById(spriteId, pageSize, pageIndex, city, province);
    }

    public Observable<ResponseBody> fetchSpriteFilter() {
        return spriteHost().getUrl(ApiPaths.zhuoyaoUrl + "api/sprites/filters");
    }

    public Observable<ResponseBody> uploadWxSprites(List<WXSpriteInfo> sprites) {
        return spriteHost().setSprites(sprites);
    }

    public void downloadFile(String url, final String destDir, final String fileName, final DownloadSubscriber<File> subscriber) {
        api().downloadStream(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        return subscriber.downloadFile(body, destDir, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openMarket(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        intent.setPackage(marketPkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens QQ's join page for the after-sale group whose key the ad settings stored. */
    public void openQqGroup(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + PrefsStore.getInstance().getString("QQ_NUM")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openWeChat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
