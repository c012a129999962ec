/*
 * Verifies a code together with a password and sends SMS codes, both through LoginNetWorkManager.
 * When the check passes, the class shows a toast and opens the "/user/CancleRemindActivity" route.
 * A successful SMS send is reported to an ISendMsg view held weakly, and every failure is shown as
 * a toast with the server message.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Activity;
import android.app.Application;

import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.ui.interfaces.ISendMsg;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseApplication;
import evnevia.core.base.BaseViewModel;
import evnevia.core.callback.Callback;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.ToastUtils;

public class CancleViewModel extends BaseViewModel {

    private WeakReference<Activity> activityWeakReference;
    protected WeakReference<ISendMsg> weakReference;


    public CancleViewModel(Application application) {
        super(application);
    }

    public void checkCode(String code, String pwd) {
        // Navigation uses a route path, so no activity reference is needed here; a failure only
        // shows the server message.
        LoginNetWorkManager.getInstance().checkCode(code, pwd, new Callback<Object>() {
            @Override
            public void onSucceed(Object value) {
                ToastUtils.showToast(BaseApplication.getAppContext(),"验证成功");
                RouterActivityPath.startActivity("/user/CancleRemindActivity");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.showToast(BaseApplication.getAppContext(),errorMsg);
            }
        });
    }


    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    public void sendSmsCode(String mobile) {
        LoginNetWorkManager.getInstance().sendSms(mobile, new Callback<String>() {
            @Override
            public void onSucceed(String value) {
                // setWeakReference must have been called before an SMS success arrives; the get
                // check covers only a view that is already gone.
                if (weakReference.get() != null) {
                    weakReference.get().iSendSms();
                }

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.showToast(BaseApplication.getAppContext(), errorMsg);

            }
        });
    }

    public void setActivityWeakReference(Activity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    public void setWeakReference(ISendMsg weakReference) {
        this.weakReference = new WeakReference<>(weakReference);
    }


    /**
     * After this call, sendSmsCode needs setWeakReference to be called again before a success can
     * be reported.
     */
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
}
