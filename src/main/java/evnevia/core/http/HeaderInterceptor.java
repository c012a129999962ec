/*
 * OkHttp interceptor that copies each outgoing request and adds headers before passing it down the
 * chain. The headers are a millisecond timestamp, vid, the nonce and stored account token when
 * non-null, and fixed app id and version values. A signature is computed by SigUtils from the app
 * id, HTTP method, relative path, nonce and timestamp. The token is read from SPUtils on every
 * request, so a new login applies to the next call.
 */
package evnevia.core.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import evnevia.core.base.BaseApplication;
import evnevia.core.config.Constants;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.SigUtils;
import evnevia.core.utils.Utils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义拦截器
 */

public class HeaderInterceptor implements Interceptor {
    public static final String HTTP_HEADER_KEY_USER_TOKEN = "token";//用户token


    /**
     * Returns the same SPUtils value that addHeader sends as the token header.
     */
    public static String getToken() {
        return SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson();
    }

    public static String getMobile() {
        return SPUtils.getInstance(BaseApplication.getInstance()).getUserMobile();
    }

    public HeaderInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        addHeader(builder);
        // Request is immutable, so the headers go onto a copy made by newBuilder, and that copy is
        // what proceeds.
        Response response = chain.proceed(builder.build());
        return response;
    }

    private String currentTime;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Overwrites currentTime on each call, so getCurrentTime returns the timestamp of the request
     * this instance signed most recently.
     */
    public String CurrentTime() {
        currentTime = String.valueOf(System.currentTimeMillis());
        return currentTime;
    }


    private void addHeader(Request.Builder builder) {
        try {
            String httpMethod = builder.build().method();
            String url = builder.build().url().url().toString();
            // For a URL made of baseUrl, then a path, then ?id=3, this leaves just the path. The
            // query is cut off and is not signed.
            url = url.replace(RetrofitClient.baseUrl, "");
            int position = url.indexOf("?");
            if (position != -1)
                url = url.substring(0, position);
            String token = SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson();
            String timeStamp = CurrentTime();

            builder.addHeader("timestamp", timeStamp);
            builder.addHeader("vid", Constants.VID);

            String nonces = Utils.generateNonce();
            if (nonces != null)
                builder.addHeader("nonce", nonces);
            if (token != null)
                builder.addHeader(HTTP_HEADER_KEY_USER_TOKEN, token);

            builder.addHeader("appId", "YOUR_APP_ID");
            builder.addHeader("version2", "YOUR_APP_ID");
            builder.addHeader("version", "5.7.6");


            if (httpMethod == null || url == null)
                return;
            // The signature is built from the same nonces and timeStamp that were sent as headers.
            // Generating either value again here would make the headers and the signature
            // disagree.
            String signature = SigUtils.toSignature("YOUR_APP_ID", httpMethod, url,
                    nonces, timeStamp);


            builder.addHeader("signature", signature);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


}
