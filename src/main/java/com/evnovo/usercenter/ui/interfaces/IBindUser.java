/*
 * Callback that receives the updated user info after a successful account bind.
 */
package com.evnovo.usercenter.ui.interfaces;

import evnevia.core.bean.UserInfo;

public interface IBindUser {
    void bindSuccess(UserInfo userInfo);
}
