/*
 * Wraps WeChat authorisation through the WeChat open SDK. The constructor registers the configured
 * app id and, in debug builds, sends SDK logs to LogUtil. login and bindAccount both call
 * OauthAccount, which parks the callback in TokitUserManager under "wechat" and sends an auth
 * request. onActivityResult must come after that request: it takes the parked callback, removes
 * it, and exchanges the returned code through GetWXInfoTask. The resulting JSON becomes info,
 * which getUserID and getNickName read.
 */
package com.evnovo.usercenter.manger.accont;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.evnovo.usercenter.manger.task.GetWXInfoTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;

import evnevia.core.config.AppConfig;
import evnevia.core.config.SdkConfig;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.ToastUtils;

import org.json.JSONObject;

public class WXAccount implements IAccount, Parcelable {

    /**
     * Created and registered once in the public constructor; null on instances rebuilt from a
     * Parcel.
     */
    private IWXAPI wxApi;
    /**
     * Holds the profile JSON from GetWXInfoTask; it starts empty, so the getters return "" until
     * authorisation succeeds.
     */
    private JSONObject info = new JSONObject();

    public WXAccount(Application application) {
        wxApi = WXAPIFactory.createWXAPI(application, SdkConfig.getWxAppId(), AppConfig.DEBUG);
        wxApi.registerApp(SdkConfig.getWxAppId());
        if (AppConfig.DEBUG) {
            // SDK verbose output goes to info level and warnings go to debug level.
            wxApi.setLogImpl(new ILog() {
                @Override
                public void v(String s, String s1) {
                    LogUtil.i(s + s1);
                }

                @Override
                public void d(String s, String s1) {
                    LogUtil.d(s + s1);
                }

                @Override
                public void i(String s, String s1) {
                    LogUtil.i(s + s1);
                }

                @Override
                public void w(String s, String s1) {
                    LogUtil.d(s + s1);
                }

                @Override
                public void e(String s, String s1) {
                    LogUtil.e(s + s1);
                }
            });
        }
    }


    @Override
    public String getAccountType() {
        return "wechat";
    }

    @Override
    public String getNickNameType() {
        return "wechatNickName";
    }


    /**
     * The callback key and req.state are both the account type "wechat". The toast is the only
     * step that depends on the install check.
     */
    private void OauthAccount(Activity activity,final TokitUserManager.UserCallback<JSONObject> handler) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(activity, "微信客户端未安装！");
        }
        TokitUserManager.getInstance().putUserCallback(getAccountType(), handler);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = getAccountType();
        wxApi.sendReq(req);

    }


    /**
     * info is replaced before the callback runs, so getUserID() inside the callback already
     * returns the new unionId. A null result is reported as failure -1.
     */
    private void getUserInfo(String code, final TokitUserManager.UserCallback<JSONObject> callback) {
        GetWXInfoTask task = new GetWXInfoTask(code) {
            @Override
            protected void onPostExecute(JSONObject myInfo) {
                if (myInfo != null) {
                    WXAccount.this.info = myInfo;
                    callback.onSuccess(myInfo );
                } else {
                    callback.onFailure(-1, "授权失败");
                }
            }
        };
        task.execute();
    }

    public void login(Activity activity, final TokitUserManager.UserCallback handler) {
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

    public boolean isLogin() {
        return false;
    }

    @Override
    public String getUserID() {
        return info == null ? "" : info.optString("unionId");
    }

    @Override
    public String getNickName() {
        return info == null ? "" : info.optString("nickName");
    }

    @Override
    public String getRefreshToken() {
        return "";
    }

    /**
     * requestCode is ignored. The callback is removed before it is used, so a second result for
     * the same request finds none and returns early.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TokitUserManager.UserCallback callback =TokitUserManager.getInstance().getUserCallback(getAccountType());
        if (callback == null) return;
        TokitUserManager.getInstance().putUserCallback(getAccountType(), null);

        // On RESULT_OK the "code" extra is exchanged for the profile; any other result code
        // reports failure -1.
        if (resultCode == Activity.RESULT_OK) {
            String code = data.getStringExtra("code");
            getUserInfo(code, callback);
        } else {
            callback.onFailure(-1, "授权失败");
        }
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public String getAccessToken() {
        return null;
    }

    public String getAvatarUrl() {
        return null;
    }




    /**
     * Restores no state: info is the initial empty object and wxApi is null.
     */
    protected WXAccount(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WXAccount> CREATOR = new Creator<WXAccount>() {
        @Override
        public WXAccount createFromParcel(Parcel in) {
            return new WXAccount(in);
        }

        @Override
        public WXAccount[] newArray(int size) {
            return new WXAccount[size];
        }
    };

}
