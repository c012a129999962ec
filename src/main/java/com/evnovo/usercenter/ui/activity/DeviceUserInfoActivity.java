/*
 * Shows one user's nickname and avatar and lets the current user send that user a share invitation
 * for a device. initView reads both injected fields, hands this activity to the view model as its
 * IUiThread, and wires two buttons: confirm calls shareDevice with the device id, the chosen user
 * and the device model, and cancel closes the screen. The outcome comes back through succesed or
 * failed. Both callbacks move their work onto the UI thread before navigating or showing a toast.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityDeviceUserInfoNewBinding;
import com.evnovo.usercenter.ui.interfaces.IUiThread;
import com.evnovo.usercenter.ui.model.DeviceUserInfoViewModel;

import evnevia.core.base.BaseApplication;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.iot.device.CMDevice;

/**
 * 查询设备用户信息
 */
public class DeviceUserInfoActivity extends BaseActivity<ActivityDeviceUserInfoNewBinding, DeviceUserInfoViewModel>
        implements IUiThread {

    /**
     * This field is filled from the "userInfo" extra before initView runs, and initView
     * dereferences it at once, so it must not be null.
     */
    @Autowired(name = "userInfo")
    CMAvatarInfo cmAvatarInfo;

    @Autowired(name = "deviceInfo")
    CMDevice cmDevice;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_device_user_info_new;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvName.setText(cmAvatarInfo.getNickname());
        GlideUtils.showCircle(cmAvatarInfo.getAvatarUrl(), binding.tvHeader, R.drawable.ic_def_rice);
        // Passes this activity to the view model as an IUiThread, whose succesed and failed
        // methods are the result callbacks.
        viewModel.setWeakReference(this);
        binding.tvBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.shareDevice(cmDevice.getDid(),cmAvatarInfo,cmDevice.getModel());
            }
        });

        binding.tvBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void succesed() {
        // The callback may arrive on any thread, and navigation, toasts and finish() must run on
        // the main thread.
        runOnUiThread(() -> {
            // Opens the share list for the same device, passing cmDevice under "deviceInfo", and
            // then closes this screen.
            RouterActivityPath.startActivity("/device/MyDeviceShareActivity","deviceInfo",cmDevice);
            ToastUtils.showToast(BaseApplication.getAppContext(), "共享邀请发送成功");
            finish();
        });
    }

    @Override
    public void failed(int i) {
        runOnUiThread(() -> {
            // -12 and -11 give the "already sent, cannot invite again" toast, -1 gives "cannot
            // share with yourself", and every other code gives a generic "share failed".
            if (i == -12 || i == -11)
                ToastUtils.showToast(BaseApplication.getAppContext(), "已发送，不能重新邀请");
            else if (i == -1) {
                ToastUtils.showToast(BaseApplication.getAppContext(), "不能分享给自己");
            } else {
                ToastUtils.showToast(BaseApplication.getAppContext(), "分享失败");
            }

        });
    }
}
