/*
 * Shows the users a device is shared with and lets the owner open the add-share screen or revoke a
 * pending share. initView loads the list for the device's did, and the view model's LiveData
 * observer pushes each new list into the adapter. The view model reports results through the
 * IUiThread callbacks, which post to the UI thread; a success reloads the list. The list is also
 * reloaded in onRestart, and every request uses cmDevice, so cmDevice must be non-null before
 * initView runs.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.MyDeviceShareAdapter;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityDeviceShareBinding;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;
import com.evnovo.usercenter.ui.interfaces.IUiThread;
import com.evnovo.usercenter.ui.model.MyDeviceShareViewModel;

import java.util.List;

import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.ToastUtils;
import evnevia.iot.entity.CMShareUser;
import evnevia.iot.iot.device.CMDevice;

public class MyDeviceShareActivity extends BaseActivity<ActivityDeviceShareBinding, MyDeviceShareViewModel> implements IUiThread {
    private MyDeviceShareAdapter deviceAdapter;

    CMDevice cmDevice;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_device_share;
    }

    @Override
    public int initVariableId() {
        return BR.MyDeviceShareViewModel;
    }

    @Override
    public void initView() {
        super.initView();
        // The title and every later server call read cmDevice, so a null device fails here first.
        binding.titleBar.setTitle(cmDevice.getName());
        initRecycleManger();
        viewModel.getDeviceUserList(cmDevice.getDid());
        // Registers this activity as the IUiThread target that succesed and failed are called on.
        viewModel.setWeakReference(this);
        viewModel.getDataList().observe(this, new Observer<List<CMShareUser>>() {
            @Override
            public void onChanged(List<CMShareUser> usersList) {
                // The device is handed over before the list, so the adapter already holds it when
                // the new rows are set.
                deviceAdapter.setCmDevice(cmDevice);
                deviceAdapter.setNewData(usersList);
            }
        });
        binding.tvBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-share screen with the current device passed under the key
                // "deviceInfo".
                RouterActivityPath.startActivity("/device/DeviceAddShareActivity", "deviceInfo", cmDevice);
            }
        });
        binding.titleBar.setBackTouch(v -> finish());
    }

    private void initRecycleManger() {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the observer in initView fills it.
        deviceAdapter = new MyDeviceShareAdapter(null);
        binding.setAdapter(deviceAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // A click opens the revoke dialog only for a row whose status is pending; with a null
        // list, a null status or any other status, nothing happens.
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(viewModel.getDataList().getValue() != null
                    && viewModel.getDataList().getValue().get(position).getStatus() != null ) {
                switch (viewModel.getDataList().getValue().get(position).getStatus()) {
                    case pending:
                        unBindDialog(position).show(getSupportFragmentManager(), null);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void succesed() {//在工作线程中运行
        runOnUiThread(()->{
            // A successful revoke refreshes the list, and the observer then redraws the adapter.
            viewModel.getDeviceUserList(cmDevice.getDid());
        });
    }

    @Override
    public void failed(int errorCode) {//在工作线程中运行
        runOnUiThread(()->{
            // Uses the application context for the toast.
            ToastUtils.showToast(getBaseContext().getApplicationContext(), "获取失败");
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list on return, so shares added on the add-share screen appear.
        viewModel.getDeviceUserList(cmDevice.getDid());
    }

    public ButtonDialog unBindDialog(final int position) {//解绑设备对话框
        final ButtonDialog dialog = new ButtonDialog();
        dialog.setRightText("确定");
        dialog.setLeftText("取消");
        dialog.setContent("确定撤销设备吗?");
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button has a listener here; the position tells the view model
                // which row's share to cancel.
                viewModel.cancelDeviceShare(cmDevice.getDid(), position);
            }
        });
        return dialog;
    }
}
