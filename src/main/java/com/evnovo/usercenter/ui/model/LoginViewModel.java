/*
 * Runs the login screen's account flows: password and SMS-code login, sending SMS codes,
 * third-party login and password reset. Password and SMS login build a UserReq and send it through
 * login(). Third-party login gets a JSON profile from TokitUserManager, maps it into a UserReq in
 * getUserCallBack and submits it through checkThirdLogin. On success the returned UserInfo is
 * saved with AccountManger before the IRegister listener is told; listed error codes go to the
 * listener and the rest become toasts. The listener and the activity are held weakly, set through
 * their setters and dropped by clearData.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.evnovo.usercenter.ui.interfaces.IRegister;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;

import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {


    /**
     * Activity passed to TokitUserManager for third-party authorization; setActivityWeakReference
     * must run before any third-party login.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * UI callback for results, read only through getListener, so a cleared or collected reference
     * is skipped silently.
     */
    protected WeakReference<IRegister> weakReference;

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * @param userReq 手机号+密码登录或者手机号+验证码登录
     */
    public void login(UserReq userReq) {
        // Shared by loginPwd and loginSms. On success the account is stored first, then the
        // listener gets iLogin(false, userReq). Error code 30000 yields iLogin(true, userReq) with
        // the same request, 30002 shows a fixed wrong-password toast, and any other code toasts
        // the server message.
        LoginNetWorkManager.getInstance().login(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                AccountManger.getInstance().saveAccount(userInfo);
                IRegister listener = getListener();
                if (listener != null) listener.iLogin(false,userReq);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (errorCode == 30000) {
                    IRegister listener = getListener();
                    if (listener != null) listener.iLogin(true,userReq);
                } else if (errorCode == 30002) {
                    ToastUtils.showToast(BaseApplication.getAppContext(), "输入的密码不正确");
                } else {
                    ToastUtils.showToast(BaseApplication.getAppContext(), errorMessage);
                }

            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(String mobile) {
        // Only success reaches the listener, through iSendSms; the response string is ignored and
        // failures toast the server message.
        LoginNetWorkManager.getInstance().sendSms(mobile, new Callback<String>() {
            @Override
            public void onSucceed(String basicRespose) {
                IRegister listener = getListener();
                if (listener != null) {
                    listener.iSendSms();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                ToastUtils.showToast(BaseApplication.getAppContext(), errorMessage);

            }
        });
    }

    public void setActivityWeakReference(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    public void setWeakReference(IRegister iRegister) {
        weakReference = new WeakReference<>(iRegister);
    }

    /**
     * Returns null both when no listener was ever set and when clearData or garbage collection
     * emptied the reference, so every caller null-checks.
     */
    private IRegister getListener() {
        WeakReference<IRegister> ref = weakReference;
        return ref == null ? null : ref.get();
    }


    /**
     * 微信登录
     */
    public void loginWeChat() {
        // The number given to getUserCallBack becomes the request's thirdType and picks which JSON
        // fields are read: 2 here, 0 for loginQQ, 3 for loginXiaoMi.
        TokitUserManager.getInstance().loginWeiXin(activityWeakReference.get(), getUserCallBack(2));
    }

    /**
     * qq登录
     */
    public void loginQQ() {
        TokitUserManager.getInstance().loginQQ(activityWeakReference.get(), getUserCallBack(0));
    }

    /**
     * 小米登录
     */
    public void loginXiaoMi() {
        TokitUserManager.getInstance().loginXiaoMi(activityWeakReference.get(), getUserCallBack(3));
    }

    /**
     * 手机号+密码登录
     */
    public void loginPwd(String phoneNumber, String pwd) {
        UserReq userReq = new UserReq();
        userReq.setMobile(phoneNumber);
        // The password is sent as Utils.md5Encrypt's hash; forgetPassword hashes new passwords the
        // same way.
        userReq.setPassword(Utils.md5Encrypt(pwd));
        login(userReq);

    }

    /**
     * 手机号+验证码 登录
     *
     * @param smsCode     短信验证码
     */
    public void loginSms(String phoneNumber, String smsCode) {
        UserReq userReq = new UserReq();
        userReq.setMobile(phoneNumber);
        userReq.setSmsCode(smsCode);
        // Only SMS login sets loginType, to "1"; loginPwd leaves it unset.
        userReq.setLoginType(String.valueOf(1));
        login(userReq);
    }

    /**
     * @param type 第三方登录回调
     */
    private TokitUserManager.UserCallback getUserCallBack(int type) {
        // Type 0 takes nickName and openId; type 3 uses userId as both account and account id and
        // also forwards refresh_token; type 2 takes unionId. Any other type fills no third-party
        // fields but still sets thirdType. optString returns an empty string for absent keys, so
        // missing fields do not throw.
        return new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                UserReq userReq = new UserReq();
                if (type == 0) {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccount(jsonObject.optString("openId"));
                } else if (type == 3) {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccountId(jsonObject.optString("userId"));
                    userReq.setThirdAccount(jsonObject.optString("userId"));
                    String refresh_token = jsonObject.optString("refresh_token");
                    userReq.setRefreshToken(refresh_token);

                } else if (type == 2) {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccount(jsonObject.optString("unionId"));
                }

                userReq.setThirdType(String.valueOf(type));
                checkThirdLogin(userReq);
            }

            // Every authorization failure, whatever its code, shows one generic toast and sends no
            // request.
            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showToast(BaseApplication.getAppContext(), "授权失败");
            }
        };
    }

    /**
     * 第三方登录
     */
    public void checkThirdLogin(UserReq userReq) {
        // Success saves the account and reports iLogin(false, null). Error 30001 hands the request
        // to iThirdBindMobile; 30000 first copies a non-empty errorMessage into the request's
        // mobile, then reports iLogin(true, userReq); other codes toast the message.
        LoginNetWorkManager.getInstance().checkThirdBindRegister(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                AccountManger.getInstance().saveAccount(userInfo);
                IRegister listener = getListener();
                if (listener != null) listener.iLogin(false,null);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (errorCode == 30001) {
                    IRegister listener = getListener();
                    if (listener != null) listener.iThirdBindMobile(userReq);
                } else if (errorCode == 30000) {
                    if (!TextUtils.isEmpty(errorMessage))
                        userReq.setMobile(errorMessage);
                    IRegister listener = getListener();
                    if (listener != null) listener.iLogin(true,userReq);
                }else {
                    ToastUtils.showToast(BaseApplication.getAppContext(), errorMessage);
                }
            }

        });
    }


    /**
     * After this, pending callbacks find no listener and do nothing.
     */
    public void clearData() {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }


    public void forgetPassword(String phoneNumer, String smsCode, String pwd) {


        UserInfo userInfo = new UserInfo();
        userInfo.setPassword(Utils.md5Encrypt(pwd));
        userInfo.setSmsCode(smsCode);
        userInfo.setMobile(phoneNumer);

        LoginNetWorkManager.getInstance().forgetPassword(new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                // A success with no body is rerouted to onFailed(0, ...), so the listener gets
                // showError instead of a saved account. This parameter shadows the request object
                // built above.
                if (userInfo == null) {
                    onFailed(0, "接口请求失败");
                    return;
                }

                ToastUtils.showToast(BaseApplication.getAppContext(), "密码修改成功");
                AccountManger.getInstance().saveAccount(userInfo);
                IRegister listener = getListener();
                if (listener != null) listener.loginEnd();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                IRegister listener = getListener();
                if (listener != null) listener.showError(errorCode, errorMessage);
            }
        }, userInfo);
    }

}
