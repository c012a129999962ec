/*
 * Sets the account password through LoginNetWorkManager. setWeakReference must be called before
 * setPassword, because the success callback reads the reference. On success the returned UserInfo
 * is saved through AccountManger, a login-success toast is shown and the ISetPassword view, if
 * still alive, gets setPwdSuccess. A failure only toasts the server's message.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.ui.interfaces.ISetPassword;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.utils.ToastUtils;

public class SettingPwdViewModel extends BaseViewModel {
    protected WeakReference<ISetPassword> weakReference;
    public SettingPwdViewModel(Application application) {
        super(application);
    }

    public void setWeakReference(ISetPassword iSetPassword)
    {
        weakReference=new WeakReference<>(iSetPassword);
    }

    public void setPassword(UserReq userReq)
    {
        LoginNetWorkManager.getInstance().setPassword(userReq, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                AccountManger.getInstance().saveAccount(userInfo);
                ToastUtils.showToast(getApplication(),"登录成功");
                // The view is weakly held and may already be collected; the save and toast above
                // still happen in that case.
                ISetPassword view = weakReference.get();
                if (view != null) {
                    view.setPwdSuccess();
                }
            }

            @Override
            public void onFailed(int i, String s) {
                ToastUtils.showToast(getApplication(),s);
            }
        });
    }
}
