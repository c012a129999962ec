/*
 * Wraps the OkGo HTTP client in a lazily created singleton. initialize must run first, so that
 * OkGo holds the Application; after that, post, postJson and get each build one request with the
 * given headers and pass it to OkGo with the caller's callback, which receives the response.
 */
package evnevia.iot.cloud;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

public class NetWork {

    private static NetWork sInstance;


    /**
     * The outer null test skips the lock once the instance exists, and the inner test stops two
     * threads that both saw null from creating two instances.
     */
    public static NetWork getInstance() {
        if (sInstance == null) {
            synchronized (NetWork.class) {
                if (sInstance == null) {
                    sInstance = new NetWork();
                }
            }
        }
        return sInstance;
    }


    public void initialize(Context context) {
        // The application context is cast to Application, so this throws ClassCastException if
        // that context is not one.
        OkGo.getInstance().init((Application) context.getApplicationContext());
    }


    public void post(String url, HttpParams params, HttpHeaders headers, AbsCallback callback) {
        OkGo.post(url)
                .params(params)
                .headers(headers)
                .execute(callback);
    }


    public void postJson(String url, String json, HttpHeaders headers, AbsCallback callback) {
        OkGo.post(url)
                .upJson(json)
                .headers(headers)
                .execute(callback);
    }


    public void get(String url, HttpParams params, HttpHeaders headers, AbsCallback callback) {
        OkGo.get(url)
                .params(params)
                .headers(headers)
                .execute(callback);
    }

}
