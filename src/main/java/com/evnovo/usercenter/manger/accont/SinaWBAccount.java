/*
 * Signs a user in with Weibo and hands the profile to a TokitUserManager callback. The constructor
 * registers the app key and redirect URI with WbSdk. OauthAccount authorizes through an
 * SsoHandler, then makes an asynchronous users/show request with the new token. The handler
 * receives the raw profile JSON, while info keeps openId and nickName for the getters. The host
 * Activity must forward onActivityResult so mSsoHandler can finish authorization. Only mAuthInfo
 * is parcelled.
 */
package com.evnovo.usercenter.manger.accont;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

import evnevia.core.config.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaWBAccount implements IAccount, Parcelable {

    /**
     * The only field written to a parcel, so a restored copy keeps the app configuration but no
     * user data.
     */
    private AuthInfo mAuthInfo;
    /**
     * Created fresh on each OauthAccount call; while it is null, onActivityResult does nothing.
     */
    private SsoHandler mSsoHandler;
    /**
     * Filled during login with openId and nickName, which the getters read with "" as the default.
     */
    private JSONObject info = new JSONObject();

    /**
     * WbSdk.install runs here, so it has already happened before any authorize call.
     */
    public SinaWBAccount(Application application) {
        mAuthInfo = new AuthInfo(application, SdkConfig.getWbAppKey(), SdkConfig.getWbRedirectUri(), null);
        WbSdk.install(application, mAuthInfo);

    }


    /**
     * A restored copy has an empty info and no SsoHandler until OauthAccount runs again.
     */
    protected SinaWBAccount(Parcel in) {
        mAuthInfo = in.readParcelable(AuthInfo.class.getClassLoader());
    }

    private void OauthAccount(final Activity activity, final TokitUserManager.UserCallback<JSONObject> handler) {

        mSsoHandler = new SsoHandler(activity);
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
                try {
                    info.put("access_token", oauth2AccessToken);
                    info.put("openId", oauth2AccessToken.getUid());
                    AsyncWeiboRunner asyncWeiboRunner = new AsyncWeiboRunner(activity.getApplicationContext());
                    WeiboParameters params = new WeiboParameters(SdkConfig.getWbAppKey());
                    // The profile request needs the token string and uid from the authorization
                    // result.
                    params.put("access_token", oauth2AccessToken.getToken());
                    params.put("uid", oauth2AccessToken.getUid());
                    asyncWeiboRunner.requestAsync("https://api.weibo.com/2/users/show.json", params, "GET", new RequestListener() {
                        @Override
                        public void onComplete(String s) {
                            try {
                                JSONObject json = new JSONObject(s);
                                info.put("access_token", oauth2AccessToken);
                                info.put("nickName", json.optString("name"));
                                // The handler gets the parsed profile response, not info.
                                handler.onSuccess(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // An unparseable response is reported as code -1 with the parser's
                                // message.
                                handler.onFailure(-1, e.getMessage());
                            }
                        }

                        @Override
                        public void onWeiboException(WeiboException e) {
                            handler.onFailure(-1, e.getMessage());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void cancel() {
                // Cancelling authorization is reported as code -1 with a fixed failure text.
                handler.onFailure(-1, "授权失败");
            }

            @Override
            public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                // SDK connection errors always use code -1; only the message comes from the SDK.
                handler.onFailure(-1, wbConnectErrorMessage.getErrorMessage());
            }
        });
    }

    /**
     * Passes OauthAccount's result straight through; login is identical.
     */
    public void bindAccount(Activity activity, final TokitUserManager.UserCallback handler) {
        OauthAccount(activity, new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject weiBoInfo) {
                handler.onSuccess(weiBoInfo);
            }

            @Override
            public void onFailure(int error, String errorMsg) {
                handler.onFailure(error, errorMsg);
            }
        });
    }

    public void login(Activity activity, final TokitUserManager.UserCallback handler) {
        OauthAccount(activity, new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject weiBoInfo) {
                handler.onSuccess(weiBoInfo);
            }

            @Override
            public void onFailure(int error, String errorMsg) {
                handler.onFailure(error, errorMsg);
            }
        });
    }

    /**
     * Reports false unconditionally; no session check is made.
     */
    public boolean isLogin() {
        return false;
    }



    /**
     * Every request code is forwarded and left to the SDK to filter, unlike the QQ wrapper.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }


    }

    @Override
    public String getUserID() {
        return info != null ? info.optString("openId", "") : "";
    }

    @Override
    public String getNickName() {
        return info != null ? info.optString("nickName", "") : "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mAuthInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SinaWBAccount> CREATOR = new Creator<SinaWBAccount>() {
        @Override
        public SinaWBAccount createFromParcel(Parcel in) {
            return new SinaWBAccount(in);
        }

        @Override
        public SinaWBAccount[] newArray(int size) {
            return new SinaWBAccount[size];
        }
    };

    @Override
    public String getAccountType() {
        return "weibo";
    }

    @Override
    public String getNickNameType() {
        return "weiboNickName";
    }

    /**
     * No refresh token is kept, so this is always "".
     */
    @Override
    public String getRefreshToken() {
        return "";
    }


}
