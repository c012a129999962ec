/*
 * Signs a user in with QQ through the Tencent SDK and hands the result to a TokitUserManager
 * callback. The constructor restores a still-valid cached session. OauthAccount runs two steps:
 * the SDK login, then a profile request made with the token just set, and each step adds fields to
 * info. The host Activity must forward onActivityResult here so the SDK can deliver the login
 * result to the listener kept in loginIUiListener. A parcelled copy keeps only info, so it has no
 * SDK instance.
 */
package com.evnovo.usercenter.manger.accont;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import evnevia.core.config.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the Tencent SDK. info collects openId, access_token, nickName and avatarUrl during login, and only
 * info is parcelled.
 */
public class QQAccount implements IAccount, Parcelable {

    /**
     * Stays null if createInstance throws, and is never set on a parcel-restored copy. isLogin,
     * getAccessToken and OauthAccount dereference it directly.
     */
    private Tencent mTencent = null;
    /**
     * One mutable object shared by the constructor and both login steps. The success callback
     * receives this same instance, not a copy.
     */
    private JSONObject info = new JSONObject();
    /**
     * Kept as a field because onActivityResult must pass the very listener given to login back to
     * the SDK. It is replaced on each OauthAccount call.
     */
    private IUiListener loginIUiListener;

    /**
     * The session is loaded and cached only when the SDK reports it valid; otherwise info stays
     * empty. Any exception is caught, so construction always succeeds.
     */
    public QQAccount(Application application) {
        try {
            mTencent = Tencent.createInstance(SdkConfig.getQqAppId(), application);
            if (mTencent.checkSessionValid(SdkConfig.getQqAppId())) {
                JSONObject jsonObject = mTencent.loadSession(SdkConfig.getQqAppId());
                mTencent.initSessionCache(jsonObject);
                String openId = jsonObject.optString("openid");
                String token = jsonObject.optString("access_token");
                info.put("openId", openId);
                info.put("access_token", token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The field initializer runs before this body, so unreadable parcel text leaves info as an
     * empty object.
     */
    protected QQAccount(Parcel in) {
        String s = in.readString();
        try {
            info = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void OauthAccount(final Activity activity, final TokitUserManager.UserCallback<JSONObject> handler) {

        loginIUiListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Log.d("QQLoginAdapter", "onComplete: ");
                // Any result that is not a JSON object is reported as failure code -1.
                if (o instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) o;
                    String openid = jsonObject.optString("openid");
                    String accessToken = jsonObject.optString("access_token");
                    long expires = jsonObject.optLong("expires_in");
                    try {
                        mTencent.setOpenId(openid);
                        // The SDK takes the lifetime as text; a missing expires_in reads as 0 and
                        // is passed as "0".
                        mTencent.setAccessToken(accessToken, String.valueOf(expires));
                        info.put("openId", openid);
                        info.put("access_token", accessToken);
                        // Must come after setOpenId and setAccessToken, since the profile request
                        // is built from the token just set on mTencent.
                        UserInfo userInfo = new UserInfo(activity.getApplicationContext(), mTencent.getQQToken());
                        userInfo.getUserInfo(new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                if (o instanceof JSONObject) {
                                    try {
                                        String name = ((JSONObject) o).optString("nickname");
                                        info.put("nickName", name);
                                        info.put("avatarUrl", ((JSONObject) o).optString("figureurl_qq_2"));
                                        // The handler gets info itself, so it carries openId,
                                        // access_token, nickName and avatarUrl rather than the raw
                                        // profile.
                                        handler.onSuccess(info);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(UiError uiError) {
                                handler.onFailure(uiError.errorCode, uiError.errorMessage);
                            }

                            @Override
                            public void onCancel() {
                                handler.onFailure(-1, "授权失败");
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    handler.onFailure(-1, "授权失败");
                }
            }

            @Override
            public void onError(UiError uiError) {
                Log.d("QQLoginAdapter", "onError: ");
                handler.onFailure(uiError.errorCode, uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                Log.d("QQLoginAdapter", "onCancel: ");
                handler.onFailure(-1, "授权失败");
            }
        };

        mTencent.login(activity, "all", loginIUiListener);
    }


    /**
     * Forwards OauthAccount's result unchanged; login does exactly the same.
     */
    public void bindAccount(Activity activity, final TokitUserManager.UserCallback handler) {
        OauthAccount(activity, new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject qqInfo) {
                handler.onSuccess(qqInfo);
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
            public void onSuccess(JSONObject qqInfo) {
                handler.onSuccess(qqInfo);
            }

            @Override
            public void onFailure(int error, String errorMsg) {
                handler.onFailure(error, errorMsg);
            }
        });
    }

    /**
     * Needs both a valid SDK session and a known openId.
     */
    public boolean isLogin() {
        return mTencent.isSessionValid() && mTencent.getOpenId() != null;
    }

    /**
     * Success is reported with the string "ok", not account data; any exception becomes code -1.
     */
    public void logout(Activity activity, TokitUserManager.UserCallback handler) {
        try {
            mTencent.logout(activity);
            handler.onSuccess("ok");
        } catch (Exception e) {
            e.printStackTrace();
            handler.onFailure(-1, "Exception");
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

    public String getAvatarUrl() {
        return info != null ? info.optString("avatarUrl", "") : "";
    }

    /**
     * Read from the SDK's current token, not from info, so it reflects the latest setAccessToken.
     */
    public String getAccessToken() {
        return mTencent.getQQToken().getAccessToken();
    }

    /**
     * Only these two request codes are forwarded; results for other codes are ignored here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // QQ SDK login / api request codes
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginIUiListener);
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only info is written; the SDK instance and listener are not parcelled.
        dest.writeString(info.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QQAccount> CREATOR = new Creator<QQAccount>() {
        @Override
        public QQAccount createFromParcel(Parcel in) {
            return new QQAccount(in);
        }

        @Override
        public QQAccount[] newArray(int size) {
            return new QQAccount[size];
        }
    };

    @Override
    public String getAccountType() {
        return "qq";
    }

    @Override
    public String getNickNameType() {
        return "qqNickName";
    }

    @Override
    public String getRefreshToken() {
        return "";
    }
}
