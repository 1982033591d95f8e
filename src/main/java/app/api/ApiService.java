package app.api;

import io.virtualapp.fake.modules.AdManager;
import io.virtualapp.fake.modules.ApiResult;
import io.virtualapp.fake.modules.AppActive;
import io.virtualapp.fake.modules.AppDataInfo;
import io.virtualapp.fake.modules.AppKey;
import io.virtualapp.fake.modules.AppManagerInfo;
import io.virtualapp.fake.modules.AppToken;
import io.virtualapp.fake.modules.Cell2Gps;
import io.virtualapp.fake.modules.CellInfo;
import io.virtualapp.fake.modules.DeviceInfo;
import io.virtualapp.fake.modules.PhoneModle;
import io.virtualapp.fake.modules.Points;
import io.virtualapp.fake.modules.ServerTime;
import io.virtualapp.fake.modules.SpriteResult;
import io.virtualapp.fake.modules.Sprites;
import io.virtualapp.fake.modules.User;
import io.virtualapp.fake.modules.UserInfo;
import io.virtualapp.fake.modules.VipPrice;
import io.virtualapp.fake.modules.VirtualSteps;
import io.virtualapp.fake.modules.WXSpriteInfo;
import io.virtualapp.fake.modules.WifiInfo;
import io.virtualapp.fake.modules.WxToken;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * Retrofit API. Nothing is sent until an Observable is subscribed, and each subscription sends the
 * request again.
 */
@SuppressWarnings("all")
public interface ApiService {

    /**
     * Paths with a leading slash resolve from the host root and drop any path in the base URL.
     * Paths without one, like "api/sprites/set" or "rewifi", are appended to the base URL's path.
     */
    @GET("/api/v3/sprites")
    Observable<ApiResult<Sprites>> getSprites();

    @GET("/api/v1/appkey")
    Observable<ApiResult<AppKey>> getAppKey();

