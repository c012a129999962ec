/*
 * Wraps one OkHttp client for the cloud calls. The private constructor sets it up once with
 * timeouts, no automatic redirects and a cookie store seeded with a locale cookie. execute sends a
 * request and waits for it. enqueue sends it in the background and turns the outcome into
 * HttpCallback calls, with distinct failure codes for network errors, body-read errors and
 * non-success HTTP statuses.
 */
package miot.service.common.miotcloud;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import miot.service.common.utils.Logger;

/**
 * <pre>
 * 实现http请求
 * </pre>
 */
public class OkHttpManager {
    private static final String TAG = OkHttpManager.class.getSimpleName();
    private static OkHttpManager instance;
    private OkHttpClient client;

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    private OkHttpManager() {
        client = new OkHttpClient();
        // Redirect responses are returned as they are rather than followed; they are not 2xx, so
        // enqueue reports them as failures.
        client.setFollowRedirects(false);
        // Allows 5 s to connect and 10 s for each read and each write.
        client.setConnectTimeout(5L, TimeUnit.SECONDS);
        client.setReadTimeout(10L, TimeUnit.SECONDS);
        client.setWriteTimeout(10L, TimeUnit.SECONDS);

        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Also installs this manager as the JVM-wide default, so other code that uses the default
        // handler shares these cookies.
        CookieHandler.setDefault(cookieManager);
        client.setCookieHandler(cookieManager);

        initCookies();
    }

    public void initCookies() {
        // The value is the default locale's toString, for example en_US. The same cookie goes to
        // both API hosts, under one domain and the root path.
        HttpCookie cookie = new HttpCookie("locale", Locale.getDefault().toString());
        cookie.setDomain(".io.mi.com");
        cookie.setPath("/");
        addCookie("http://api.io.mi.com", cookie);
        addCookie("http://openapp.io.mi.com", cookie);
    }

    public void addCookie(String url, HttpCookie cookie) {
        URI uri = null;
        try {
            // The cast relies on the handler being the CookieManager set in the constructor. A
            // malformed URL is logged, and the cookie is not added.
            uri = new URI(url);
            ((CookieManager) client.getCookieHandler()).getCookieStore().add(uri, cookie);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送http请求
     *
     * @param request 参数
     * @return 和http相关的response信息
     * @throws IOException
     */
    public Response execute(Request request) throws IOException {
        // Runs on the caller's thread; the caller must close the returned response's body.
        return client.newCall(request).execute();
    }

    /**
     * 发送http请求,在回调中处理相应
     *
     * @param request  request
     * @param callback callback
     */
    public void enqueue(Request request, final HttpCallback<String> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // 1013 marks a failure before any response arrives.
                callback.onFailure(1013, "IOException "
                        + e.toString());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Response response) {
                try {
                    parseResponse(response, callback);
                } catch (IOException e) {
                    // 1012 marks an error while reading the body.
                    callback.onFailure(1012, "Exception "
                            + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取返回的数据，并转化成具体消息
     *
     * @param response response
     * @param callback callback
     * @throws IOException
     */
    private void parseResponse(Response response, HttpCallback<String> callback)
            throws IOException {
        if (!response.isSuccessful()) {// 请求失败
            // Closes the body unread so the connection is released, then passes the HTTP status
            // code and message to onFailure.
            response.body().close();
            callback.onFailure(response.code(), response.message());
        } else {
            // string reads the whole body into memory and closes it.
            String body = response.body().string();
            Logger.d(TAG, "parseResponse body: " + body);
            callback.onSuccess(body);
        }
    }
}
