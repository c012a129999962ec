/*
 * Callbacks a bind-login screen provides for login, SMS sending and saving account info.
 */
package com.evnovo.usercenter.ui.interfaces;

import com.evnovo.usercenter.bean.UserReq;

import evnevia.core.bean.UserInfo;

public interface IBindLogin {
    void iLogin(boolean isPwdLogin ,UserReq req);

    void iSendSms();

    void saveAccount(UserInfo userInfo);
}
