/*
 * Shows a device another user has shared with this account and lets the user accept it. The view
 * state follows cmDevice.getStatus(): status 0 shows the action button and status 1 shows the
 * hint. The button opens a confirmation dialog whose confirm action converts cmDevice into a
 * CMSharedDevice and passes it to the ViewModel. The IUiThreadDeviceData callbacks switch to the
 * UI thread, and on success they swap the button for the hint, matching the status 1 layout.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityOtherDeviceBinding;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;
import com.evnovo.usercenter.ui.interfaces.IUiThreadDeviceData;
import com.evnovo.usercenter.ui.model.DeviceOtherShareViewModel;

import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.entity.CMDeviceShareStatus;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.DeviceMoudle;

/**
 * 共享他人设备（只可接收）
 **/
public class DeviceOtherShareActivity extends BaseActivity<ActivityOtherDeviceBinding, DeviceOtherShareViewModel> implements IUiThreadDeviceData {

    /**
     * 传递的设备
     */
    CMDevice cmDevice;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_other_device;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        //返回
        binding.titleBar.setBackTouch(v -> finish());

        viewModel.setWeakReference(this);
        //名称赋值
        if (cmDevice.getName() != null) {
            binding.titleBar.setTitle(cmDevice.getName());
        }
        if (cmDevice.getSenderName() != null) {
            binding.tvName.setText(cmDevice.getSenderName());
        }
        // Any other status value changes neither view, so the layout's own visibility applies.
        if (cmDevice.getStatus() == 0) {//待接受
            binding.tvBtnAction.setVisibility(View.VISIBLE);
            binding.tvHint.setVisibility(View.GONE);
        } else if (cmDevice.getStatus() == 1) {
            binding.tvBtnAction.setVisibility(View.GONE);
            binding.tvHint.setVisibility(View.VISIBLE);
        }

        binding.tvBtnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unBindDialog().show(getSupportFragmentManager(), null);
            }
        });
        //展示图片
        GlideUtils.showUrl(DeviceMoudle.getDeviceModel(cmDevice.getModel()).DeviceIcon, binding.ivDevice);

    }


    /**
     * 接收设备确认弹窗
     */
    public ButtonDialog unBindDialog() {
        // A new dialog is built on every button tap, and no listener is set for the cancel button
        // here.
        ButtonDialog dialog = new ButtonDialog();
        dialog.setRightText("确定");
        dialog.setLeftText("取消");
        dialog.setContent("确定接收设备吗?");
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conversion happens at click time, so it uses cmDevice as it is at that
                // moment.
                viewModel.setSharedRequest(convertData(cmDevice));
            }
        });
        return dialog;
    }

    /**
     * 状态转换得到CMSharedDevice
     */
    private CMSharedDevice convertData(CMDevice cmDevice) {
        // Copies the identifying and sender fields one to one. Only the status needs translating,
        // from CMDevice's int to CMDeviceShareStatus.
        CMSharedDevice cmSharedDevice = new CMSharedDevice();
        cmSharedDevice.setDid(cmDevice.getDid());
        cmSharedDevice.setInvId(cmDevice.getInvId());
        cmSharedDevice.setIotType(cmDevice.getIotType());
        cmSharedDevice.setModel(cmDevice.getModel());
        cmSharedDevice.setMsgId(cmDevice.getMsgId());
        cmSharedDevice.setName(cmDevice.getName());
        cmSharedDevice.setSender(cmDevice.getSender());
        cmSharedDevice.setSenderName(cmDevice.getSenderName());
        // The mapping is 0 to accept, 1 to pending and 2 to reject. Any other int leaves setStatus
        // uncalled on the new object.
        if(cmDevice.getStatus() == 0){
            cmSharedDevice.setStatus(CMDeviceShareStatus.accept);
        }else if(cmDevice.getStatus() == 1){
            cmSharedDevice.setStatus(CMDeviceShareStatus.pending);
        }else if(cmDevice.getStatus() == 2){
            cmSharedDevice.setStatus(CMDeviceShareStatus.reject);
        }
        return cmSharedDevice;
    }

    @Override
    public void succesed(CMSharedDevice cmSharedDevice) {
        runOnUiThread(() -> {
            // Success puts the screen in the same state as status 1 in initView, with the button
            // hidden and the hint shown, so the share cannot be accepted again from here.
            binding.tvBtnAction.setVisibility(View.GONE);
            binding.tvHint.setVisibility(View.VISIBLE);
            ToastUtils.showToast(getApplicationContext().getApplicationContext(),"接受成功");
        });
    }

    @Override
    public void failed(int code, String msg) {
        runOnUiThread(() -> {
            // Failure leaves the button visible so the user can try again; code and msg are not
            // shown.
            ToastUtils.showToast(getApplicationContext().getApplicationContext(),"接受失败");
        });
    }
}
