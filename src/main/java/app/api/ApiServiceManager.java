package app.api;

import com.elrozo.virtual.client.NativeEngine;

import io.virtualapp.fake.ApiPaths;
import io.virtualapp.fake.modules.ApiResult;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;

/**
 * Builds one shared HTTP client and a Retrofit instance on top of it. Every service obtained here
 * goes through the signing and cache interceptors added in the constructor.
 */
public class ApiServiceManager {

  private OkHttpClient httpClient;
  private Retrofit retrofit;

  public ApiServiceManager() {
    try {
      // 配置ssl，使用系统默认的证书校验
      final TrustManagerFactory trustManagerFactory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init((KeyStore) null);
      final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

      final SSLContext sslContext = SSLContext.getInstance("SSL");
      sslContext.init(null, trustManagers, new java.security.SecureRandom());
      final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

      // 配置okhttp
      OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
      builder.addInterceptor(new RequestLogInterceptor("HttpServiceManager", false));
      builder.addInterceptor(new SignInterceptor());
      // The disk cache lives in "sprites_cache" under the external cache dir and is capped at 10 *
      // 1024 * 1024 = 10,485,760 bytes.
      builder.cache(new Cache(
          new File(AppContext.get().getExternalCacheDir(), "sprites_cache"),
          10 * 1024 * 1024));
      builder.addInterceptor(new CacheControlInterceptor());
      // Proxy.NO_PROXY denotes a direct connection.
      builder.proxy(Proxy.NO_PROXY);
      builder.connectTimeout(10, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).sslSocketFactory(sslSocketFactory)
      .connectionPool(new ConnectionPool(0, 5, TimeUnit.MINUTES));

      httpClient = builder.build();
      // 配置retrofit
      initRetrofit(ApiPaths.serverUrl);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (KeyManagementException e) {
      e.printStackTrace();
    } catch (KeyStoreException e) {
      e.printStackTrace();
    }
  }

  /**
   * Replaces the shared retrofit field, so the last base URL passed in applies to every later
   * getService() call. It reads httpClient, so it must run after the client is built.
   */
  public void initRetrofit(String baseUrl) {
    // Every ApiResult body is parsed by ApiResultDeserializer rather than by default field
    // mapping.
    Gson jsonConverter = new GsonBuilder().registerTypeAdapter(ApiResult.class, new ApiResultDeserializer()).create();
    retrofit = new Retrofit.Builder().baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(jsonConverter))
        .client(httpClient)
        .build();
  }

  public ApiService getService() {
    return retrofit.create(ApiService.class);
  }

  /**
   * Side effect: this also changes the base URL that getService() uses afterwards.
   */
  public ApiService getServiceForUrl(String baseUrl) {
    initRetrofit(baseUrl);
    return retrofit.create(ApiService.class);
  }

  /**
   * Turns a response envelope into an ApiResult, reading code, message and data.
   */
  public static class ApiResultDeserializer implements JsonDeserializer<ApiResult> {

