package com.evnovo.evnevia.common;

import android.content.Context;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.LoginEnd;
import evnevia.core.bean.UserInfo;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SPUtils;

/**
 * The signed-in app account as the cooker screens see it. The account itself is kept by the user
 * centre: its session token and user id are read from the same store on every call, and a login
 * this class asks for is made on the user centre's login screen.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private Context context;
    private LoginCallback pendingCallback;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private UserManager() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private SPUtils store() {
        return SPUtils.getInstance(context != null ? context : BaseApplication.getAppContext());
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return store().getAccountJson();
    }

    /**
     * 0 when nobody is signed in.
     */
    public long getUserId() {
        return isLogin() ? store().getId() : 0;
    }

    /**
     * The signed-in user's id and token, or null when nobody is signed in.
     */
    public UserInfo getUserInfo() {
        if (!isLogin()) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.setId(store().getId());
        user.setToken(getToken());
        user.setMobile(store().getUserMobile());
        return user;
    }

    public boolean checkLogin(Context context) {
        return checkLogin(context, null);
    }

    /**
     * True when a user is signed in. Otherwise the login screen is opened and false is returned;
     * the callback then learns how that login ended.
     */
    public boolean checkLogin(Context context, LoginCallback callback) {
        if (isLogin()) {
            return true;
        }
        pendingCallback = callback;
        if (callback != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startLogin(context);
        return false;
    }

    public void startLogin(Context context) {
        RouterActivityPath.startLoginActivity();
    }

    /**
     * Reads the account again after the login screen has returned, and settles a waiting
     * callback.
     */
    public void refreshUserInfo(Context context) {
        LoginCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            if (isLogin()) {
                callback.onLoginSuccess();
            } else {
                callback.onLoginFailure();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEnd(LoginEnd event) {
        refreshUserInfo(context);
    }
}
