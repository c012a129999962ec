/*
 * Drives registration. sendSmsCode asks LoginNetWorkManager to send a code to the phone and tells
 * the IRegister listener on success. register submits the UserReq and saves the returned UserInfo
 * through AccountManger. Failures of both calls are ignored, so the caller hears nothing on error.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.ui.interfaces.IRegister;

import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;

public class RegisterViewModel extends BaseViewModel {
    public RegisterViewModel(Application application) {
        super(application);
    }

    /**
     * 发送短信
     */
    public void sendSmsCode(String phone, IRegister listener)
    {
        LoginNetWorkManager.getInstance().sendSms(phone, new Callback<String>() {
            @Override
            public void onSucceed(String s) {
                // Only success reaches the listener; the listener is held by this callback until
                // the request completes.
                listener.iSendSms();
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }

    /**
     * 发注册请求
     */
    public void register(UserReq userReq)
    {
        LoginNetWorkManager.getInstance().register(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                // Saving the account is the only effect; no view is told that registration
                // finished.
                AccountManger.getInstance().saveAccount(userInfo);
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }
}
