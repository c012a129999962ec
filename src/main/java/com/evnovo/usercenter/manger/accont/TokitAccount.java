/*
 * Handles the app's own user account: SMS or password login, registration, password reset, profile
 * update and binding or unbinding third-party accounts, all through HTTP calls made with NetWork.
 * Most calls that return a UserInfo store it in the userInfo field and then persist it with
 * saveAccount(). saveAccount() writes it to DBManager, puts the token and mobile in SPUtils, and
 * passes Xiaomi IoT credentials to CiotManager through initAccount. Login state comes from the
 * token stored in SPUtils rather than from the field, so the account counts as logged out once
 * clearAccount blanks that token. Each result is reported to the TokitUserManager.UserCallback
 * passed in.
 */
package com.evnovo.usercenter.manger.accont;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.evnovo.usercenter.ui.activity.LoginActivity;
import com.meituan.android.walle.WalleChannelReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.MiTokenInfo;
import evnevia.core.bean.ThirdUsers;
import evnevia.core.bean.UserInfo;
import evnevia.core.http.HttpCallback;
import evnevia.core.manager.DBManager;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.Utils;
import evnevia.iot.common.manager.SubscribeManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;
import evnevia.iot.util.NetWork;

public class TokitAccount implements IAccount,Parcelable {
    /**
     * Context for the SPUtils calls in saveAccount(), clearAccount() and getSessionID(); the
     * Parcel constructor leaves it null.
     */
    private Application app;
    /**
     * In-memory copy of the signed-in user, set from server responses by the login, register,
     * getUserInfo, password and bind or unbind calls and set to null by clearAccount(); isLogin()
     * does not look at it.
     */
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public TokitAccount(Application application){
        this.app = application;
    }


    @Override
    public String getAccountType() {
        return "cmtokit";
    }

    @Override
    public String getNickNameType() {
        return "nickName";
    }