    @FormUrlEncoded
    @POST("/api/v4/wxlogin")
    Observable<ApiResult<User>> wxLogin(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v3/wxtoken")
    Observable<ApiResult<Object>> postWxToken(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/points")
    Observable<ApiResult<Object>> addPoints(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/reward")
    Observable<ApiResult<Points>> postReward(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v3/stepinfo")
    Observable<ApiResult<VirtualSteps>> postVirtualSteps(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v3/recell")
    Observable<ApiResult<Object>> postRecell(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v3/user")
    Observable<ApiResult<User>> updateUser(@FieldMap Map<String, String> paramsMap);

    //上传精灵
    @Headers("Content-Type: application/json")
    @POST("api/sprites/set")
    Observable<ResponseBody> setSprites(@Body List<WXSpriteInfo> wxSpriteInfos);

    //获取位置信息
    @GET("/api/v3/regps")
    Observable<ApiResult<List<CellInfo>>> getRegPs(@Query("lat") double lat, @Query("lon") double lon, @Query("n") int n, @Query("mnc") int mnc, @Query("range") int range, @Query("gps") int gps, @Query("incoord") String incoord, @Query("coord") String coord);

    /**
     * Takes the same query parameters as getRegPs and only differs in path; both return
     * ApiResult-wrapped lists.
     */
    @GET("/api/v3/recell")
    Observable<ApiResult<List<CellInfo>>> getCellInfos(@Query("lat") double lat, @Query("lon") double lon, @Query("n") int n, @Query("mnc") int mnc, @Query("range") int range, @Query("gps") int gps, @Query("incoord") String incoord, @Query("coord") String coord);

    /**
     * The sprite, WiFi, legacy cell and Cell2Gps calls return bare bodies with no ApiResult status
     * wrapper.
     */
    @GET("api/sprites/get/type/{sprite_type}")
    Observable<SpriteResult> getSpritesByType(@Path("sprite_type") String spriteType, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("city") String city, @Query("province") String province);

    @GET("api/sprites/getall")
    Observable<SpriteResult> getAllSprites(@Query("pageSize") int pageSize, @Query("currentPage") int currentPage);

    @GET("api/sprites/get/{sprite_id}")
    Observable<SpriteResult> getSpriteById(@Path("sprite_id") long spriteId, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("city") String city, @Query("province") String province);

    @GET
    Observable<ResponseBody> getUrl(@Url String url);

    //获取WiFi信息
    @GET("rewifi")
    Observable<List<WifiInfo>> getWifiInfos(@Query("lat") double lat, @Query("lon") double lon, @Query("n") int n, @Query("incoord") String incoord, @Query("coord") String coord);


    @GET("/api/v3/wxtoken")
    Observable<ApiResult<WxToken>> getWxToken();

    @GET("/api/v2/now")
    Observable<ApiResult<ServerTime>> getServerTime();

    /**
     * This older endpoint names the radius "r" instead of "range", takes no gps flag, and returns
     * an unwrapped list.
     */
    @GET("recell/c4xyxm2x.php")
    Observable<List<CellInfo>> getCellInfosLegacy(@Query("lat") double lat, @Query("lon") double lon, @Query("n") int n, @Query("mnc") int mnc, @Query("r") int r, @Query("incoord") String incoord, @Query("coord") String coord);

    @GET("/api/v2/admanager")
    Observable<ApiResult<AdManager>> getAdManager();

    @FormUrlEncoded
    @POST("/api/v2/mobsms")
    Observable<ApiResult<User>> sendSms(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/api/v4/login")
    Observable<ApiResult<User>> login(@FieldMap Map<String, String> paramsMap);

    /**
     * Fields are sent in declaration order as form pairs. The value = form is the same as the
     * plain name.
     */
    @FormUrlEncoded
    @POST("/api/v2/register")
    Observable<ApiResult<Object>> register(@Field("userid") String userId, @Field("username") String username, @Field(value = "password") String password, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("/api/v2/invited")
    Observable<ApiResult<Object>> postInvited(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/retrievepwd")
    Observable<ApiResult<Object>> retrievePassword(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/resetpwd")
    Observable<ApiResult<Object>> resetPassword(@FieldMap Map<String, String> paramsMap);

    @GET("/api/v3/appdatainfo")
    Observable<ApiResult<List<AppDataInfo>>> getAppDataInfos();

    //删除记录
    @DELETE("/api/v3/appdatainfo")
    Observable<ApiResult<Object>> deleteAppDataInfo(@QueryMap Map<String, String> params);

    //添加记录
    @FormUrlEncoded
    @POST("/api/v3/appdatainfo")
    Observable<ApiResult<AppDataInfo>> postAppDataInfo(@FieldMap Map<String, String> params);
    @GET("/api/v4/phonemodle")
    Observable<ApiResult<List<PhoneModle>>> getPhoneModels(@QueryMap Map<String, String> params);

    @Streaming
    @GET
    Observable<ResponseBody> downloadStream(@Url String urlString);
    //获取支付的orderinfo
    @GET("/api/v4/orderinfo")
    Observable<ResponseBody> getOrderInfo(@QueryMap Map<String, String> orderInfoParams);
    //获取支付结果
    @GET("/api/v2/payresult")
    Observable<ApiResult<User>> getPayResult(@QueryMap Map<String, String> payResultParams);


    @GET("/api/v2/userinfo")
    Observable<ApiResult<UserInfo>> getUserInfo(@Query("userid") String userId);

    @GET("/api/v2/deviceinfo")
    Observable<ApiResult<DeviceInfo>> getDeviceInfo(@Query("imei") String imei);

    @GET("/api/v2/appmanager")
    Observable<ApiResult<AppManagerInfo>> getAppManagerInfo();

    @FormUrlEncoded
    @POST("/api/v2/userinfo")
    Observable<ApiResult<UserInfo>> postUserInfo(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/deviceinfo")
    Observable<ApiResult<Object>> postDeviceInfo(@FieldMap Map<String, String> paramsMap);

    @GET("/api/v3/user")
    Observable<ApiResult<User>> getUser(@QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/cards")
    Observable<ApiResult<Object>> postCards(@FieldMap Map<String, String> paramsMap);

    @GET("/api/v3/vipprice")
    Observable<ApiResult<VipPrice>> getVipPriceV3();

    @GET("/position")
    Observable<Cell2Gps> getPosition(@QueryMap Map<String, String> params);
    //获取虚拟步数
    @GET("/api/v3/stepinfo")
    Observable<ApiResult<VirtualSteps>> getVirtualSteps(@Query("app_pkg") String pkg);
    //绑定微信账号
    @FormUrlEncoded
    @POST("/api/v3/bindwx")
    Observable<ApiResult<Object>> bindWx(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v2/proxy")
    Observable<ApiResult<Object>> postProxy(@FieldMap Map<String, String> params);

    @GET("/api/v2/proxy")
    Observable<ApiResult<Object>> getProxy(@QueryMap Map<String, String> params);

    @GET("/api/v3/appactive")
    Observable<ApiResult<AppActive>> getAppActive();

    @GET("/api/v3/apptoken")
    Observable<ApiResult<AppToken>> getAppToken();

    /**
     * Sent as a JSON body with no ApiResult wrapper. {class} picks the table, so one method serves
     * any table name.
     */
    @POST("/1.1/classes/{class}")
    Observable<ResponseBody> createObject(@Path("class") String tableName, @Body DeviceInfo deviceInfo);

    @PUT("/1.1/classes/UserInfo/{objectId}")
    Observable<ResponseBody> updateUserInfo(@Path("objectId") String objectId, @Body UserInfo user);
}
