/*
 * Sends account cancellation and password reset requests and routes their results to the UI.
 * loginOff clears the local account, relaunches the main screen, finishes the current activity and
 * broadcasts CancleLoginEvent. forgetPassword saves the returned account and reports to an
 * IRegister view. Both the activity and the view are held weakly and are dropped by clearData;
 * after that, results still update stored data but reach no screen.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.ui.interfaces.IRegister;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.CancleLoginEvent;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class CancleReasonViewModel extends BaseViewModel {

    protected WeakReference<IRegister> weakReference;

    private WeakReference<Activity> activityWeakReference;

    public CancleReasonViewModel(Application application) {
        super(application);

    }

    //注销账号
    public void loginOff(UserInfo params) {
        LoginNetWorkManager.getInstance().loginOff(params, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo response) {
                ToastUtils.showToast(BaseApplication.getAppContext(), "注销成功");
                AccountManger.getInstance().clearAccount();
                // Read before the relaunch so the current screen can be finished once the main
                // screen has started.
                Activity activity = activityWeakReference == null ? null : activityWeakReference.get();
                Intent intent = new Intent();
                // The main screen is addressed by class name within this app's package.
                intent.setComponent(new ComponentName(BaseApplication.getAppContext().getPackageName(), "com.evnovo.evnevia.ui.MainActivity"));
                // Starting an activity from the application context rather than from an activity
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getAppContext().startActivity(intent);
                if (activity != null) {
                    activity.finish();
                }
                // The event is posted last, after the account is cleared and the screens are
                // switched.
                EventBus.getDefault().post(new CancleLoginEvent());

            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtils.showToast(BaseApplication.getAppContext(), message);
            }
        });
    }

    public void setActivityWeakReference(Activity activityWeakReference) {
        this.activityWeakReference = new WeakReference<>(activityWeakReference);
    }

    public void setWeakReference(IRegister weakReference) {
        this.weakReference = new WeakReference<>(weakReference);
    }


    public void clearData() {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }


    /**
     * Sends the password as its Utils.md5Encrypt digest together with the SMS code and mobile;
     * this network call takes the callback before the parameters.
     */
    public void forgetPassword(String mobile, String smsCode, String password) {
        UserInfo params = new UserInfo();
        params.setPassword(Utils.md5Encrypt(password));
        params.setSmsCode(smsCode);
        params.setMobile(mobile);
        LoginNetWorkManager.getInstance().forgetPassword(new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo response) {
                if (response == null) {
                    // A null reply is treated as a failure with code 0, so the view sees it
                    // through showError.
                    onFailed(0, "接口请求失败");
                } else {
                    ToastUtils.showToast(BaseApplication.getAppContext(), "密码修改成功");
                    AccountManger.getInstance().saveAccount(response);
                    IRegister view = weakReference == null ? null : weakReference.get();
                    if (view != null) {
                        // loginEnd runs only after the account is saved, and only if the view is
                        // still referenced.
                        view.loginEnd();
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                IRegister view = weakReference == null ? null : weakReference.get();
                if (view != null) {
                    view.showError(errorCode, message);
                }
            }
        }, params);
    }
}