    /**
     * Starts LoginActivity and does not return a result itself. The handler is parked in
     * TokitUserManager under the fixed key "loginUserCallback", and that key is sent as the
     * "callbackKey" extra so the activity can look the handler up again.
     */
    public void login(Context context, TokitUserManager.UserCallback handler) {
        Intent intent=new Intent();
        intent.setClass(context, LoginActivity.class);
        TokitUserManager.getInstance().putUserCallback("loginUserCallback", handler);
        intent.putExtra("callbackKey","loginUserCallback");
        context.startActivity(intent);
    }
    /**
     * Persists a user passed in from outside, with each step guarded by its own null check. The
     * Xiaomi silent login, initAccount and the CiotManager Tokit user info run only when both
     * token and mobile are present. The user id is turned into text by concatenation, for example
     * id 42 becomes "42".
     */
    public void saveAccount(UserInfo myInfo) {
        if (myInfo != null) {
            this.userInfo=myInfo;
            DBManager.getInstance().setUserInfo(myInfo);
            if (myInfo.getToken()!=null)
                SPUtils.getInstance(BaseApplication.getAppContext()).putAccountJson(myInfo.getToken());
            if (myInfo.getMobile() != null){
                SPUtils.getInstance().putUserMobile(myInfo.getMobile());
            }

            if (myInfo.getToken() != null && myInfo.getMobile() != null){
                AccountManger.getInstance().xiaomiSilent();
                initAccount(myInfo);
                CiotManager.getInstance().setTokitUserInfo(myInfo.getToken(), myInfo.getId() + "");

            }
        }
    }
    /**
     * Clears local account state only after the server answers, and calls clearAccount before the
     * handler so the handler already sees the logged-out state.
     */
    public void logout(Context context, TokitUserManager.UserCallback handler) {
        NetWork.post("user-service/api/user/logout", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                clearAccount();
                handler.onSuccess(o);
            }

            // A failure callback that carries code 200 is handled as a completed logout: local
            // state is cleared and the handler gets onSuccess with an empty string.
            @Override
            public void onFailure(int ret, String msg) {
                if (ret==200) {
                    clearAccount();
                    handler.onSuccess("");
                }else {
                    handler.onFailure(ret,msg);
                }
            }
        });
    }

    /**
     * The password is sent as an MD5 hash. Password login sends loginType "" and SMS login sends
     * loginType "1". When both are given, the SMS branch runs second and overwrites loginType with
     * "1", while password and smsCode are both sent.
     */
    public void login(String phone, String sms, String password, final TokitUserManager.UserCallback handler) {
        Map<String, String> param = new ArrayMap<>();
        param.put("mobile", phone);
        if (password != null && !"".equals(password)){
            param.put("password",Utils.md5Encrypt(password));
            param.put("loginType", "");
        }
        if (sms != null && !"".equals(sms)){
            param.put("smsCode", sms);
            param.put("loginType", "1");
        }
        NetWork.post("user-service/api/user/login", param, new HttpCallback<UserInfo>() {
            // The handler is called before saveAccount(), so while it runs isLogin() still
            // reflects the previously stored token.
            @Override
            public void onSuccess(UserInfo myInfo) {
                userInfo=myInfo;
                handler.onSuccess(myInfo);
                saveAccount();
            }

            @Override
            public void onFailure(int ret, String msg) {
                handler.onFailure(ret,msg);
            }
        });
    }
    /**
     * Refreshes the profile from the server with no query parameters.
     */
    public void getUserInfo(final TokitUserManager.UserCallback<UserInfo> userCallback) {
        NetWork.get("user-service/api/user/info", null, new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo myInfo) {
                // A successful response with an empty body is turned into failure code -999.
                if (myInfo == null){
                    userCallback.onFailure(-999,"获取失败");
                    return;
                }
                userInfo = myInfo;
                saveAccount();
                userCallback.onSuccess(myInfo);
            }

            @Override
            public void onFailure(int ret, String msg) {
                userCallback.onFailure(ret, msg);
            }
        });
    }
    /**
     * The scanned uuId is forwarded to the server as a query parameter. The returned user is
     * passed to the caller but is not stored in userInfo or persisted.
     */
    public void scanCodeLogin(String uuId, final TokitUserManager.UserCallback<UserInfo> userCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("uuId",uuId);
        NetWork.get("zwz-user/api/user/scanLogin",map, new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo myInfo) {
                if (userCallback != null) userCallback.onSuccess(myInfo);
            }
            @Override
            public void onFailure(int ret, String msg) {
                userCallback.onFailure(ret,msg);
            }
        });
    }

    /**
     * Sets Xiaomi IoT credentials only when the token info, its access token, the third-party list
     * and a type-"3" entry with a non-empty user id are all present; in every other case the
     * existing Miot credentials in CiotManager are cleared.
     */
    private void initAccount(UserInfo myInfo) {
        if (myInfo == null || myInfo.getMiTokenInfo() == null || TextUtils.isEmpty(myInfo.getMiTokenInfo().getAccess_token()) || myInfo.getThirdUsers() == null) {
            CiotManager.getInstance().clearMiotUserInfo();
            return;
        }

        String miUserId = null;

        // third-party type "3" holds the Xiaomi user id
        for (ThirdUsers u : myInfo.getThirdUsers()) {
            if ("3".equals(u.getType())) {
                miUserId = u.getUserId();
                break;
            }
        }

        if (TextUtils.isEmpty(miUserId)) {
            CiotManager.getInstance().clearMiotUserInfo();
            return;
        }

        // The MAC key, MAC algorithm and expiry from the token info go to CiotManager together
        // with the matched Xiaomi user id.
        MiTokenInfo miTokenInfo = myInfo.getMiTokenInfo();
        String accessToken = miTokenInfo.getAccess_token();
        String accessKey = miTokenInfo.getMac_key();
        String accessType = miTokenInfo.getMac_algorithm();
        long expiresIn = miTokenInfo.getExpires_in();
        CiotManager.getInstance().setMiotUserInfo(accessToken, expiresIn, accessKey, accessType, miUserId);
    }
    /**
     * Persists the current userInfo. Unlike saveAccount(UserInfo), it writes the token and mobile
     * without null checks and does not run the Xiaomi silent login or set the Tokit user info in
     * CiotManager.
     */
    public void saveAccount() {
        if (userInfo == null) return;
        DBManager.getInstance().setUserInfo(userInfo);
        SPUtils.getInstance(app).putAccountJson(userInfo.getToken());
        initAccount(userInfo);
        SPUtils.getInstance().putUserMobile(userInfo.getMobile());
    }

    /**
     * Blanking the stored token is what makes isLogin() return false. The other steps drop the
     * cached "find_cache_name" data, both CiotManager user infos and every device subscription,
     * and then the in-memory user.
     */
    public void clearAccount() {
        SPUtils.getInstance(app).putAccountJson("");
        DBManager.getInstance().deleteCacheDate("find_cache_name");
        CiotManager.getInstance().clearTokitUserInfo();
        CiotManager.getInstance().clearMiotUserInfo();
        SubscribeManager.getInstance().unSubscribeAllDevice();

        userInfo = null;
    }

    /**
     * Reads the token from SPUtils on each call; both null and "" count as logged out.
     */
    public boolean isLogin() {
        return ((getSessionID() !=null) && !("".equals(getSessionID())));
    }

    public String getSessionID() {
        return SPUtils.getInstance(app).getAccountJson();
    }


    /**
     * The id comes from the in-memory user when logged in, from the stored SPUtils id when logged
     * in without a loaded user, and is 0 when logged out. A non-positive id gives "". For example,
     * logged in with userInfo null and a stored id of 7 gives "7".
     */
    @Override
    public String getUserID() {
        int userId = SPUtils.getInstance().getId();
        if (isLogin() && userInfo !=null) {
            userId = userInfo.getId();
        } else if (isLogin()){
            userId = SPUtils.getInstance(app).getId();
        } else {
            userId = 0;
        }

        return userId > 0 ? String.valueOf(userId) : "";
    }

    /**
     * Reads from the in-memory user, so a UserInfo must already be loaded.
     */
    @Override
    public String getNickName() {
        return userInfo.getNickName();
    }

    /**
     * Password and SMS code are added only when non-empty, and the password is hashed as in login.
     */
    public void register(String phone, String sms, String password, IAccount thirdPartyAccount,final TokitUserManager.UserCallback handler) {
        Map<String, String> param = new ArrayMap<>();
        param.put("mobile", phone);
        if (password != null && !"".equals(password)) param.put("password",Utils.md5Encrypt(password));
        if (sms != null && !"".equals(sms)) param.put("smsCode", sms);

        // 三方账号注册
        if (thirdPartyAccount != null) {
            param.put(thirdPartyAccount.getAccountType(), thirdPartyAccount.getUserID());
        }

        // The distribution channel read from the APK by WalleChannelReader is sent only when it is
        // non-empty.
        String channel = WalleChannelReader.getChannel(BaseApplication.getAppContext());
        if (!TextUtils.isEmpty(channel)) {
            param.put("channel", channel);
        }

        NetWork.post("user-service/api/user/register", param, new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo myInfo) {
                userInfo=myInfo;
                handler.onSuccess(myInfo);
                saveAccount();
            }

            @Override
            public void onFailure(int ret, String msg) {
                handler.onFailure(ret,msg);
            }
        });
    }

    /**
     * Both keys come from the account itself; a WXAccount, for example, sends "wechat" with its
     * unionId and "wechatNickName" with its nick name.
     */
    public void accountBind(IAccount weixinAccount, final TokitUserManager.UserCallback handler) {
        Map<String, String> param = new ArrayMap<>();
        param.put(weixinAccount.getAccountType(), weixinAccount.getUserID());
        param.put(weixinAccount.getNickNameType(), weixinAccount.getNickName());
        NetWork.post("/zwz-user/api/user/thirdlogin", param, new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo myInfo) {
                // An empty response body is turned into failure code -999, so userInfo is not
                // overwritten with null.
                if (myInfo == null) {
                    handler.onFailure(-999, "获取失败");
                    return;
                }
                userInfo = myInfo;
                handler.onSuccess(myInfo);
                saveAccount();
            }

            @Override
            public void onFailure(int ret, String msg) {
                handler.onFailure(ret, msg);
            }
        });

    }

    /**
     * Both the SMS code and the MD5 hash of the new password are sent with no empty check. The
     * returned user is stored and persisted as the logged-in account.
     */
    public void updatePwd(String phone, String sms, String password, final TokitUserManager.UserCallback userCallback) {
        Map<String, String> param = new ArrayMap<>();
        param.put("mobile", phone);
        param.put("password", Utils.md5Encrypt(password));
        param.put("smsCode", sms);

        NetWork.post("user-service/api/user/forgetpass", param, new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo myInfo) {
                userInfo = myInfo;
                userCallback.onSuccess(myInfo);
                saveAccount();
            }

            @Override
            public void onFailure(int ret, String msg) {
                userCallback.onFailure(ret, msg);
            }
        });
    }

    /**
     * The caller's map is posted unchanged. The returned UserInfo is only passed on, so userInfo
     * keeps the old profile until getUserInfo or another storing call runs.
     */
    public void updateInfo(Map<String, String> map, final TokitUserManager.UserCallback userCallback) {

        NetWork.post("user-service/api/user/profile/update",map, new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo myInfo) {
                userCallback.onSuccess(myInfo);
            }

            @Override
            public void onFailure(int ret, String msg) {
                userCallback.onFailure(ret,msg);
            }
        });
    }

    public void checkRegister(String phone, final TokitUserManager.UserCallback<Boolean> callback) {
        // The phone number becomes part of the URL path, for example "123" gives
        // "user-service/api/user/check/123".
        NetWork.get(String.format("user-service/api/user/check/%s", phone), null, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isRegister) {
                callback.onSuccess(isRegister);

            }

            @Override
            public void onFailure(int ret, String msg) {
                callback.onFailure(ret, msg);
            }

        });
    }

    /**
     * Asks whether the phone number is already registered with a binding of the given third-party
     * type.
     */
    public void checkOauthRegister(String phone, String thirdType, final TokitUserManager.UserCallback<Boolean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("thirdType",thirdType);

        NetWork.post("user-service/api/user/checkThirdBindRegister",map, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isRegister) {
                callback.onSuccess(isRegister);
            }

            @Override
            public void onFailure(int ret, String msg) {
                callback.onFailure(ret, msg);
            }

        });
    }

    /**
     * Sends the third account's id, nick name and refresh token under that account's own keys. An
     * XMAccount also adds its Xiaomi user id and access token.
     */
    public void bindTokenAccount(final IAccount account, String thirdType, final TokitUserManager.UserCallback<UserInfo> userCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("isRegister", "1");
        param.put("thirdType", thirdType);
        param.put(account.getAccountType(), account.getUserID());
        param.put(account.getNickNameType(), account.getNickName());
        param.put("refreshToken", account.getRefreshToken());
        // 小米授权登录
        if (account instanceof XMAccount) {
            XMAccount xmAccount = (XMAccount) account;
            param.put("xiaomiId", xmAccount.getXmUserId());
            param.put("accessToken", xmAccount.getAccessToken());
        }
        NetWork.post("zwz-user/api/user/bindThirdUser", param, new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo myInfo) {
                userInfo = myInfo;
                saveAccount();
                updataDeviceList();

                if (account instanceof XMAccount){
                    CiotManager.getInstance().saveMiotUserInfo(((XMAccount) account).getInfo());
                }

                userCallback.onSuccess(myInfo);
            }

            // On failure any Miot credentials in CiotManager are cleared before the caller is
            // told.
            @Override
            public void onFailure(int ret, String msg) {
                CiotManager.getInstance().clearMiotUserInfo();
                userCallback.onFailure(ret, msg);
            }
        });
    }


    /**
     * 绑定之后再次刷新设备列表
     */
    private void updataDeviceList() {
        // Results and errors of the refresh are both discarded here.
        CiotManager.getInstance().getWanDevices(new CiotManager.DeviceHandler() {
            @Override
            public void onSucceed(List<CMDevice> list) {

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });

    }


    /**
     * Binds a phone number to a third-party account after SMS verification, and stores the
     * returned user as the logged-in account.
     */
    public void bindOauthAccount(String phone, String sms, IAccount thirdAccount, final TokitUserManager.UserCallback<UserInfo> userCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("isRegister", "1");
        param.put("mobile", phone);
        param.put(thirdAccount.getAccountType(), thirdAccount.getUserID());
        param.put(thirdAccount.getNickNameType(), thirdAccount.getNickName());
        param.put("smsCode", sms);
        NetWork.post("user-service/api/user/bindMobileByThird", param, new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo myInfo) {
                userInfo = myInfo;
                saveAccount();
                userCallback.onSuccess(myInfo);
            }

            @Override
            public void onFailure(int ret, String msg) {
                userCallback.onFailure(ret, msg);
            }
        });
    }

    /**
     * Only the third-party type is sent; the returned user replaces the stored one.
     */
    public void unbindOauthAccount(String thirdType, final TokitUserManager.UserCallback<UserInfo> userCallback){
        Map<String, String> param = new HashMap<>();
        param.put("thirdType", thirdType);
        NetWork.post("user-service/api/user/unbindThirdUser", param, new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo myInfo) {
                userInfo = myInfo;
                saveAccount();
                userCallback.onSuccess(myInfo);
            }

            @Override
            public void onFailure(int ret, String msg) {
                userCallback.onFailure(ret, msg);
            }
        });
    }


    /**
     * Nothing is read from the Parcel, so a rebuilt instance has a null app and a null userInfo.
     */
    protected TokitAccount(Parcel in) {
    }

    /**
     * Writes nothing, which matches the empty Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TokitAccount> CREATOR = new Creator<TokitAccount>() {
        @Override
        public TokitAccount createFromParcel(Parcel in) {
            return new TokitAccount(in);
        }

        @Override
        public TokitAccount[] newArray(int size) {
            return new TokitAccount[size];
        }
    };

    /**
     * This account has no refresh token, so bindTokenAccount would send "" for it.
     */
    @Override
    public String getRefreshToken() {
        return "";
    }
}
