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
import app.api.bxi;
import app.api.dok;

@SuppressWarnings("all")
public interface ApiService {

    @GET("/api/v3/sprites")
    bxi<ApiResult<Sprites>> getSprites();

    @GET("/api/v1/appkey")
    bxi<ApiResult<AppKey>> getAppKey();

    @FormUrlEncoded
    @POST("/api/v4/wxlogin")
    bxi<ApiResult<User>> wxLogin(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v3/wxtoken")
    bxi<ApiResult<Object>> postWxToken(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/points")
    bxi<ApiResult<Object>> addPoints(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/reward")
    bxi<ApiResult<Points>> postReward(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v3/stepinfo")
    bxi<ApiResult<VirtualSteps>> postVirtualSteps(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v3/recell")
    bxi<ApiResult<Object>> postRecell(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v3/user")
    bxi<ApiResult<User>> updateUser(@FieldMap Map<String, String> paramsMap);

    //上传精灵
    @Headers("Content-Type: application/json")
    @POST("api/sprites/set")
    bxi<dok> setSprites(@Body List<WXSpriteInfo> wxSpriteInfos);

    //获取位置信息
    @GET("/api/v3/regps")
    bxi<ApiResult<List<CellInfo>>> getRegPs(@Query("lat") double lat, @Query("lon") double lon, @Query("n") int n, @Query("mnc") int mnc, @Query("range") int range, @Query("gps") int gps, @Query("incoord") String incoord, @Query("coord") String coord);

    @GET("/api/v3/recell")
    bxi<ApiResult<List<CellInfo>>> getCellInfos(@Query("lat") double lat, @Query("lon") double lon, @Query("n") int n, @Query("mnc") int mnc, @Query("range") int range, @Query("gps") int gps, @Query("incoord") String incoord, @Query("coord") String coord);

    @GET("api/sprites/get/type/{sprite_type}")
    bxi<SpriteResult> getSpritesByType(@Path("sprite_type") String spriteType, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("city") String city, @Query("province") String province);

    @GET("api/sprites/getall")
    bxi<SpriteResult> getAllSprites(@Query("pageSize") int pageSize, @Query("currentPage") int currentPage);

    @GET("api/sprites/get/{sprite_id}")
    bxi<SpriteResult> getSpriteById(@Path("sprite_id") long sprite_id, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("city") String city, @Query("province") String province);

    @GET
    bxi<dok> getUrl(@Url String url);

    //获取WiFi信息
    @GET("rewifi")
    bxi<List<WifiInfo>> getWifiInfos(@Query("lat") double lat, @Query("lon") double lon, @Query("n") int n, @Query("incoord") String incoord, @Query("coord") String coord);


    @GET("/api/v3/wxtoken")
    bxi<ApiResult<WxToken>> getWxToken();

    @GET("/api/v2/now")
    bxi<ApiResult<ServerTime>> getServerTime();

    @GET("recell/c4xyxm2x.php")
    bxi<List<CellInfo>> getCellInfosLegacy(@Query("lat") double lat, @Query("lon") double lon, @Query("n") int n, @Query("mnc") int mnc, @Query("r") int r, @Query("incoord") String incoord, @Query("coord") String coord);

    @GET("/api/v2/admanager")
    bxi<ApiResult<AdManager>> getAdManager();

    @FormUrlEncoded
    @POST("/api/v2/mobsms")
    bxi<ApiResult<User>> sendSms(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/api/v4/login")
    bxi<ApiResult<User>> login(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/register")
    bxi<ApiResult<Object>> register(@Field("userid") String pwd, @Field("username") String username, @Field(value = "password") String password, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("/api/v2/invited")
    bxi<ApiResult<Object>> postInvited(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/retrievepwd")
    bxi<ApiResult<Object>> retrievePassword(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/resetpwd")
    bxi<ApiResult<Object>> resetPassword(@FieldMap Map<String, String> paramsMap);

    @GET("/api/v3/appdatainfo")
    bxi<ApiResult<List<AppDataInfo>>> getAppDataInfos();

    //删除记录
    @DELETE("/api/v3/appdatainfo")
    bxi<ApiResult<Object>> deleteAppDataInfo(@QueryMap Map<String, String> params);

    //添加记录
    @FormUrlEncoded
    @POST("/api/v3/appdatainfo")
    bxi<ApiResult<AppDataInfo>> postAppDataInfo(@FieldMap Map<String, String> params);
    @GET("/api/v4/phonemodle")
    bxi<ApiResult<List<PhoneModle>>> getPhoneModels(@QueryMap Map<String, String> params);

    @Streaming
    @GET
    bxi<dok> downloadStream(@Url String urlString);
    //获取支付的orderinfo
    @GET("/api/v4/orderinfo")
    bxi<dok> getOrderInfo(@QueryMap Map<String, String> orderInfoParams);
    //获取支付结果
    @GET("/api/v2/payresult")
    bxi<ApiResult<User>> getPayResult(@QueryMap Map<String, String> payResultParams);


    @GET("/api/v2/userinfo")
    bxi<ApiResult<UserInfo>> getUserInfo(@Query("userid") String userId);

    @GET("/api/v2/deviceinfo")
    bxi<ApiResult<DeviceInfo>> getDeviceInfo(@Query("imei") String imei);

    @GET("/api/v2/appmanager")
    bxi<ApiResult<AppManagerInfo>> getAppManagerInfo();

    @FormUrlEncoded
    @POST("/api/v2/userinfo")
    bxi<ApiResult<UserInfo>> postUserInfo(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/deviceinfo")
    bxi<ApiResult<Object>> postDeviceInfo(@FieldMap Map<String, String> paramsMap);

    @GET("/api/v3/user")
    bxi<ApiResult<User>> getUser(@QueryMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/api/v2/cards")
    bxi<ApiResult<Object>> postCards(@FieldMap Map<String, String> paramsMap);

    @GET("/api/v3/vipprice")
    bxi<ApiResult<VipPrice>> getVipPriceV3();

    @GET("/position")
    bxi<Cell2Gps> getPosition(@QueryMap Map<String, String> params);
    //获取虚拟步数
    @GET("/api/v3/stepinfo")
    bxi<ApiResult<VirtualSteps>> getVirtualSteps(@Query("app_pkg") String pkg);
    //绑定微信账号
    @FormUrlEncoded
    @POST("/api/v3/bindwx")
    bxi<ApiResult<Object>> bindWx(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v2/proxy")
    bxi<ApiResult<Object>> postProxy(@FieldMap Map<String, String> params);

    @GET("/api/v2/proxy")
    bxi<ApiResult<Object>> getProxy(@QueryMap Map<String, String> params);

    @GET("/api/v3/appactive")
    bxi<ApiResult<AppActive>> getAppActive();

    @GET("/api/v3/apptoken")
    bxi<ApiResult<AppToken>> getAppToken();

    @POST("/1.1/classes/{class}")
    bxi<dok> createObject(@Path("class") String TableName, @Body DeviceInfo deviceInfo);

    @PUT("/1.1/classes/UserInfo/{objectId}")
    bxi<dok> updateUserInfo(@Path("objectId") String objectId, @Body UserInfo user);
}
