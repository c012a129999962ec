/*
 * Backs a screen that links and unlinks external sign-in accounts for the current user, keyed by
 * type codes "0" to "3". onClick checks the cached UserInfo through getBindType. An already-linked
 * type opens a confirm dialog from unBindDialog, whose confirm button calls unBindUser. An
 * unlinked type starts the matching TokitUserManager authorization with a callback from
 * getUserCallBack, which builds a UserReq and passes it to bindThirdUser. Both server replies save
 * the returned UserInfo through AccountManger, replace the cached copy and, when the activity is
 * still reachable, refresh it through PowerActivity.updateUi. setUserInfo and
 * setActivityWeakReference must be called before onClick, since it reads both.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.evnovo.usercenter.ui.activity.PowerActivity;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseModel;
import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.ThirdUsers;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;

import org.json.JSONObject;

public class PowerViewModel extends BaseViewModel {

    /**
     * Cached profile whose third-user list decides whether a type is linked; set by setUserInfo
     * and replaced by each successful bind or unbind reply.
     */
    private UserInfo userInfo;
    /**
     * Held weakly so this view model does not keep the activity alive; clearData empties and nulls
     * it.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * On success it toasts the binding-success string and sets the XM token state in SPUtils to
     * false; on failure it toasts the error text received.
     */
    private TokitUserManager.UserCallback bindAccount = new TokitUserManager.UserCallback() {
        @Override
        public void onSuccess(Object o) {
            ToastUtils.showToast(getApplication(), getApplication().getResources().getString(R.string.account_binding_success));
            SPUtils.getInstance().putXMTokenState(false);
        }

        @Override
        public void onFailure(int i, String s) {
            ToastUtils.showToast(getApplication(), s);
        }
    };

    public PowerViewModel(Application application) {
        super(application);
    }

    public PowerViewModel(Application application, BaseModel model) {
        super(application, model);
    }
    public void setUserInfo(UserInfo userInfo)
    {
        this.userInfo=userInfo;
    }

    public void setActivityWeakReference(Activity activity)
    {
        this.activityWeakReference=new WeakReference<>(activity);
    }

    /**
     * Each of the four rows maps to one type code, and the same code is passed to the linked
     * check, the dialog and the authorization callback, so the three must stay in step. The weakly
     * held activity is cast to PowerActivity to reach its fragment manager for showing the dialog.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.ll_qq) {
            if (getBindType("0")) {
                PowerActivity powerActivity = (PowerActivity) activityWeakReference.get();
                unBindDialog("0").show(powerActivity.getSupportFragmentManager(), null);
            } else {
                TokitUserManager.getInstance().bindQqAccount(activityWeakReference.get(), getUserCallBack("0"));
            }

        } else if (view.getId() == R.id.ll_xiaomi) {
            if (getBindType("3")) {
                PowerActivity powerActivity = (PowerActivity) activityWeakReference.get();
                unBindDialog("3").show(powerActivity.getSupportFragmentManager(), null);
            } else {
                TokitUserManager.getInstance().bindXmAccount(activityWeakReference.get(), getUserCallBack("3"));
            }

        } else if (view.getId() == R.id.ll_weixin) {
            if (getBindType("2")) {
                PowerActivity powerActivity = (PowerActivity) activityWeakReference.get();
                unBindDialog("2").show(powerActivity.getSupportFragmentManager(), null);
            } else {
                TokitUserManager.getInstance().bindWxAccount(activityWeakReference.get(), getUserCallBack("2"));
            }
        } else if (view.getId() == R.id.ll_weibo) {
            if (getBindType("1")) {
                PowerActivity powerActivity = (PowerActivity) activityWeakReference.get();
                unBindDialog("1").show(powerActivity.getSupportFragmentManager(), null);
            } else {
                TokitUserManager.getInstance().bindWbAccount(activityWeakReference.get(), getUserCallBack("1"));
            }

        }
    }

    /**
     * After this, bindThirdUser and unBindUser replies find a null reference and skip the UI
     * refresh, though their toasts still show.
     */
    public void clearData() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }

    /**
     * true 绑定了 false 没有绑定
     *
     * @param type 0 qq 1wb 2 wx 3XM
     */
    private boolean getBindType(String type) {
        // A type counts as linked only if some entry of that type has a non-empty account, and a
        // null profile or list means not linked. Example: entries (type "2", account "") and (type
        // "2", account "abc") give true for "2", while entries of type "2" that all have empty
        // accounts give false.
        if (userInfo != null && userInfo.getThirdUsers() != null) {
            for (int i = 0; i < userInfo.getThirdUsers().size(); i++) {
                if (userInfo.getThirdUsers().get(i).getType().equals(type) && !TextUtils.isEmpty(userInfo.getThirdUsers().get(i).getThirdAccount())) {
                    return true;
                }

            }

            return false;
        } else {
            return false;
        }

    }

    /**
     * Like getBindType, this skips entries of the type whose account is empty. It returns the
     * first entry with an account, or null when there is none.
     */
    private ThirdUsers getBindData(String type) {
        if (userInfo != null && userInfo.getThirdUsers() != null) {
            for (int i = 0; i < userInfo.getThirdUsers().size(); i++) {
                if (userInfo.getThirdUsers().get(i).getType().equals(type)) {
                    if (!TextUtils.isEmpty(userInfo.getThirdUsers().get(i).getThirdAccount())) {
                        return userInfo.getThirdUsers().get(i);
                    } else {
                        continue;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }


    /**
     * 回调接收清求
     */
    private TokitUserManager.UserCallback getUserCallBack(String type) {
        // Keys are read with optString, so a missing key yields an empty string rather than an
        // exception. Type "3" stores userId as both account and account id and also passes
        // refresh_token. Type "1" copies name into both nickname fields. An unknown code leaves
        // only the third type set.
        return new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                UserReq userReq = new UserReq();
                if (type.equals("0")) {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccount(jsonObject.optString("openId"));
                } else if (type.equals("3")) {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccountId(jsonObject.optString("userId"));
                    userReq.setThirdAccount(jsonObject.optString("userId"));
                    userReq.setRefreshToken(jsonObject.optString("refresh_token"));
                } else if (type.equals("2")) {
                    userReq.setThirdNickName(jsonObject.optString("nickName"));
                    userReq.setThirdAccount(jsonObject.optString("unionId"));
                } else if (type.equals("1")) {
                    userReq.setThirdAccount(jsonObject.optString("id"));
                    userReq.setNickName(jsonObject.optString("name"));
                    userReq.setThirdNickName(jsonObject.optString("name"));
                }
                userReq.setThirdType(type);
                bindThirdUser(userReq);
            }

            @Override
            public void onFailure(int i, String s) {
                // Any failure shows the same fixed message; the code and text received are not
                // shown.
                ToastUtils.showToast(BaseApplication.getAppContext(), "授权失败");
            }
        };


    }

    /**
     * 绑定第三方账号
     */
    public void bindThirdUser(UserReq userReq) {
        // The reply becomes both the saved account and the cached userInfo, so the next
        // getBindType call sees the server's view of the links.
        LoginNetWorkManager.getInstance().bindThirdUser(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                AccountManger.getInstance().saveAccount(userInfo);
                PowerViewModel.this.userInfo = userInfo;
                PowerActivity powerActivity = activityWeakReference == null ? null : (PowerActivity) activityWeakReference.get();
                if (powerActivity != null) {
                    powerActivity.updateUi(PowerViewModel.this.userInfo);
                }
                ToastUtils.showToast(BaseApplication.getAppContext(), getApplication().getResources().getString(R.string.account_binding_success));
            }

            @Override
            public void onFailed(int i, String s) {
                ToastUtils.showToast(BaseApplication.getAppContext(), s);
                // Unless AccountManger reports an XM login, the XM session in TokitUserManager is
                // logged out; this check runs after a failed bind of any type.
                if (!AccountManger.getInstance().isXiaoMiLogin()) {
                    logOutXm();
                }

            }
        });
    }

    /**
     * 解绑第三方账号
     */
    private void unBindUser(String type) {
        // getBindData returns null when no entry of this type has an account. The dialog path only
        // gets here after getBindType found such an entry, so a match is expected. Only types "0"
        // and "3" copy nickname and account fields; other types send just the third type.
        ThirdUsers thirdUsers = getBindData(type);
        UserReq userReq = new UserReq();
        if (type.equals("0")) {
            userReq.setThirdNickName(thirdUsers.getThirdNickName());
            userReq.setThirdAccount(thirdUsers.getThirdAccount());
        } else if (type.equals("3")) {
            userReq.setThirdNickName(thirdUsers.getThirdNickName());
            userReq.setThirdAccountId(thirdUsers.getThirdAccountId());
            userReq.setThirdAccount(thirdUsers.getThirdAccount());

        }
        userReq.setThirdType(type);
        LoginNetWorkManager.getInstance().unbindThirdUser(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                AccountManger.getInstance().saveAccount(userInfo);
                // As with binding, the reply replaces the cached profile, so later getBindType
                // calls are checked against the server's reply.
                PowerViewModel.this.userInfo = userInfo;
                PowerActivity powerActivity = activityWeakReference == null ? null : (PowerActivity) activityWeakReference.get();
                if (powerActivity != null) {
                    powerActivity.updateUi(PowerViewModel.this.userInfo);
                }
                ToastUtils.showToast(BaseApplication.getAppContext(), getApplication().getResources().getString(R.string.account_unbinding_success));


            }

            @Override
            public void onFailed(int i, String s) {

                ToastUtils.showToast(BaseApplication.getAppContext(), s);
            }
        });
    }

    /**
     * Only the right-hand confirm button gets a listener here. For type "3" the XM session is
     * logged out before the unbind request is sent.
     */
    public ButtonDialog unBindDialog(String type) {
        ButtonDialog buttonDialog = new ButtonDialog();
        buttonDialog.setRightText("确定");
        buttonDialog.setLeftText("取消");
        buttonDialog.setContent("确定要解绑账号吗?");
        buttonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("3")) {
                    logOutXm();
                }
                unBindUser(type);
            }
        });
        return buttonDialog;
    }

    /**
     * Called from the unbind dialog for type "3" and after a failed bind when the login is not
     * through XM.
     */
    public void logOutXm()
    {
        TokitUserManager.getInstance().logOutXm();
    }

}
