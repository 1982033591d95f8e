package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request under the given tag, and its response status when showResponse is set.
 */
public class RequestLogInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public RequestLogInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.log(tag + " " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        if (showResponse) {
            Logger.log(tag + " " + response.code() + " " + request.url());
        }
        return response;
    }
}
