/*
 * Looks up a user by id through CiotManager so that a device can be shared with them, then opens
 * the user info screen with that user and the device. The device must be set with setCmDevice, or
 * created by getCmDevice, before queryUserInfo runs, because the query reads the device's IoT
 * type. Lookup results go to an IUiThreadUserData view that is held weakly.
 */
package com.evnovo.usercenter.ui.model;

import android.app.Application;

import com.evnovo.usercenter.ui.interfaces.IUiThreadUserData;

import java.lang.ref.WeakReference;

import evnevia.core.base.BaseViewModel;
import evnevia.core.router.RouterActivityPath;
import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;

public class DeviceAddShareViewModel extends BaseViewModel {


    private CMDevice cmDevice;
    protected WeakReference<IUiThreadUserData> weakReference;

    public void setWeakReference(IUiThreadUserData weakReference) {
        this.weakReference = new WeakReference<>(weakReference);
    }


    public DeviceAddShareViewModel(Application application) {
        super(application);
    }


    public CMDevice getCmDevice() {

        // The device is created lazily as an empty object, so callers always get a non-null value.
        if (cmDevice == null)
            cmDevice = new CMDevice();
        return cmDevice;
    }

    public void setCmDevice(CMDevice cmDevice) {
        this.cmDevice = cmDevice;
    }


    //查询用户信息
    public void queryUserInfo(String miId) {
        // The lookup uses the stored device's IoT type, so a device must be set before this call.
        CiotManager.getInstance().queryXmUserInfo(miId, cmDevice.getIotType(), new CiotManager.CommonHandler<CMAvatarInfo>() {
            @Override
            public void onSucceed(CMAvatarInfo cmAvatarInfo) {
                // The queried id is copied into the mobile field, where
                // DeviceUserInfoViewModel.shareDevice reads it back with getMobile.
                cmAvatarInfo.setMobile(miId);
                IUiThreadUserData ui = weakReference.get();
                if (ui != null) {
                    ui.succesed(cmAvatarInfo);
                }
            }
            @Override
            public void onFailed(int code, String message) {
                IUiThreadUserData ui = weakReference.get();
                if (ui != null) {
                    ui.failed(code,message);
                }

            }
        });

    }


    public void openUserInfo(CMAvatarInfo cmAvatarInfo) {
        // Both the user and the current device are passed as extras under "userInfo" and
        // "deviceInfo".
        RouterActivityPath.startActivity("/device/DeviceUserInfoActivity", "userInfo", cmAvatarInfo, "deviceInfo", cmDevice);
    }
}
