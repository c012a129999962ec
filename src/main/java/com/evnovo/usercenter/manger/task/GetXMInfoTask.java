/*
 * Finishes a Xiaomi account sign-in in the background. doInBackground reads the SDK future's
 * result, posts its code as a form to the token endpoint, then requests the profile with the new
 * access token. Both answers pass through read(), which strips the server's marker before parsing.
 * Failure is returned rather than thrown, so the caller has to check the result's type: a
 * JSONObject on success, an Exception otherwise.
 */
package com.evnovo.usercenter.manger.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import org.json.JSONObject;

import evnevia.core.config.SdkConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Waits for the Xiaomi account authorization, exchanges its code for tokens and reads the
 * profile. The result is a JSONObject with userId, openId, nickName, accessToken and
 * refresh_token, or the exception that ended the flow (the user cancelled, a call failed).
 */
public class GetXMInfoTask extends AsyncTask<String, Void, Object> {

    private static final String APP_SECRET = "YOUR_XIAOMI_APP_SECRET";
    /**
     * The account server prefixes its JSON answers with this marker.
     */
    private static final String JSON_PREFIX = "&&&START&&&";

    /**
     * Its result is read only inside doInBackground, so any exception that getResult() throws
     * becomes the task's result.
     */
    private final XiaomiOAuthFuture<XiaomiOAuthResults> future;

    public GetXMInfoTask(XiaomiOAuthFuture<XiaomiOAuthResults> future, Activity activity) {
        this.future = future;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            XiaomiOAuthResults results = future.getResult();
            OkHttpClient client = new OkHttpClient();
            JSONObject token = read(client, new Request.Builder()
                    .url("https://account.xiaomi.com/oauth2/token")
                    .post(new FormBody.Builder()
                            .add("client_id", String.valueOf(SdkConfig.getXmAppId()))
                            .add("redirect_uri", SdkConfig.getXmRedirectUri())
                            .add("client_secret", APP_SECRET)
                            .add("grant_type", "authorization_code")
                            .add("code", results.getCode())
                            .build())
                    .build());
            // getString throws when access_token is missing, so a refused exchange ends here, and
            // its JSONException is returned.
            String accessToken = token.getString("access_token");
            // The profile fields sit under data; getJSONObject throws if the answer has no such
            // object.
            JSONObject profile = read(client, new Request.Builder()
                    .url("https://open.account.xiaomi.com/user/profile?clientId=" + SdkConfig.getXmAppId()
                            + "&token=" + accessToken)
                    .build()).getJSONObject("data");
            JSONObject info = new JSONObject();
            info.put("userId", profile.optString("userId"));
            info.put("openId", token.optString("openId"));
            info.put("nickName", profile.optString("miliaoNick"));
            info.put("accessToken", accessToken);
            info.put("refresh_token", token.optString("refresh_token"));
            return info;
        } catch (Exception e) {
            // Handed back as an ordinary result value, so AsyncTask delivers it on the same path
            // as a success.
            return e;
        }
    }

    private static JSONObject read(OkHttpClient client, Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            // Example: a body of &&&START&&&{"result":"ok"} is parsed as {"result":"ok"}, and a
            // body without the marker is parsed as it is.
            return new JSONObject(body.startsWith(JSON_PREFIX) ? body.substring(JSON_PREFIX.length()) : body);
        }
    }
}
