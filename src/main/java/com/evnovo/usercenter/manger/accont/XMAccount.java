/*
 * Wraps Xiaomi account authorisation. OauthAccount starts XiaomiOAuthorize with the configured app
 * id and redirect URI, using XMWebAuthorizedActivity as the authorisation screen. GetXMInfoTask
 * then resolves the returned future into a JSON profile that is stored in info. The getters read
 * fields from that JSON, and TokitAccount.bindTokenAccount uses getXmUserId, getAccessToken and
 * getInfo. info is written to a Parcel as a JSON string, so it survives when the account is passed
 * in a Parcel.
 */
package com.evnovo.usercenter.manger.accont;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.evnovo.usercenter.manger.task.GetXMInfoTask;
import com.evnovo.usercenter.ui.activity.XMWebAuthorizedActivity;
import com.miot.api.MiotManager;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import evnevia.core.config.SdkConfig;
import evnevia.core.utils.LogUtil;
import evnevia.iot.manager.CiotManager;

import org.json.JSONException;
import org.json.JSONObject;

public class XMAccount implements IAccount, Parcelable {


    /**
     * Starts empty, so every getter returns "" until authorisation stores a profile.
     */
    private JSONObject info = new JSONObject();

    /**
     * Exact, case-sensitive match on the manufacturer string.
     */
    public static boolean isXiaoMi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * The Application argument is not used.
     */
    public XMAccount(Application application) {

    }

    @Override
    public String getAccountType() {
        return "xiaomiun";
    }

    @Override
    public String getNickNameType() {
        return "xiaomiunNickName";
    }

    public JSONObject getInfo() {
        return info;
    }

    private void OauthAccount(final Activity activity, final TokitUserManager.UserCallback<JSONObject> handler) {
        try {
            // Any exception thrown while building the request or starting the task is caught below
            // and reported as failure -1.
            XiaomiOAuthFuture xiaomiOAuthFuture = new XiaomiOAuthorize().setAppId(SdkConfig.getXmAppId()).setRedirectUrl(SdkConfig.getXmRedirectUri()).setKeepCookies(true).setScope(null).setNoMiui(true).setCustomizedAuthorizeActivityClass(XMWebAuthorizedActivity.class).startGetOAuthCode(activity);
            GetXMInfoTask task = new GetXMInfoTask(xiaomiOAuthFuture, activity) {

                @Override
                protected void onPostExecute(Object result) {
                    // Any result that is not a JSONObject, including null, is reported as failure
                    // -1; only a JSON result replaces info.
                    if (result instanceof JSONObject) {
                        JSONObject object = (JSONObject) result;
                        XMAccount.this.info = object;
                        LogUtil.d("XMAccount:" + object.toString());
                        handler.onSuccess(object);
                    } else {
                        handler.onFailure(-1, "授权失败");
                    }

                }
            };
            task.execute("");
        } catch (Exception e) {
            e.printStackTrace();
            handler.onFailure(-1, "授权失败");
        }
    }



    public void bindAccount(Activity activity,final TokitUserManager.UserCallback callback) {
        OauthAccount(activity, new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject myInfo) {
                callback.onSuccess(myInfo);
            }

            @Override
            public void onFailure(int ret, String msg) {
                callback.onFailure(ret, msg);
            }
        });
    }

    public void login(Activity activity,final TokitUserManager.UserCallback handler) {

        OauthAccount(activity, new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject myInfo) {
                handler.onSuccess(myInfo);
            }

            @Override
            public void onFailure(int ret, String msg) {
                handler.onFailure(ret, msg);
            }
        });
    }

    /**
     * Logging out only clears the Miot credentials held by CiotManager; info is left as it is.
     */
    public void logOut() {
        CiotManager.getInstance().clearMiotUserInfo();
    }

    /**
     * Login state comes from the MiotManager people manager, and a missing manager counts as
     * logged out.
     */
    public boolean isLogin() {
        if (MiotManager.getPeopleManager() == null) {
            return false;
        }
        return MiotManager.getPeopleManager().isLogin();
    }

    @Override
    public String getUserID() {
        return info.optString("openId");
    }

    public String getXmUserId() {
        return info.optString("userId");
    }

    @Override
    public String getNickName() {
        return info.optString("nickName");
    }

    /**
     * The "refresh_token" key is snake_case, while the other getters read camelCase keys.
     */
    @Override
    public String getRefreshToken() {
        return info.optString("refresh_token","");
    }

    public String getAccessToken() {
        return info.optString("accessToken");
    }

    /**
     * Does nothing; this class receives the authorisation result only through the task started in
     * OauthAccount.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The whole profile is written as its JSON text, and the Parcel constructor reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(info.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * If the text cannot be parsed, info keeps its initial empty object because the field
     * initializer runs before this body.
     */
    protected XMAccount(Parcel in) {
        try {
            info = new JSONObject(in.readString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<XMAccount> CREATOR = new Creator<XMAccount>() {
        @Override
        public XMAccount createFromParcel(Parcel in) {
            return new XMAccount(in);
        }

        @Override
        public XMAccount[] newArray(int size) {
            return new XMAccount[size];
        }
    };

}
