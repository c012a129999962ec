/*
 * Shares a device with another user in two steps. First CiotManager shares the device id with the
 * user's uid. On success, the share is also sent to UserNetWorkManager using the mobile and the
 * model. The view is told of success as soon as the first step succeeds, and errors from the
 * second step appear only as toasts.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import com.evnovo.usercenter.manger.server.UserNetWorkManager;
import com.evnovo.usercenter.ui.interfaces.IUiThread;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseViewModel;
import evnevia.core.callback.Callback;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.manager.CiotManager;

public class DeviceUserInfoViewModel extends BaseViewModel {

    protected WeakReference<IUiThread> weakReference;


    public void setWeakReference(IUiThread weakReference) {
        this.weakReference = new WeakReference<>(weakReference);
    }

    public DeviceUserInfoViewModel(Application application) {
        super(application);
    }

    public void shareDevice(String did, CMAvatarInfo cmAvatarInfo, String model) {
        // The uid comes from the avatar info; the mobile used in the second step is the one
        // DeviceAddShareViewModel stored there.
        CiotManager.getInstance().shareDevice(did, cmAvatarInfo.getuId(), new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {
                // This call starts before the view is notified and is not awaited, so the view
                // shows success even if the call fails.
                shareDeviceApi(did, cmAvatarInfo.getMobile(), model);
                IUiThread uiThread = weakReference.get();
                if (uiThread != null) {
                    uiThread.succesed();
                }

            }

            @Override
            public void onFailed(int code, String message) {
                IUiThread uiThread = weakReference.get();
                if (uiThread != null) {
                    // Only the error code reaches the view; the message is dropped.
                    uiThread.failed(code);
                }
            }
        });
    }


    /**
     * A success needs no action; a failure shows a toast using the application context.
     */
    public void shareDeviceApi(String did, String mobile, String model) {
        UserNetWorkManager.getInstance().shareDevice(mobile, model, did, new Callback<Object>() {
            @Override
            public void onSucceed(Object value) {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.showToast(getApplication(),errorMsg);
            }
        });
    }
}
