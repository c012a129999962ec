/*
 * Completes a third-party login by binding a mobile number: it sends an SMS code, then posts the
 * mobile, the code and the third-party account fields through LoginNetWorkManager.thirdLogin. On
 * success the account is saved through AccountManger and the IBindLogin view gets iLogin(false,
 * request). Code 30000 calls iLogin(true, request), the same signal CancleRemindViewModel uses for
 * password input, and other failures are toasted. setWeakReference must be called before any
 * result arrives.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.ui.interfaces.IBindLogin;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.utils.ToastUtils;

public class LoginBindViewModel extends BaseViewModel {

    protected WeakReference<IBindLogin> weakReference;

    public LoginBindViewModel(Application application) {
        super(application);
    }

    public  void setWeakReference(IBindLogin weakReference)
    {
        this.weakReference=new WeakReference<>(weakReference);
    }


    public void loginSms() {

    }


    public void sendSmsCode(String mobile) {

        // Only success is forwarded to the view; a failure is toasted with the server message.
        LoginNetWorkManager.getInstance().sendSms(mobile, new Callback<String>() {
            @Override
            public void onSucceed(String value) {
                if (weakReference.get() != null) {
                    weakReference.get().iSendSms();
                }

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.showToast(BaseApplication.getAppContext(), errorMsg);

            }
        });
    }

    //第三方登录
    public  void login(String mobile,String code,String thirdCode,String nickName,String thirdType,String userId,String refreshToken)
    {

        // The request carries both the SMS fields and the third-party identity, including the
        // userId and refresh token that getUserCallBack fills only for type 3.
        UserReq userReq=new UserReq();
        userReq.setMobile(mobile);
        userReq.setSmsCode(code);
        userReq.setThirdAccount(thirdCode);
        userReq.setThirdAccountId(userId);
        userReq.setThirdNickName(nickName);
        userReq.setThirdType(thirdType);
        userReq.setRefreshToken(refreshToken);
        // loginType "1" matches CancleRemindViewModel.loginSms, the other request that is sent
        // with an SMS code.
        userReq.setLoginType(String.valueOf(1));
        LoginNetWorkManager.getInstance().thirdLogin(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo info) {
                AccountManger.getInstance().saveAccount(info);
                IBindLogin listener = weakReference.get();
                if (listener != null) {
                    listener.iLogin(false,userReq);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Code 30000 returns the same request to the view with true; every other code only
                // shows the server message.
                if(code== 30000)
                {
                    IBindLogin listener = weakReference.get();
                    if (listener != null) {
                        listener.iLogin(true,userReq);
                    }
                }else {
                    ToastUtils.showToast(BaseApplication.getAppContext(), errorMsg);
                }
            }
        });

    }
}
