/*
 * Keeps the signed-in user's session for the user center: the user record in the database, the
 * token and mobile in preferences, and the linked IoT managers. saveAccount stores a server
 * UserInfo and, when it has both a token and a mobile, starts an asynchronous silent refresh whose
 * credentials reach CiotManager only if the user has a bound third-party entry of type "3".
 * isXiaoMiLogin(Activity) is the gate callers use: it opens login or starts binding, and the
 * binding result comes back through getUserCallBack, bindThirdUser and saveAccount again.
 * clearAccount undoes the same state.
 */
package com.evnovo.usercenter.manger.accont;

import android.app.Activity;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.bean.XiMiSilent;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;

import java.util.List;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.ThirdUsers;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.event.UmengRegisterEvent;
import evnevia.core.event.XiaoMiEvent;
import evnevia.core.event.XiaoMiLoginEvent;
import evnevia.core.manager.DBManager;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.CMIOT;
import evnevia.iot.common.manager.SubscribeManager;
import evnevia.iot.manager.CiotManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Lazily created singleton, so the isShow flag is shared by every caller in the process.
 */
public class AccountManger {
    /**
     * Volatile so the double-checked getInstance never hands another thread a reference to an
     * object still being built.
     */
    private static volatile AccountManger accountManger;
    public static String popWindowId;
    public static boolean isNewTask;


    /**
     * Set after the first code 500 failure of the silent refresh and never cleared here, so
     * XiaoMiEvent is posted at most once per process.
     */
    boolean isShow=false;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static AccountManger getInstance() {
        if (accountManger == null) {
            synchronized (AccountManger.class) {
                if (accountManger == null) {
                    accountManger = new AccountManger();
                }
            }
        }
        return accountManger;
    }

    /**
     * A null userInfo does nothing. A record without a token or mobile is still saved to the
     * database, but the event, the silent refresh and the CiotManager hand-off run only when both
     * are present.
     */
    public void saveAccount(UserInfo userInfo) {
        if (userInfo != null) {
            DBManager.getInstance().setUserInfo(userInfo);
            if (userInfo.getToken() != null)
                SPUtils.getInstance(BaseApplication.getInstance()).putAccountJson(userInfo.getToken());
            if (userInfo.getMobile() != null)
                SPUtils.getInstance().putUserMobile(userInfo.getMobile());

            if (userInfo.getToken() != null && userInfo.getMobile() != null) {
                EventBus.getDefault().post(new UmengRegisterEvent());

                xiaomiSilent();
                // The numeric id is turned into text by concatenation, so id 42 is passed as "42".
                CiotManager.getInstance().setTokitUserInfo( userInfo.getToken(), userInfo.getId()+"");
            }

        }
    }

