/*
 * Drives the login screens: password or SMS-code login, sending SMS codes, third-party
 * authorization followed by a server bind/register check, and password reset. Each request goes
 * through LoginNetWorkManager with an anonymous callback. On success the returned UserInfo is
 * saved through AccountManger, and results are reported to an IRegister view that is held only
 * weakly. Other errors become toasts. setWeakReference must be called before results can reach the
 * view, and setActivityWeakReference before any third-party login method, because those methods
 * read the activity reference directly. clearData drops both references.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Activity;
import android.app.Application;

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

public class CancleRemindViewModel extends BaseViewModel {

    /**
     * Activity that is handed to the third-party login calls; it is held weakly so the view model
     * does not keep a finished screen alive.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * View that receives the outcome of each flow; it is always read through currentRegister, so a
     * collected or cleared view is skipped.
     */
    protected WeakReference<IRegister> weakReference;


    public CancleRemindViewModel(Application application) {
        super(application);
    }


    /**
     * Shared by loginPwd and loginSms, which fill different fields of the same request type.
     */
    public  void  login(UserReq userReq)
    {

        LoginNetWorkManager.getInstance().login(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo info) {
                // The account is saved before the view is told, so it is already stored when
                // iLogin runs.
                AccountManger.getInstance().saveAccount(info);
                IRegister register=currentRegister();
                // false marks the successful path; a failure with code 30000 calls the same method
                // with true.
                if(register!=null) register.iLogin(false,userReq);

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Code 30000 is not shown as an error: the view gets iLogin(true, userReq) with
                // the original request, the same signal checkThirdLogin uses to show password
                // input.
                if(code== 30000)
                {
                    IRegister register=currentRegister();
                    if(register!=null) register.iLogin(true,userReq);
                }else if(code==30002)
                {
                    // Code 30002 gets a fixed message saying the entered password is wrong, in
                    // place of the server text.
                    ToastUtils.showToast(BaseApplication.getAppContext(),"输入的密码不正确");
                }else
                {
                    ToastUtils.showToast(BaseApplication.getAppContext(),errorMsg);
                }
            }
        });
    }

    /**
     * 发送验证码
     * @param mobile 手机号
     */
    public void sendSmsCode(String mobile)
    {
        // Only success is forwarded to the view; failures are toasted with the server message.
        LoginNetWorkManager.getInstance().sendSms(mobile, new Callback<String>() {
            @Override
            public void onSucceed(String value) {
                IRegister register=currentRegister();
                if(register!=null)
                {
                    register.iSendSms();
                }

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.showToast(BaseApplication.getAppContext(),errorMsg);

            }
        });
    }

    public  void setActivityWeakReference(Activity activity)
    {
        this.activityWeakReference =new WeakReference<>(activity);
    }

    public void setWeakReference(IRegister weakReference) {
        this.weakReference = new WeakReference<>(weakReference);
    }

    /**
     * Returns null before setWeakReference is called, after clearData, and once the view is
     * collected, so every caller null-checks the result.
     */
    private IRegister currentRegister()
    {
        return weakReference==null?null:weakReference.get();
    }

    public void loginWeChat() {
        // Type 2 selects the unionId branch in getUserCallBack.
        TokitUserManager.getInstance().loginWeiXin(activityWeakReference.get(),getUserCallBack(2));
    }

    public void loginQQ()
    {
        // Type 0 selects the openId branch in getUserCallBack.
        TokitUserManager.getInstance().loginQQ(activityWeakReference.get(),getUserCallBack(0));
    }

    public void loginXiaoMi()
    {
        // Type 3 selects the userId and refresh_token branch in getUserCallBack.
        TokitUserManager.getInstance().loginXiaoMi(activityWeakReference.get(),getUserCallBack(3));
    }

    //账号密码登录
    public void loginPwd(String mobile,String pwd)
    {
        UserReq userReq=new UserReq();
        userReq.setMobile(mobile);
        // The password is sent only as its MD5 hash.
        userReq.setPassword(Utils.md5Encrypt(pwd));
        login(userReq);
    }

    public  void  loginSms(String mobile,String code)
    {
        UserReq userReq=new UserReq();
        userReq.setMobile(mobile);
        userReq.setSmsCode(code);
        // Only the SMS path sets loginType, to "1"; loginPwd leaves it unset.
        userReq.setLoginType(String.valueOf(1));
        login(userReq);
    }


    /**
     *  第三方登录
     */
    private TokitUserManager.UserCallback getUserCallBack(int type)
    {
        // Builds a callback that maps the authorized profile JSON into a UserReq according to
        // type, then passes that request to checkThirdLogin.
        return  new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                UserReq userReq=new UserReq();
                // Types 0 and 2 store a nickname and one account id. Type 3 also fills
                // thirdAccountId and a refresh token. Any other type fills none of these fields
                // but is still sent with its thirdType.
                if(type==0)
                {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccount(jsonObject.optString("openId"));
                }else if(type==3)
                {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccountId(jsonObject.optString("userId"));
                    userReq.setThirdAccount(jsonObject.optString("userId"));
                    userReq.setRefreshToken(jsonObject.optString("refresh_token"));
                }else if(type==2)
                {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccount(jsonObject.optString("unionId"));
                }
                // The numeric type becomes thirdType; for example, loginWeChat passes 2, which is
                // sent as "2".
                userReq.setThirdType(String.valueOf(type));
                checkThirdLogin(userReq);
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showToast(BaseApplication.getAppContext(),"授权失败");
            }
        };
    }

    /**
     * 第三方检测绑定或注册
     * @param userReq
     */

    public  void  checkThirdLogin(UserReq userReq)
    {

        // The server decides the next step: success logs the user in, 30001 asks for a phone
        // binding, and 30000 asks for a password.
        LoginNetWorkManager.getInstance().checkThirdBindRegister(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo info) {
                // 登录成功
                AccountManger.getInstance().saveAccount(info);
                IRegister register=currentRegister();
                // Unlike the success path in login, no request is passed here, so iLogin receives
                // null.
                if(register!=null) register.iLogin(false,null);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if(code==30001)
                {
                    //去绑定手机
                    IRegister register=currentRegister();
                    // The view receives the request built in getUserCallBack, which carries the
                    // nickname, the account and the type.
                    if(register!=null) register.iThirdBindMobile(userReq);

                }else if(code==30000)
                {
                    // For 30000 the error message field is used as the mobile number; it is copied
                    // into the request only when it is non-empty.
                    if(!TextUtils.isEmpty(errorMsg))
                        userReq.setMobile(errorMsg);
                    // 显示输入密码
                    IRegister register=currentRegister();
                    if(register!=null) register.iLogin(true,userReq);

                } else
                {
                    ToastUtils.showToast(BaseApplication.getAppContext(),errorMsg);
                }
            }
        });

    }


    /**
     * After this call currentRegister returns null, so callbacks that are still in flight reach no
     * view.
     */
    public void clearData() {
        if(weakReference!=null)
        {
            weakReference.clear();
            weakReference=null;
        }

        if(activityWeakReference!=null)
        {
            activityWeakReference.clear();
            activityWeakReference=null;
        }


    }

    //忘记密码
    public  void  forgetPassword(String mobile,String smsCode,String password)
    {
        // The reset request is a UserInfo, with the new password MD5-hashed the same way as in
        // loginPwd.
        UserInfo userInfo=new UserInfo();
        userInfo.setPassword(Utils.md5Encrypt(password));
        userInfo.setSmsCode(smsCode);
        userInfo.setMobile(mobile);

        LoginNetWorkManager.getInstance().forgetPassword(new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo info) {

                // A success with no body is routed to onFailed with code 0, so no account is saved
                // and the view gets showError.
                if(info==null)
                {
                    onFailed(0,"接口请求失败");
                    return;
                }

                ToastUtils.showToast(BaseApplication.getAppContext(),"密码修改成功");
                AccountManger.getInstance().saveAccount(info);

                IRegister register=currentRegister();
                // The returned account is saved before loginEnd, as in a normal login.
                if(register!=null) register.loginEnd();


            }

            @Override
            public void onFailed(int code, String errorMsg) {
                IRegister register=currentRegister();
                // Every reset failure, including the empty-body case, goes to the view with its
                // code instead of being toasted.
                if(register!=null) register.showError(code,errorMsg);
            }
        },userInfo);
    }
}
