/*
 * Lazily created singleton that sends signed HTTP requests for ICloudServer callers. get, post and
 * postJson each build the same set of headers: a millisecond timestamp, a generated nonce, the
 * stored account JSON as token, appId, vid, version2, and a signature over app id, HTTP method,
 * request path, nonce and timestamp. Each request is then handed to NetWork with a
 * JsonObjectCallback, which reports the body or the error to the given Response. The static
 * currentTime is shared by all callers and is overwritten on every request.
 */
package evnevia.iot.cloud;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.http.RetrofitClient;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.SigUtils;
import evnevia.core.utils.Utils;
import evnevia.iot.common.Constants;
import evnevia.iot.common.manager.UserManager;

public class CloudServer implements ICloudServer {

    private static CloudServer sInstance;
    /**
     * Last timestamp produced by CurrentTime; it is static, so every request and every instance
     * see the same value.
     */
    private static String currentTime;

    private CloudServer() {
    }

    public static CloudServer getInstance() {
        // Double-checked creation: the lock is taken only while sInstance is still null, and the
        // inner check stops a second thread from creating another instance.
        if (sInstance == null) {
            synchronized (CloudServer.class) {
                if (sInstance == null) {
                    sInstance = new CloudServer();
                }
            }
        }

        return sInstance;
    }

    @Override
    public void get(String path, Map params, Response response) {
        String url = Constants.getHost(path);
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        HttpHeaders headers = new HttpHeaders();

        // The signed path is the path with the base URL removed and a leading slash added. For
        // example, "zwz-app/api/device/listUserDevice" becomes
        // "/zwz-app/api/device/listUserDevice", and a full URL that starts with the base URL is
        // reduced to its relative part.
        String urlSign = "/" + path.replace(RetrofitClient.baseUrl, "");

        String accountJson = SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson();
        String nonce = null;
        // The timestamp is taken once and used both as a header and in the signature, so the two
        // always match.
        String timestamp = CurrentTime();

        headers.put("timestamp", timestamp);
        try {
            nonce = Utils.generateNonce();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If nonce generation throws, the nonce header is left out and the signature is still
        // computed with a null nonce.
        if (nonce != null) {
            headers.put("nonce", nonce);
        }
        if (accountJson != null) {
            headers.put("token", accountJson);
        }
        headers.put("appId", "YOUR_APP_ID");
        headers.put("vid", evnevia.core.config.Constants.VID);
        headers.put("version2", "YOUR_APP_ID");

        if (urlSign != null) {
            try {
                // The method string must match the HTTP verb sent: GET here, POST in post and
                // postJson.
                headers.put("signature", SigUtils.toSignature("YOUR_APP_ID", "GET", urlSign, nonce, timestamp));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        NetWork.getInstance().get(url, httpParams, headers, new JsonObjectCallback(response));
    }

    @Override
    public void post(String path, Map params, Response response) {

        String url = Constants.getHost(path);
        HttpHeaders headers = new HttpHeaders();
        String urlSign = "/" + path.replace(RetrofitClient.baseUrl, "");
        String accountJson = SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson();
        String nonce = null;
        String timestamp = CurrentTime();
        headers.put("timestamp", timestamp);
        try {
            nonce = Utils.generateNonce();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (nonce != null) {
            headers.put("nonce", nonce);
        }
        if (accountJson != null) {
            headers.put("token", accountJson);
        }
        headers.put("appId", "YOUR_APP_ID");
        headers.put("vid", evnevia.core.config.Constants.VID);
        headers.put("version2", "YOUR_APP_ID");

        if (urlSign != null) {
            try {
                headers.put("signature", SigUtils.toSignature("YOUR_APP_ID", "POST", urlSign, nonce, timestamp));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        // Params are sent as form parameters, while postJson sends a raw JSON string as the body.
        NetWork.getInstance().post(url, httpParams, headers, new JsonObjectCallback(response));
    }

    @Override
    public void postJson(String path, String json, Response response) {
        String url = Constants.getHost(path);
        HttpHeaders headers = new HttpHeaders();
        String urlSign = "/" + path.replace(RetrofitClient.baseUrl, "");
        String accountJson = SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson();
        String nonce = null;
        String timestamp = CurrentTime();

        headers.put("timestamp", timestamp);
        try {
            nonce = Utils.generateNonce();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (nonce != null) {
            headers.put("nonce", nonce);
        }
        if (accountJson != null) {
            headers.put("token", accountJson);
        }
        headers.put("appId", "YOUR_APP_ID");
        headers.put("vid", evnevia.core.config.Constants.VID);
        headers.put("version2", "YOUR_APP_ID");

        if (urlSign != null) {
            try {
                headers.put("signature", SigUtils.toSignature("YOUR_APP_ID", "POST", urlSign, nonce, timestamp));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        NetWork.getInstance().postJson(url, json, headers, new JsonObjectCallback(response));
    }

    private String getAccessToken() {
        return UserManager.getInstance().getAccessToken();
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        // Overwrites the shared static value; the next CurrentTime call replaces it again.
        CloudServer.currentTime = currentTime;
    }

    public static String CurrentTime() {
        // Each call reads the clock and stores the result, so getCurrentTime returns the timestamp
        // of the latest request.
        currentTime = String.valueOf(System.currentTimeMillis());
        return currentTime;
    }
}
