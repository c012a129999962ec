package com.evnovo.usercenter.manger.accont;

import android.os.Parcelable;

/**
 * A third-party login account. It is Parcelable so it can travel in an Intent or a Bundle.
 */
public interface IAccount extends Parcelable {

    /**
     * @return 返回用户登录的账号类型，如weixin，qq，weibo
     */
    String getAccountType();

    /**
     * @return 返回用户登录账号的ID
     */
    String getUserID();

    /**
     * @return 返回用户登录账号的昵称
     */
    String getNickName();

    /**
     * @return 返回用户登录账号昵称的类型，如weixinNickName，qqNickName
     */
    String getNickNameType();

    /**
     * @return 返回用户刷新登录用的token
     */
    String getRefreshToken();

}
