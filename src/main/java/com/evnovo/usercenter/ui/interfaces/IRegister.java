/*
 * View callbacks for registration and login: login, SMS sending, binding a mobile to a third-party
 * account, login counting, login end, and error display by resource id or by code and message.
 */
package com.evnovo.usercenter.ui.interfaces;

import com.evnovo.usercenter.bean.UserReq;

public interface IRegister {
    void iLogin(boolean isPwdLogin ,UserReq req);

    void iSendSms();

    void iThirdBindMobile(UserReq req);

    void increaseLoginCount();

    void loginEnd();

    void showErrorById(int resId);

    void showError(int code, String msg);
}
