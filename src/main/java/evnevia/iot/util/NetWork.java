/*
 * Sends signed HTTP requests through the shared OkGo client and lets callers cancel them. init
 * must run first to install a client, and in debug builds it then swaps in a copy that logs full
 * bodies. Each GET and signed POST carries a timestamp from CurrentTime, a nonce, the stored
 * account token, app identifiers and a signature over method, path, nonce and timestamp. The
 * request goes to getServiceHost() plus the url. Each request is tagged with its url, so
 * cancel(url) stops it and cancelTag stops all of them.
 */
package evnevia.iot.util;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import evnevia.core.base.BaseApplication;
import evnevia.core.config.AppConfig;
import evnevia.core.http.GsonUtils;
import evnevia.core.http.RetrofitClient;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.SigUtils;
import evnevia.iot.common.Constants;
import evnevia.iot.common.manager.UserManager;

import okhttp3.OkHttpClient;

public class NetWork {

    /**
     * Last timestamp string written by CurrentTime; static, so every request and instance shares
     * the one value.
     */
    private static String currentTime;



    /**
     * The plain client must be installed first, because setDebugHttLog builds its copy from
     * whatever client OkGo holds.
     */
    public static void init(Application application){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkGo.getInstance().init(application)
                .setOkHttpClient(builder.build());

        // 配置打印HttpLog
        setDebugHttLog();
    }

    public static String getToken() {
        return UserManager.getInstance().getAccessToken();
    }

    public static String getServiceHost() {
        return Constants.getHost();
    }

    /**
     * Only in debug builds, this copies the current client's settings and adds an interceptor that
     * logs full request and response bodies under the tag HttpLog. Each call adds one more
     * interceptor to the copy.
     */
    public static void setDebugHttLog() {
        if (AppConfig.isDebug()) {
            //OkGo全局debug配置
            OkHttpClient.Builder builder = OkGo.getInstance().getOkHttpClient().newBuilder();
            //log相关
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("HttpLog");
            //log打印级别，决定了log显示的详细程度
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            //log颜色级别，决定了log在控制台显示的颜色
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
            //build创建okhttpClient，之后调用OkGo.getInstance().setOkHttpClient(newClient)
            OkHttpClient newClient = builder.build();
            //构造中全局发起网络请求的 client
            OkGo.getInstance().setOkHttpClient(newClient);
        }
    }

    public static void cancelTag() {
        OkGo.getInstance().cancelAll();
    }

    public static void cancel(String url) {
        OkGo.getInstance().cancelTag(url);
    }

    /**
     * A plain GET with no signing headers, tagged with its url so cancel(url) can stop the
     * download.
     */
    public static void getFile(String url, AbsCallback callback) {
        OkGo.<File>get(url).tag(url).execute(callback);
    }

    /**
     * Sends the map as form parameters on the signed headers, unlike the other post overloads,
     * which send it as a JSON body.
     */
    public static void paramsPost(String url, Map postForm, AbsCallback callback) {
        HttpHeaders headers = new HttpHeaders();
        post(url, headers).params(postForm).execute(callback);
    }

    /**
     * Sends an empty map, converted by GsonUtils, as the JSON body.
     */
    public static void post(String url, AbsCallback callback) {
        post(url, null, new HashMap(), callback);
    }

    public static void post(String url, Map postForm, AbsCallback callback) {
        post(url, null, postForm, callback);
    }

    /**
     * Sends postJson as the body exactly as given.
     */
    public static void post(String url, String postJson, AbsCallback callback) {
        post(url, null, postJson, callback);
    }


    private static void post(String url, HttpHeaders headers, String postJson, AbsCallback callback) {
        post(url, headers).upJson(postJson).execute(callback);
    }

    /**
     * A null header set or form is replaced with an empty one before the headers are filled in and
     * the map is converted to JSON.
     */
    private static void post(String url, HttpHeaders headers, Map postForm, AbsCallback callback) {
        if (headers == null) {
            headers = new HttpHeaders();
        }
        if (postForm == null) {
            postForm = new HashMap();
        }

        post(url, headers).upJson(GsonUtils.toJson(postForm)).execute(callback);
    }

    /**
     * The signed path is url with RetrofitClient.baseUrl removed and a slash in front, so base +
     * "user/info" is signed as "/user/info". The request itself goes to getServiceHost() + url
     * unchanged. If the nonce fails, the header is left out but null is still signed; if signing
     * fails, the request is sent without a signature.
     */
    private static PostRequest post(String url, HttpHeaders headers) {
        String urls = "/" + url.replace(RetrofitClient.baseUrl, "");

        String signature = null;
        String nonce = null;
        String token = SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson();
        // One timestamp is used for both the header and the signature, so the two always match.
        String currentTime = CurrentTime();
        headers.put("timestamp", currentTime);
        try {
            nonce = evnevia.core.utils.Utils.generateNonce();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (nonce != null)
            headers.put("nonce", nonce);

        if (token != null)
            headers.put("token", token);
        headers.put("vid", evnevia.core.config.Constants.VID);
        headers.put("appId", "YOUR_APP_ID");
        headers.put("version2","YOUR_APP_ID");
        if (urls != null) {
            try {
                signature = SigUtils.toSignature("YOUR_APP_ID",
                        "POST", urls, nonce, currentTime);
                headers.put("signature", signature);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return OkGo.<String>post(getServiceHost() + url)
                .headers(headers)
                .tag(url);
    }

    public static void get(String url, Map<String, String> params, AbsCallback callback) {
        get(url, null, params, callback);
    }

    /**
     * Builds the same headers as the POST path, with GET in the signature and params sent as query
     * parameters. Only UnsupportedEncodingException is caught here, so any other failure in the
     * nonce or signing reaches the caller.
     */
    private static void get(String url, HttpHeaders headers, Map<String, String> params, AbsCallback callback) {
        if (headers == null) {
            headers = new HttpHeaders();
        }
        String urls = "/" + url.replace(RetrofitClient.baseUrl, "");

        String nonce = null;
        String signature = null;
        String token = SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson();
        String currentTime = CurrentTime();
        headers.put("timestamp", currentTime);
        try {
            nonce = evnevia.core.utils.Utils.generateNonce();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (nonce != null)
            headers.put("nonce", nonce);

        if (token != null)
            headers.put("token", token);
        headers.put("appId", "YOUR_APP_ID");
        headers.put("vid", evnevia.core.config.Constants.VID);
        headers.put("version2","YOUR_APP_ID");
        if (urls != null) {
            try {
                signature = SigUtils.toSignature("YOUR_APP_ID",
                        "GET", urls, nonce, currentTime);
                headers.put("signature", signature);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        OkGo.<String>get(getServiceHost() + url)
                .tag(url)
                .params(params)
                .headers(headers)
                .execute(callback);
    }

    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * An instance method, yet it writes the static field that every request shares.
     */
    public void setCurrentTime(String currentTime) {
        NetWork.currentTime = currentTime;
    }

    /**
     * Returns the current epoch milliseconds as a decimal string and stores the same value in
     * currentTime.
     */
    public static String CurrentTime() {

        currentTime = String.valueOf(System.currentTimeMillis()) ;
        return currentTime;
    }
}
