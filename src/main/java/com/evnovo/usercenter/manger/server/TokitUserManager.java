/*
 * Gives the app a single entry point to its own account and to QQ, WeChat, Xiaomi and Weibo
 * accounts, mostly by delegating to one of five account objects. The primary TokitAccount handles
 * registration, login by credentials, profile updates, binding and unbinding, while the
 * third-party objects run authorization flows that need an Activity. init must have run before any
 * primary-account method is used, because those use tokitAccount without a null check; the
 * third-party bind, login and Xiaomi logout methods instead call init on demand. It also keeps a
 * string-keyed registry of UserCallback objects that other code can store and look up later.
 */
package com.evnovo.usercenter.manger.server;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import com.evnovo.usercenter.manger.accont.IAccount;
import com.evnovo.usercenter.manger.accont.QQAccount;
import com.evnovo.usercenter.manger.accont.SinaWBAccount;
import com.evnovo.usercenter.manger.accont.TokitAccount;
import com.evnovo.usercenter.manger.accont.WXAccount;
import com.evnovo.usercenter.manger.accont.XMAccount;

import java.util.HashMap;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.UserInfo;
import evnevia.core.http.HttpCallback;
import evnevia.core.utils.Utils;
import evnevia.iot.util.NetWork;

/**
 * 功能:集成所有账号接口，负责自身账号和第三方绑定,应用使用统一入口
 */

public class TokitUserManager {
    /**
     * Created eagerly when the class loads; the constructor does nothing, so every account field
     * stays null until init runs.
     */
    private static final TokitUserManager ourInstance = new TokitUserManager();
    private TokitAccount tokitAccount;
    private QQAccount qqAccount;
    private WXAccount wxAccount;
    private XMAccount xmAccount;
    private SinaWBAccount sinaWBAccount;
    /**
     * Backing store for putUserCallback and getUserCallback; starts empty and nothing in this
     * class removes entries.
     */
    private ArrayMap<String, UserCallback> callbackArrayMap = new ArrayMap<>();

    public static TokitUserManager getInstance() {
        return ourInstance;
    }

    private TokitUserManager() {
    }

    /**
     * 初始化各账号
     *
     * @param application
     */
    public void init(Application application) {
        // Each call builds all five account objects anew, replacing any created earlier, so a
        // later on-demand init also swaps out accounts that were already set.
        tokitAccount = new TokitAccount(application);
        qqAccount = new QQAccount(application);
        wxAccount = new WXAccount(application);
        xmAccount = new XMAccount(application);
        sinaWBAccount = new SinaWBAccount(application);
    }

    /**
     * 检查是否登陆过
     *
     * @return
     */
    public boolean isLogin() {

        // Reflects only the primary account; third-party login state is not consulted. Throws a
        // NullPointerException if init has not run.
        return tokitAccount.isLogin();
    }

    public boolean isLoginXm() {

        // Reads the Xiaomi account directly without the lazy init used elsewhere, so init must
        // already have run.
        return xmAccount.isLogin();
    }

    /**
     * 获取userId
     *
     * @return
     */
    public String getUserId() {
        // Returns an empty string rather than null when not logged in, so callers can test with
        // isEmpty.
        if (isLogin())
            return tokitAccount.getUserID();
        return "";
    }

    /**
     * The session ID is what serves as the token here, with the same empty-string fallback as
     * getUserId.
     */
    public String getToken() {
        if (isLogin())
            return tokitAccount.getSessionID();
        return "";

    }

    /**
     * 获取当前账号信息，用于UI显示
     *
     * @return UserInfo
     */
    public UserInfo getUserInfo() {
        // No login check, unlike getUserId, so this returns whatever the primary account holds
        // even when logged out.
        return tokitAccount.getUserInfo();
    }


    /**
     * 检查授权
     *
     * @param iAccount
     * @param callback
     */
    public void checkAuthorize(final IAccount iAccount, final UserCallback callback) {
        // The check runs through the primary account, which receives the third-party account
        // object to bind against.
        tokitAccount.accountBind(iAccount, callback);
    }

    /**
     * 注册,首次授权
     *
     * @param phone
     * @param pwd
     * @param smsCode
     * @param authorizeUser
     * @param callback
     */
    public void authorizeRegister(String phone, String pwd, String smsCode, IAccount authorizeUser, UserCallback callback) {
        // The third-party account is passed so registration and first authorization happen in one
        // request.
        tokitAccount.register(phone, pwd, smsCode, authorizeUser, callback);
    }

    /**
     * 注册，不带授权账号
     *
     * @param phone
     * @param pwd
     * @param smsCode
     * @param callback
     */
    public void register(String phone, String pwd, String smsCode, UserCallback callback) {
        // Same call as authorizeRegister but with a null third-party account, so registration
        // happens without any binding.
        tokitAccount.register(phone, pwd, smsCode, null, callback);
    }