    /**
     * Asynchronous: it returns at once. On success the refresh result is forwarded only when the
     * stored user has a complete type "3" entry, with getXiaoMiNum supplying its account id.
     */
    public void xiaomiSilent() {
        UserNetWorkManager.getInstance().silentRefresh(new Callback<XiMiSilent>() {
            @Override
            public void onSucceed(XiMiSilent xiMiSilent) {
                if (AccountManger.getInstance().isXiaoMiLogin()) {
                    CiotManager.getInstance().setMiotUserInfo(xiMiSilent.access_token, xiMiSilent.expires_in,
                            xiMiSilent.mac_key, xiMiSilent.mac_algorithm, AccountManger.getInstance().getXiaoMiNum());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only server code 500 raises the event, and only once; every failure is logged.
                if (code == 500&&!isShow) {
                    EventBus.getDefault().post(new XiaoMiEvent());
                    isShow=true;
                }
                LogUtil.e("xiaomiSilent"+msg);
            }
        });
    }



    /**
     * Emptying the stored token is what makes isLogin and checkUserToken treat the user as signed
     * out. The calls after it tear down device subscriptions, CiotManager credentials, a cached
     * list and the third-party session.
     */
    public void clearAccount() {
        DBManager.getInstance().cleanUserInfo();
        SPUtils.getInstance(BaseApplication.getInstance()).putAccountJson("");
        SPUtils.getInstance().putUserMobile("");
        SubscribeManager.getInstance().unSubscribeAllDevice();
        CiotManager.getInstance().clearMiotUserInfo();
        DBManager.getInstance().deleteCacheDate("find_cache_name");
        TokitUserManager.getInstance().logOutXm();
    }

    public UserInfo getUserInfo() {
        return DBManager.getInstance().getUserInfo();
    }

    /**
     * The token is stored under the account-json preference by saveAccount, so this returns the
     * raw token string.
     */
    public String getUserToken() {
        return SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson();
    }

    /**
     * Signed in means only that a non-empty token is stored; the database record is not checked.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    public void startLoginActivity() {
        RouterActivityPath.startLoginActivity();
    }


    /**
     * The binding result flows through getUserCallBack("3") into bindThirdUser, which posts
     * XiaoMiLoginEvent either way.
     */
    public void toLoginXiaomi(Activity activity) {
        TokitUserManager.getInstance().bindXmAccount(activity, getUserCallBack("3"));

    }


    /**
     * Returns true only when a token exists and the stored user has a type "3" entry with
     * non-empty account and account id. Otherwise it returns false but has already started either
     * the login screen or the binding flow. Callers learn the binding outcome later from
     * XiaoMiLoginEvent.
     */
    public boolean isXiaoMiLogin(Activity activity) {
        if (isLogin()) {
            UserInfo userInfo = getUserInfo();
            boolean isXiaomi = false;
            if (userInfo.getThirdUsers() != null) {
                for (int j = 0; j < userInfo.getThirdUsers().size(); j++) {
                    ThirdUsers thirdUsers = userInfo.getThirdUsers().get(j);
                    if (thirdUsers.getType().equals("3") && !TextUtils.isEmpty(thirdUsers.getThirdAccount()) && !TextUtils.isEmpty(thirdUsers.getThirdAccountId())) {
                            isXiaomi = true;
                    }
                }
            }
            if (!isXiaomi) {
                toLoginXiaomi(activity);
            }
            return isXiaomi;
        } else {
            startLoginActivity();
        }
        return false;
    }

    /**
     * Same test without side effects. The stored user info must exist, because it is dereferenced
     * without a null check.
     */
    public boolean isXiaoMiLogin() {
        boolean isXiaomi=false;
        UserInfo userInfo = getUserInfo();
        if (userInfo.getThirdUsers() != null) {
            for (int j = 0; j < userInfo.getThirdUsers().size(); j++) {
                ThirdUsers thirdUsers = userInfo.getThirdUsers().get(j);
                if (thirdUsers.getType().equals("3") && !TextUtils.isEmpty(thirdUsers.getThirdAccount()) && !TextUtils.isEmpty(thirdUsers.getThirdAccountId())) {
                    isXiaomi=true;
                }
            }
        }
        return isXiaomi;
    }

    /**
     * Returns the account id of the last matching type "3" entry. If entries with ids "a" then "b"
     * both match, "b" wins; with none, "".
     */
    public String getXiaoMiNum() {
        String openid="";
        UserInfo userInfo = getUserInfo();
        if (userInfo.getThirdUsers() != null) {
            for (int j = 0; j < userInfo.getThirdUsers().size(); j++) {
                ThirdUsers thirdUsers = userInfo.getThirdUsers().get(j);
                if (thirdUsers.getType().equals("3") &&!TextUtils.isEmpty(thirdUsers.getThirdAccount())&& !TextUtils.isEmpty(thirdUsers.getThirdAccountId())) {
                    openid=thirdUsers.getThirdAccountId();
                }
            }
        }
        return openid;
    }


    /**
     * Turns the third-party SDK's JSON into a bind request. Only type "3" copies fields from it:
     * userId fills both account and account id.
     */
    private TokitUserManager.UserCallback getUserCallBack(final String type) {
        return new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                UserReq userReq=new UserReq();
                if(type.equals("3")) {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccountId(jsonObject.optString("userId"));
                    userReq.setThirdAccount(jsonObject.optString("userId"));
                    userReq.setRefreshToken(jsonObject.optString("refresh_token"));
                }
                // Set for every type, so a non-"3" type still produces a request carrying only the
                // type.
                userReq.setThirdType(type);
                bindThirdUser(userReq);
            }

            @Override
            public void onFailure(int error, String errorMsg) {
                // An authorization failure only shows a toast; no XiaoMiLoginEvent is posted,
                // unlike a server-side bind failure.
                ToastUtils.showToast(BaseApplication.getAppContext(),"授权失败");
            }
        };
    }

    /**
     * bind  第三方设置
     */
    public void bindThirdUser(UserReq userReq) {
        // On success the returned UserInfo replaces the saved account through saveAccount, which
        // can start another silent refresh before the success event is posted.
        LoginNetWorkManager.getInstance().bindThirdUser(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                AccountManger.getInstance().saveAccount(userInfo);
                EventBus.getDefault().post(new XiaoMiLoginEvent(true));
                ToastUtils.showToast(BaseApplication.getAppContext(), BaseApplication.getAppContext().getResources().getString(R.string.account_binding_success));
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                EventBus.getDefault().post(new XiaoMiLoginEvent(false));
                // The return value is ignored here; only the call is made.
                CMIOT.getInstance().isXiaoMSdkiLogin();
                ToastUtils.showToast(BaseApplication.getAppContext(), msg);
            }
        });
    }

    /**
     * Uses the same token check as isLogin, but only opens the login screen and returns nothing.
     */
    public void checkUserToken() {

        if (TextUtils.isEmpty(SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson())) {
            RouterActivityPath.startLoginActivity();
        }
    }


}
