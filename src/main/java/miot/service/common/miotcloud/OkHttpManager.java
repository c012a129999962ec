package miot.service.common.miotcloud;

import com.evnovo.evnevia.abc.cv.f;
import com.evnovo.evnevia.abc.cv.v;
import com.evnovo.evnevia.abc.cv.x;
import com.evnovo.evnevia.abc.cv.z;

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
    /**
     * Single shared instance, so every request goes through one client and one cookie store.
     */
    private static OkHttpManager instance;
    private v client;

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    private OkHttpManager() {
        client = new v();
        client.b(false);
        client.a(5L, TimeUnit.SECONDS);
        client.b(10L, TimeUnit.SECONDS);
        client.c(10L, TimeUnit.SECONDS);

        CookieManager cookieManager = new CookieManager();
        // Accepts every cookie. It is also installed as the process-wide default handler, so other
        // java.net users in this process share it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        client.a(cookieManager);

        // Runs only after the cookie manager has been created and handed to the client.
        initCookies();
    }

    public void initCookies() {
        // Locale.toString gives e.g. "en_US". The cookie is added for both API hosts with path
        // "/", so it applies to every request path.
        HttpCookie cookie = new HttpCookie("locale", Locale.getDefault().toString());
        cookie.setDomain(".io.mi.com");
        cookie.setPath("/");
        addCookie("http://api.io.mi.com", cookie);
        addCookie("http://openapp.io.mi.com", cookie);
    }

    public void addCookie(String url, HttpCookie cookie) {
        URI uri = null;
        try {
            // A malformed url is only logged, and no cookie is added.
            uri = new URI(url);
            ((CookieManager) client.f()).getCookieStore().add(uri, cookie);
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
    public z execute(x request) throws IOException {
        return client.a(request).a();
    }

    /**
     * 发送http请求,在回调中处理相应
     *
     * @param request  request
     * @param callback callback
     */
    public void enqueue(x request, final HttpCallback<String> callback) {
        client.a(request).a(new f() {
            @Override
            public void onFailure(x request, IOException e) {
                // Fixed codes: 1013 when the request itself fails, 1012 when handling a received
                // response throws.
                callback.onFailure(1013, "IOException "
                        + e.toString());
                e.printStackTrace();
            }

            @Override
            public void onResponse(z response) {
                try {
                    parseResponse(response, callback);
                } catch (IOException e) {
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
    private void parseResponse(z response, HttpCallback<String> callback)
            throws IOException {
        if (!response.d()) {// 请求失败
            callback.onFailure(response.c(), response.e());
        } else {
            String body = response.h().g();
            // The full body is logged at debug level.
            Logger.d(TAG, "parseResponse body: " + body);
            callback.onSuccess(body);
        }
    }
}