    /**
     * 获取短信验证
     *
     * @param phone
     * @param callback
     */
    public void getSMS(String phone, HttpCallback<String> callback) {
        // The phone number is formatted into the path, e.g. phone "123" gives
        // "user-service/api/sms/send/123"; this goes through NetWork rather than the account
        // objects, with null as the second argument.
        NetWork.get(String.format("user-service/api/sms/send/%s", phone), null, callback);
    }

    /**
     * 检查用户是否注册过,用于账号密码注册
     *
     * @param account  账号
     * @param callback Boolean  true已注册，false未注册
     */
    public void checkRegister(String account, UserCallback<Boolean> callback) {
        // The Boolean reaching the callback means true for already registered and false for not
        // registered, per the parameter doc.
        tokitAccount.checkRegister(account, callback);
    }

    /**
     * 检查第三方用户是否已经注册过
     *
     * @param openId
     * @param userType   授权方式
     * @param userCallback
     */
    public void checkOauthRegister(String openId, String userType, UserCallback<Boolean> userCallback) {
        tokitAccount.checkOauthRegister(openId, userType, userCallback);
    }

    /**
     * 绑定第三方账号
     *
     * @param openid
     * @param loginType  绑定类型
     * @param authorizeUser
     * @param callback
     */
    public void bindOauthAccount(String openid, String loginType, IAccount authorizeUser, UserCallback<UserInfo> callback) {
        tokitAccount.bindOauthAccount(openid, loginType, authorizeUser, callback);
    }
    public void bindTokenAccount(IAccount authorizeUser,String token, UserCallback<UserInfo> callback) {
        tokitAccount.bindTokenAccount(authorizeUser,token,callback);
    }

    /**
     * 绑定小米账号,需要Activity
     *
     * @param activity
     * @param callback
     */
    public void bindXmAccount(Activity activity, UserCallback callback) {
        // If init never ran, it runs here with the application from BaseApplication; that also
        // recreates the other four account objects.
        if (xmAccount == null)
            init(BaseApplication.getInstance());
        xmAccount.bindAccount(activity, callback);
    }

    /**
     * 绑定微信账号,需要Activity
     *
     * @param activity
     * @param callback
     */
    public void bindWxAccount(Activity activity, UserCallback callback) {
        if (wxAccount == null)
            init(BaseApplication.getInstance());
        wxAccount.bindAccount(activity, callback);
    }

    /**
     * 绑定QQ账号,需要Activity
     *
     * @param activity
     * @param callback
     */
    public void bindQqAccount(Activity activity, UserCallback callback) {
        if (qqAccount == null)
            init(BaseApplication.getInstance());
        qqAccount.bindAccount(activity, callback);
    }

    /**
     * 绑定微博账号
     *
     * @param activity
     * @param callback
     */
    public void bindWbAccount(Activity activity, UserCallback callback) {
        if (sinaWBAccount == null)
            init(BaseApplication.getInstance());
        sinaWBAccount.bindAccount(activity, callback);
    }


    /**
     * 解绑第三方账号
     *
     * @param type     第三方授权 0-微信 1-qq 2-微博 3-小米,
     * @param callback
     */
    public void unbindOauthAccount(String type, UserCallback<UserInfo> callback) {
        // Starts at -1, so any type outside "0" to "3" leaves it there and skips the Xiaomi
        // logout.
        int bindType = -1;
        // Maps the parameter to a reversed index: "0" gives 3, "1" gives 2, "2" gives 1, "3" gives
        // 0. For example type "3", Xiaomi per the parameter doc, yields 0.
        switch (type) {
            case "0":
                bindType = 3;
                break;
            case "1":
                bindType = 2;
                break;
            case "2":
                bindType = 1;
                break;
            case "3":
                bindType = 0;
                break;
            default:
                break;
        }
        // Only bindType 0 triggers the extra step: the local Xiaomi session is ended before the
        // server unbind request is sent.
        if (bindType == 0) {
            //小米
            logOutXm();
        }

        // The original type string, not the computed bindType, is what the primary account
        // receives.
        tokitAccount.unbindOauthAccount(type, callback);

    }

    /**
     * 修改昵称
     *
     * @param nickName
     * @param callback
     */
    public void updateNickName(String nickName, UserCallback callback) {
        // Each profile update sends a one-entry map, so only that single field is passed to
        // updateInfo.
        Map<String, String> par = new HashMap<>();
        par.put("nickName", nickName);
        tokitAccount.updateInfo(par, callback);
    }

    /**
     * 修改性别
     *
     * @param man
     * @param callback
     */
    public void updateSex(String man, UserCallback callback) {
        Map<String, String> par = new HashMap<>();
        par.put("sex", man);
        tokitAccount.updateInfo(par, callback);
    }

    /**
     * 修改生日
     *
     * @param bri
     * @param callback
     */
    public void updateBirthday(String bri, UserCallback callback) {
        Map<String, String> par = new HashMap<>();
        par.put("birthday", bri);
        tokitAccount.updateInfo(par, callback);
    }

    /**
     * 更新头像,url,接口使用
     *
     * @param iconUrl
     * @param callback
     */
    public void updateHeadPic(String iconUrl, UserCallback callback) {
        Map<String, String> par = new HashMap<>();
        par.put("iconUrl", iconUrl);
        tokitAccount.updateInfo(par, callback);
    }