    /**
     * Returns null when json.isJsonObject() is false. A missing "message" leaves the message as an empty
     * string.
     */
    @Override public ApiResult deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
      if (json.isJsonObject()) {
        JsonObject jsonObject = (JsonObject)json;
        int code = jsonObject.get("code").getAsInt();
        String message = "";
        if (jsonObject.has("message")) {
          message = jsonObject.get("message").getAsString();
        }
        ApiResult src = new ApiResult();
        src.setCode(code);
        src.setMessage(message);
        // The cast requires a parameterized type. For ApiResult<List<X>>, dataType is List<X>; a
        // raw ApiResult would throw ClassCastException here.
        Type dataType = ((ParameterizedType)type).getActualTypeArguments()[0];// 范型（响应时data内容）
        // In the signed case, "data" is a string that is passed to NativeEngine together with the
        // stored APP_SERVICE_KEY before it is parsed.
        if (src.isSuccessSign()) {
         String dstData = NativeEngine.oo0o0oo0(
         jsonObject.get("data").getAsString(),
         PrefsStore.getInstance().getString("APP_SERVICE_KEY"));
         JsonParser jsonParser = new JsonParser();
         // A null result keeps data unset and marks the result with HTTP_OK_SIGN_FAILE.
         if (dstData == null) {
          src.setCode(ApiResult.HTTP_OK_SIGN_FAILE);
         } else {
          src.setData(context.deserialize(jsonParser.parse(dstData), dataType));
          // The code is rewritten so callers see HTTP_OK whether or not the payload was signed.
          src.setCode(ApiResult.HTTP_OK);
          Logger.log(dstData);
         }
        } else if (src.isSuccess()) {
          src.setData(context.deserialize(jsonObject.get("data"), dataType));
        }
        // This checks the original code, so the rewrites above never affect it. The event is
        // posted whatever happened to data.
        if (code == ApiResult.TOKEN_EXPIRE) {
          EventBus.getDefault().post(new TokenExpiredEvent());
        }
        return src;
      }
      return null;
    }
  }

  /**
   * The signed string is method + host + ":" + url.port() + path +
   * "?nonce=..&secretid=..&timestamp=..&appversioncode=..". For example:
   * "GETapi.host:443/v1/x?nonce=42&secretid=ab&timestamp=1234567&appversioncode=12".
   */
  private String signRequest(Request request, String nonce, String secretid, String timestamp) {
    HttpUrl url = request.url();
    String method = request.method();
    String host = url.host();
    String path = url.encodedPath();
    int vernum = AppContextHelper.getVersionCode();
    String srcStr = method + host + ":" + url.port() + path + "?nonce=" + nonce + "&secretid=" + secretid + "&timestamp=" + timestamp + "&appversioncode=" + vernum;
    return NativeEngine.sign(srcStr);
  }

  /**
   * Adds headers per target host. The URL is matched by substring, and if both hosts match, only
   * the first branch runs.
   */
  private class SignInterceptor implements Interceptor {

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      Request.Builder builder = request.newBuilder();
      if (request.url().toString().contains(ApiPaths.zhuoyaoUrl)) {
        builder.addHeader("User-Agent", PrefsStore.getInstance().getString("USER_AGENT"))
            .addHeader("User-Md5", AppContextHelper.getUserMd5());
      } else if (request.url().toString().contains(ApiPaths.serverUrl)) {
        String nonce = "" + randomNonce();
        String secretid = AppContextHelper.getSecretId().toLowerCase();
        // Seconds, not milliseconds: 1234567890 ms gives "1234567".
        String timestamp = "" + TimeHelper.currentTimeMillis()/1000;

        // The signature covers the request URL as received. The nonce, timestamp and version code
        // it signs are then appended as query parameters with the same values.
        builder.addHeader("X-Mgs-Proxy-Signature", signRequest(request, nonce, secretid, timestamp));
        String did = LocalKeyProvider.getDeviceId();
        builder.addHeader("X-UT-DID", did + "|" + BuildInfo.getDeviceName() + "_" + BuildInfo.getOsVersion());
        HttpUrl.Builder urlBuilder = request.url().newBuilder().addQueryParameter("nonce", nonce).addQueryParameter("timestamp", timestamp).addQueryParameter("appversioncode", "" + AppContextHelper.getVersionCode());
        // User-Token and virtual_id are added only for a logged-in user. With USE_TEMP_TOKEN set,
        // the user name is sent as the token.
        if (UserManager.getInstance().isLoggedIn()) {
          if (PrefsStore.getInstance().getBoolean("USE_TEMP_TOKEN", false)) {
            builder.addHeader("User-Token", UserManager.getInstance().getUser().getUserName());
          } else {
            builder.addHeader("User-Token", PrefsStore.getInstance().getString("USER_TOKEN"));
          }
          urlBuilder.addQueryParameter("virtual_id", UserManager.getInstance().getUser().getVirtualId());
        }
        HttpUrl url = urlBuilder.build();
        Logger.log("---------" + url.url().toString());
        builder.url(url);
      }
      return chain.proceed(builder.build());
    }
  }

  /**
   * For the zhuoyao host only, replaces the server's cache headers so responses can be reused. All
   * other URLs pass through unchanged.
   */
  private class CacheControlInterceptor implements Interceptor {
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      if (request.url().toString().contains(ApiPaths.zhuoyaoUrl)) {
        if (NetworkUtil.isNetworkAvailable(AppContext.get())) {
          // 在线情况下缓存两分钟
          request = request.newBuilder().addHeader("User-Agent", PrefsStore.getInstance().getString("USER_AGENT"))
              .addHeader("User-Md5", AppContextHelper.getUserMd5()).build();
          Response originalResponse = chain.proceed(request);
          // Online, a cached response counts as fresh for 120 seconds, i.e. two minutes.
          int maxAge = 120;
          return originalResponse.newBuilder()
              .removeHeader("Pragma")
              .removeHeader("Cache-Control")
              .header("Cache-Control", "public, max-age=" + maxAge)
              .build();
        } else {
          // 离线情况下缓存3天
          request = request.newBuilder().addHeader("User-Agent", PrefsStore.getInstance().getString("USER_AGENT"))
              .cacheControl(CacheControl.FORCE_CACHE)
              .build();
          Response originalResponse = chain.proceed(request);
          // 60 * 60 * 24 * 3 = 259,200 seconds, so a stale entry up to three days old may be
          // served offline.
          int maxStale = 60 * 60 * 24 * 3;
          return originalResponse.newBuilder()
              .removeHeader("Pragma")
              .removeHeader("Cache-Control")
              .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
              .build();
        }
      }
      return chain.proceed(request);
    }
  }

  private static final SecureRandom NONCE_RANDOM = new SecureRandom();

  /**
   * Range is 1 to 100000 inclusive. A new value is drawn for every signed request.
   */
  public static int randomNonce() {
    return NONCE_RANDOM.nextInt(100000) + 1;
  }
}
