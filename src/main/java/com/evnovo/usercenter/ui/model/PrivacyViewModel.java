/*
 * Loads the current user's profile for a privacy screen and sends edited privacy data back.
 * loadPrivacyData hands the UserInfo to the IPrivacy view registered by setWeakReference, which
 * must be called first; on failure it posts a ToMainFirstPage event on the default EventBus.
 * updatePrivacyResponse sends the given UserInfo through MyNetworkManager and ignores the outcome.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import com.evnovo.usercenter.manger.MyNetworkManager;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;
import com.evnovo.usercenter.ui.interfaces.IPrivacy;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseViewModel;
import evnevia.core.bean.ToMainFirstPage;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;

import org.greenrobot.eventbus.EventBus;

public class PrivacyViewModel extends BaseViewModel {
    protected WeakReference<IPrivacy> weakReference;
    public PrivacyViewModel(Application application) {
        super(application);
    }

    public void setWeakReference(IPrivacy iPrivacy)
    {
        weakReference=new WeakReference<>(iPrivacy);
    }


    public void loadPrivacyData()
    {
        UserNetWorkManager.getInstance().getUserInfo(new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                // The view is held weakly and may be gone when the reply arrives, in which case
                // delivery is skipped.
                IPrivacy view = weakReference.get();
                if (view != null) {
                    view.onGetPrivacyData(userInfo);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                EventBus.getDefault().post(new ToMainFirstPage());
            }
        });
    }

    /**
     * 保存个人隐私
     */
    public void updatePrivacyResponse(UserInfo userInfo)
    {
        MyNetworkManager.getInstance().updatePrivacyData(userInfo,new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {

            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }
}
