/*
 * Accepts a device share: marks the shared device as accepted and submits it through CiotManager.
 * The same device object, or the error code and message, is reported to an IUiThreadDeviceData
 * view that is held weakly.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import com.evnovo.usercenter.ui.interfaces.IUiThreadDeviceData;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseViewModel;
import evnevia.iot.entity.CMDeviceShareStatus;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.manager.CiotManager;

public class DeviceOtherShareViewModel extends BaseViewModel {


    private WeakReference<IUiThreadDeviceData> weakReference;

    public void setWeakReference(IUiThreadDeviceData weakReference) {
        this.weakReference = new WeakReference<>(weakReference);
    }


    public DeviceOtherShareViewModel(Application application) {
        super(application);
    }

    //接受设备分享
    public void setSharedRequest(CMSharedDevice cmSharedDevice) {

        // The status is set on the caller's object before the request is sent, so it stays accept
        // even if the request fails.
        cmSharedDevice.setStatus(CMDeviceShareStatus.accept);
        CiotManager.getInstance().setSharedRequest(cmSharedDevice, new CiotManager.CommonHandler() {
            @Override
            public void onSucceed(Object o) {
                // This read is null-safe when setWeakReference was never called or the view is
                // gone.
                IUiThreadDeviceData ui = weakReference == null ? null : weakReference.get();
                if (ui != null) {
                    ui.succesed(cmSharedDevice);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                IUiThreadDeviceData ui = weakReference == null ? null : weakReference.get();
                if (ui != null) {
                    ui.failed(code, message);
                }

            }
        });
    }

}
