/*
 * Intermediate screen for the device passed as cmDevice. It uses the device name as its title.
 * Tapping the news row routes to the owner's share page or to the received-share page, depending
 * on isOwner, then finishes so back navigation skips this screen.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityDeviceBridgeBinding;

import evnevia.core.base.BaseViewModel;
import evnevia.core.router.RouterActivityPath;
import evnevia.iot.iot.device.CMDevice;

/**
 * 设备桥接，按设备归属跳转共享页面
 */
public class DeviceBridgeActivity extends BaseActivity<ActivityDeviceBridgeBinding, BaseViewModel> {
    /**
     * 传递的设备
     */
    CMDevice cmDevice;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_device_bridge;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        // cmDevice is dereferenced here without a null check, so this screen requires the
        // deviceInfo extra to be present.
        binding.titleBar.setTitle(cmDevice.getName());
        binding.rlDeviceNews.setOnClickListener(view -> {
            //判断类型
            if (cmDevice.isOwner()) {
                RouterActivityPath.startActivity("/device/MyDeviceShareActivity", "deviceInfo", cmDevice);
            } else {
                RouterActivityPath.startActivity("/device/DeviceOtherShareActivity", "deviceInfo", cmDevice);
            }
            finish();

        });
        //返回
        binding.titleBar.setBackTouch(v -> finish());

    }
}
