/*
 * Runs the two HTTP calls of a WeChat login off the main thread. doInBackground sends the
 * authorization code to the token endpoint and checks that both access_token and openid came back.
 * It then uses that pair to fetch the user profile and copies four fields into a new JSONObject.
 * Both requests go through get(), which uses one OkHttpClient per run and parses each body as
 * JSON. Any exception, from the network or from a body that is not JSON, ends the task with null,
 * as does either of the two checks.
 */
package com.evnovo.usercenter.manger.task;

import android.os.AsyncTask;

import org.json.JSONObject;

import evnevia.core.config.SdkConfig;
import evnevia.core.utils.LogUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Exchanges the code of a WeChat authorization for an access token, then reads the user's
 * profile. The result holds openId, unionId, nickName and headPic; it is null when either call
 * fails.
 */
public class GetWXInfoTask extends AsyncTask<Void, Void, JSONObject> {

    /**
     * Sent as the secret parameter of the token request, next to the app id from SdkConfig.
     */
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private final String code;

    public GetWXInfoTask(String code) {
        this.code = code;
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        try {
            OkHttpClient client = new OkHttpClient();
            JSONObject token = get(client, "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + SdkConfig.getWxAppId()
                    + "&secret=" + APP_SECRET + "&code=" + code + "&grant_type=authorization_code");
            String accessToken = token.optString("access_token");
            String openId = token.optString("openid");
            // optString gives an empty string for a missing key, so an error answer without these
            // fields is caught here rather than by the profile call.
            if (accessToken.isEmpty() || openId.isEmpty()) {
                LogUtil.e("GetWXInfoTask token:" + token);
                return null;
            }
            JSONObject user = get(client, "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken
                    + "&openid=" + openId);
            // optInt returns 0 when errcode is absent, so a normal profile passes; a non-zero code
            // means the service answered with an error.
            if (user.optInt("errcode") != 0) {
                LogUtil.e("GetWXInfoTask user:" + user);
                return null;
            }
            JSONObject info = new JSONObject();
            info.put("openId", openId);
            // The profile's unionid wins, and the token answer's unionid is the fallback; if
            // neither has one, the result gets an empty string.
            info.put("unionId", user.optString("unionid", token.optString("unionid")));
            info.put("nickName", user.optString("nickname"));
            info.put("headPic", user.optString("headimgurl"));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static JSONObject get(OkHttpClient client, String url) throws Exception {
        // try-with-resources closes the response and its body even when the JSON parsing throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
