/*
 * Callbacks for privacy data: a failure with code and message, loaded user info, and login end.
 */
package com.evnovo.usercenter.ui.interfaces;

import evnevia.core.bean.UserInfo;

public interface IPrivacy {
    void onFailed(int code, String msg);

    void onGetPrivacyData(UserInfo userInfo);

    void onLoginEnd();
}
