/*
 * Lets the user share the device passed in cmDevice with another user, found by phone number. The
 * finish button validates the typed number and asks the ViewModel to look that user up. The lookup
 * result arrives through the IUiThreadUserData callbacks, which move onto the UI thread before
 * touching views or showing toasts. A found user is passed back to the ViewModel through
 * openUserInfo, and finishActivity lets that flow close the screen.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityDeviceAddShareBinding;
import com.evnovo.usercenter.ui.interfaces.IUiThreadUserData;
import com.evnovo.usercenter.ui.model.DeviceAddShareViewModel;
import com.evnovo.usercenter.utils.Constants;
import com.evnovo.usercenter.utils.LoginUtils;

import evnevia.core.base.BaseApplication;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;
import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.iot.device.CMDevice;

/**
 * 添加设备分享
 **/
public class DeviceAddShareActivity extends BaseActivity<ActivityDeviceAddShareBinding, DeviceAddShareViewModel> implements IUiThreadUserData {

    private LoginUtils mLoginUtils;
    /**
     * 传递的设备
     */
    CMDevice cmDevice;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_device_add_share;
    }

    @Override
    public int initVariableId() {
        return BR.DeviceAddShareViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        // cmDevice is null when the deviceInfo extra was missing, so the name is shown only when
        // both the device and its name exist. The ViewModel still receives the device even if it
        // is null.
        if (cmDevice != null && cmDevice.getName() != null) {
            binding.tvDesc.setText(" " + cmDevice.getName());
        }
        viewModel.setCmDevice(cmDevice);
        // Passes this activity, which implements IUiThreadUserData, to the ViewModel.
        viewModel.setWeakReference(this);

        binding.tvBtnFinish.setOnClickListener(view -> {
            //获取用户信息
            if (Utils.isMobile(binding.edMobile.getText().toString().replace(" ", "").trim())) {
                viewModel.queryUserInfo(binding.edMobile.getText().toString().replace(" ", "").trim());
            } else {
                ToastUtils.showToast(BaseApplication.getAppContext(), "请输入正确的11位手机号");
            }
        });
        //返回
        binding.titleBar.setBackTouch(v -> finish());

        //手机号输入监听
        binding.edMobile.addTextChangedListener(getLoginUtils().getTextWatch(Constants.ET_SHARE_DEVICE, binding.edMobile, binding.tvBtnFinish, binding.ivMobileCancle));
        //手机号清除点击
        binding.ivMobileCancle.setOnClickListener(view -> {
            binding.edMobile.setText("");
        });
    }
    /**
     * 获取登录绑定工具类
     */
    private LoginUtils getLoginUtils() {
        if (mLoginUtils == null) {
            mLoginUtils = new LoginUtils();
        }
        return mLoginUtils;
    }

    @Override
    public void succesed(CMAvatarInfo cmAvatarInfo) {

        runOnUiThread(() -> {
            // A user counts as found unless uId is the empty string or nickname is "-1". For
            // example, uId "" gives the not-found toast. A null uId passes the check, because
            // "".equals(null) is false.
            if (!"".equals(cmAvatarInfo.getuId()) && !"-1".equals(cmAvatarInfo.getNickname())) {//拿到次用户的信息
                viewModel.openUserInfo(cmAvatarInfo);

            } else {
                ToastUtils.showToast(BaseApplication.getAppContext(), "无法找到此用户");
            }
        });
    }

    @Override
    public void failed(int code, String msg) {
        // The msg passed in is shown as-is, and code is not used.
        runOnUiThread(() -> {
            ToastUtils.showToast(BaseApplication.getAppContext(), msg);

        });
    }

    @Override
    public void finishActivity() {
      finish();
    }
}
