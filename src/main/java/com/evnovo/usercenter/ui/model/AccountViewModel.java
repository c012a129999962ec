/*
 * Drives the third-party account rows of the account screen. A row click either starts
 * authorization and binds the returned account or, when that platform is already bound, asks to
 * unbind it. Platforms are keyed by string codes: "0" QQ, "1" Weibo, "2" WeChat, "3" Xiaomi. The
 * cached userInfo decides which path a click takes. After each successful bind or unbind it is
 * replaced by the server's reply, which is also saved through AccountManger and pushed to the
 * AccountActivity if that activity still exists.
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
import com.evnovo.usercenter.ui.activity.AccountActivity;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseModel;
import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.ThirdUsers;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;

import org.json.JSONObject;

public class AccountViewModel extends BaseViewModel {


    /**
     * Held weakly so the view model does not keep the activity alive; clearData drops it.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Current account snapshot read by getBindType and getBindData; while it is null, every
     * platform is treated as unbound.
     */
    private UserInfo userInfo;

    public AccountViewModel(Application application) {
        super(application);
    }

    public AccountViewModel(Application application, BaseModel model) {
        super(application, model);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setActivityWeakReference(Activity activityWeakReference) {
        this.activityWeakReference = new WeakReference<>(activityWeakReference);
    }

    /**
     * Each platform branch shows the unbind dialog when that platform is bound, or else starts its
     * authorization with a callback tagged by the same code. The cancellation row opens the
     * cancellation screen, and any other view id does nothing.
     */
    public void onClick(View view) {

        if (view.getId() == R.id.ll_qq) {//qq授权
            if (getBindType("0")) {
                // setActivityWeakReference must already have been given an AccountActivity, since
                // its fragment manager hosts the dialog.
                AccountActivity activity = (AccountActivity) activityWeakReference.get();
                unBindDialog("0").show(activity.getSupportFragmentManager(), null);
                return;
            } else {
                TokitUserManager.getInstance().bindQqAccount(activityWeakReference.get(), getUserCallBack("0"));
            }
        } else if (view.getId() == R.id.ll_xiaomi) {//xm授权
            if (getBindType("3")) {
                AccountActivity activity = (AccountActivity) activityWeakReference.get();
                unBindDialog("3").show(activity.getSupportFragmentManager(), null);
                return;
            } else {
                TokitUserManager.getInstance().bindXmAccount(activityWeakReference.get(), getUserCallBack("3"));
            }
        } else if (view.getId() == R.id.ll_weixin) {//微信授权
            if (getBindType("2")) {
                AccountActivity activity = (AccountActivity) activityWeakReference.get();
                unBindDialog("2").show(activity.getSupportFragmentManager(), null);
                return;
            } else {
                TokitUserManager.getInstance().bindWxAccount(activityWeakReference.get(), getUserCallBack("2"));
            }
        } else if (view.getId() == R.id.ll_weibo) {//微博授权
            if (getBindType("1")) {
                AccountActivity activity = (AccountActivity) activityWeakReference.get();
                unBindDialog("1").show(activity.getSupportFragmentManager(), null);
                return;
            } else {
                TokitUserManager.getInstance().bindWbAccount(activityWeakReference.get(), getUserCallBack("1"));
            }
        } else if (view.getId() == R.id.cancellation) {
            RouterActivityPath.startActivity("/user/CancleActivity");
            return;
        }

    }

    /**
     * After this, bind and unbind results still update userInfo and show toasts, but they skip the
     * screen refresh.
     */
    public void clearData() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }

    /**
     * True when any third-party entry has the given type and a non-empty account; an entry of that
     * type with an empty account is skipped, so [{type "2", account ""}, {type "2", account
     * "abc"}] gives true for "2".
     */
    private boolean getBindType(String type) {
        if (userInfo != null && userInfo.getThirdUsers() != null) {
            for (int i = 0; i < userInfo.getThirdUsers().size(); i++) {
                if (userInfo.getThirdUsers().get(i).getType().equals(type)) {
                    if (!TextUtils.isEmpty(userInfo.getThirdUsers().get(i).getThirdAccount())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first entry that getBindType would accept, and null in exactly the cases where
     * getBindType returns false.
     */
    private ThirdUsers getBindData(String type) {
        if (userInfo != null && userInfo.getThirdUsers() != null) {
            for (int i = 0; i < userInfo.getThirdUsers().size(); i++) {
                if (userInfo.getThirdUsers().get(i).getType().equals(type)) {
                    if (!TextUtils.isEmpty(userInfo.getThirdUsers().get(i).getThirdAccount())) {
                        return userInfo.getThirdUsers().get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Maps the authorization JSON to a bind request for each platform; optString gives an empty
     * string for any key the JSON lacks.
     */
    private TokitUserManager.UserCallback getUserCallBack(String type) {
        return new TokitUserManager.UserCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                UserReq req = new UserReq();
                if (type.equals("0")) {//qq
                    req.setThirdNickName(object.optString("nickName"));
                    req.setThirdAccount(object.optString("openId"));
                } else if (type.equals("3")) {//xiaomi
                    req.setThirdNickName(object.optString("nickName"));
                    // Xiaomi's userId fills both the account id and the account, and its refresh
                    // token is forwarded as well.
                    req.setThirdAccountId(object.optString("userId"));
                    req.setThirdAccount(object.optString("userId"));
                    req.setRefreshToken(object.optString("refresh_token"));
                } else if (type.equals("2")) {//wx
                    req.setThirdNickName(object.optString("nickName"));
                    req.setThirdAccount(object.optString("unionId"));
                } else if (type.equals("1")) {//wb
                    // Weibo's name fills both nickName and thirdNickName.
                    req.setThirdAccount(object.optString("id"));
                    req.setNickName(object.optString("name"));
                    req.setThirdNickName(object.optString("name"));
                }
                // The type code tells the server which platform the fields above belong to.
                req.setThirdType(type);
                bindThirdUser(req);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(BaseApplication.getAppContext(), "授权失败");
            }
        };

    }

    /**
     * On success the server's user info becomes the new snapshot, so the next click on that row
     * opens the unbind dialog; on failure only the server message is shown.
     */
    public void bindThirdUser(UserReq req) {
        LoginNetWorkManager.getInstance().bindThirdUser(req, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo response) {
                AccountManger.getInstance().saveAccount(response);
                userInfo = response;
                // The activity may be gone by the time the reply arrives, and then the screen
                // refresh is skipped.
                Activity activity = activityWeakReference != null ? activityWeakReference.get() : null;
                if (activity != null) {
                    ((AccountActivity) activity).updateUi(userInfo);
                }
                ToastUtils.showToast(BaseApplication.getAppContext(), getApplication().getResources().getString(R.string.account_binding_success));
            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtils.showToast(BaseApplication.getAppContext(), message);
            }
        });
    }

    /**
     * Builds the unbind request from the stored entry: QQ sends nickname and account, Xiaomi also
     * sends its account id, and other types send only the type code.
     */
    private void unBindUser(String type) {
        ThirdUsers thirduser = getBindData(type);
        UserReq req = new UserReq();
        if (type.equals("0")) {//qq
            req.setThirdNickName(thirduser.getThirdNickName());
            req.setThirdAccount(thirduser.getThirdAccount());
        } else if (type.equals("3")) {//xiaomi
            req.setThirdNickName(thirduser.getThirdNickName());
            req.setThirdAccountId(thirduser.getThirdAccountId());
            req.setThirdAccount(thirduser.getThirdAccount());
        }

        req.setThirdType(type);
        LoginNetWorkManager.getInstance().unbindThirdUser(req, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo response) {
                AccountManger.getInstance().saveAccount(response);
                userInfo = response;
                Activity activity = activityWeakReference != null ? activityWeakReference.get() : null;
                if (activity != null) {
                    ((AccountActivity) activity).updateUi(userInfo);
                }
                ToastUtils.showToast(BaseApplication.getAppContext(), getApplication().getResources().getString(R.string.account_unbinding_success));
            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtils.showToast(BaseApplication.getAppContext(), message);
            }
        });


    }


    /**
     * On success shows the binding message and stores a false XM token state; on failure shows the
     * message.
     */
    private TokitUserManager.UserCallback bindAccount = new TokitUserManager.UserCallback() {
        @Override
        public void onSuccess(Object object) {
            ToastUtils.showToast(getApplication(), getApplication().getResources().getString(R.string.account_binding_success));
            SPUtils.getInstance().putXMTokenState(false);
        }

        @Override
        public void onFailure(int code, String msg) {
            ToastUtils.showToast(getApplication(), msg);
        }
    };

    /**
     * Returns the dialog without showing it; the confirm button unbinds the given type, and no
     * listener is set here for cancel.
     */
    public ButtonDialog unBindDialog(String type) {
        ButtonDialog buttonDialog = new ButtonDialog();
        buttonDialog.setRightText("确定");
        buttonDialog.setLeftText("取消");
        buttonDialog.setContent("确定要解绑账号吗?");
        buttonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unBindUser(type);
            }
        });
        return buttonDialog;
    }
}