    /********************************************被动更新个人中心信息******************************************************/

    /**
     * 获取个人中心信息
     *
     * @param callback
     */
    public void getUserInfo(UserCallback<UserInfo> callback) {
        tokitAccount.getUserInfo(callback);
    }

    /**
     * 扫码登录
     *
     * @param qrcode
     * @param callback
     */
    public void scanCodeLogin(String qrcode, UserCallback<UserInfo> callback) {
        tokitAccount.scanCodeLogin(qrcode, callback);
    }

    /**
     * 忘记密码
     *
     * @param newPwd
     * @param callback
     */
    public void updatePwd(String newPwd, UserCallback callback) {
        Map<String, String> par = new HashMap<>();
        //密码加密
        par.put("password", Utils.md5Encrypt(newPwd));
        tokitAccount.updateInfo(par, callback);
    }


    /**
     * 修改密码
     *
     * @param phone
     * @param newPwd
     * @param oldPassword
     * @param callback
     */
    public void updatePwd(String phone, String newPwd, String oldPassword, UserCallback callback) {
        // Unlike the one-argument overload, no hashing is done here; both passwords go to the
        // primary account as given.
        tokitAccount.updatePwd(phone, newPwd, oldPassword, callback);
    }


    /***********************************登录**************************************************************/
    /**
     * 喜蜜登录,唤起喜蜜登录界面
     *
     * @param activity
     * @param callback
     */
    public void loginTokit(Activity activity,UserCallback callback) {
        // Uses the Activity to open the primary account's login screen; the credential-based
        // overload below skips any UI.
        tokitAccount.login(activity,callback);
    }

    /**
     * 退出账号和小米账号
     * @param context
     * @param callback
     */
    public void logOut(Context context,UserCallback callback) {
        // The two logouts start back to back: the Xiaomi logout runs as soon as the primary logout
        // call returns, without waiting for its callback.
        tokitAccount.logout(context,callback);
        logOutXm();
    }

    /**
     * 登出小米账号
     */
    public void logOutXm() {
        // Guarded by lazy init because unbindOauthAccount and logOut call this even when no Xiaomi
        // flow has run.
        if (xmAccount == null)
            init(BaseApplication.getInstance());
        xmAccount.logOut();
    }

    /**
     * 喜蜜登录
     *
     * @param userName
     * @param pwd
     * @param smsCode
     * @param callback
     */
    public void loginTokit(String userName, String pwd, String smsCode, UserCallback callback) {
        tokitAccount.login(userName, pwd, smsCode, callback);
    }

    /**
     * qq授权登录,需要Activity参数
     *
     * @param activity
     * @param callback
     */
    public void loginQQ(Activity activity, UserCallback callback) {
        if (qqAccount == null)
            init(BaseApplication.getInstance());
        qqAccount.login(activity, callback);
    }

    /**
     * 微信授权登录,需要Activity参数
     *
     * @param activity
     * @param callback
     */
    public void loginWeiXin(Activity activity, UserCallback callback) {
        if (wxAccount == null)
            init(BaseApplication.getInstance());

        wxAccount.login(activity, callback);
    }

    /**
     * 小米授权登录,需要Activity参数
     *
     * @param activity
     * @param callback
     */
    public void loginXiaoMi(Activity activity, UserCallback callback) {
        if (xmAccount == null)
            init(BaseApplication.getInstance());
        xmAccount.login(activity, callback);
    }

    /**
     * 微博授权,需要Activity参数
     *
     * @param activity
     * @param callback
     */
    public void loginWb(Activity activity, UserCallback callback) {
        if (sinaWBAccount == null)
            init(BaseApplication.getInstance());
        sinaWBAccount.login(activity, callback);
    }

    /**
     * 该接口需要外部透传，才能支持授权返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No null checks here, so init must have run first. The QQ, Weibo and WeChat accounts each
        // receive every result, and the Xiaomi account is not forwarded results.
        qqAccount.onActivityResult(requestCode, resultCode, data);
        sinaWBAccount.onActivityResult(requestCode, resultCode, data);
        wxAccount.onActivityResult(requestCode, resultCode, data);

    }

    public QQAccount getQqAccount() {
        return qqAccount;
    }

    public WXAccount getWxAccount() {
        return wxAccount;
    }

    public TokitAccount getTokitAccount() {
        return tokitAccount;
    }

    /**
     * Result contract shared by the account flows: onSuccess carries the typed result, onFailure a
     * numeric code and message.
     */
    public interface UserCallback<T> {
        /**
         * 成功
         *
         * @param t
         */
        void onSuccess(T t);

        /**
         * 失败
         */
        void onFailure(int code, String msg);
    }

    public void putUserCallback(String key, UserCallback callback) {
        // Storing under a key that is already present replaces the earlier callback.
        callbackArrayMap.put(key, callback);
    }

    public UserCallback getUserCallback(String key) {
        // Returns null when no callback was stored under the key.
        return callbackArrayMap.get(key);
    }
}
