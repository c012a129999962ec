/*
 * Lists the current user's devices. initView builds the list and its adapter, asks the view model
 * for devices, shows the loading view and observes the device LiveData. An empty or null result
 * switches to an empty state, and any other result fills the adapter. Tapping an item opens the
 * device bridge screen, except for two models that show a "cannot share" toast. The list is
 * fetched again on restart and after a successful XiaoMiLoginEvent. The loading view's retry
 * button checks the Xiaomi login through AccountManger, which may lead to that event.
 */
package com.evnovo.usercenter.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.MyDeviceAdapter;
import com.evnovo.usercenter.base.BaseActivity;
import com.evnovo.usercenter.databinding.ActivityMyDeviceBinding;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.model.MyDeviceViewModel;

import java.util.List;

import evnevia.core.event.XiaoMiLoginEvent;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.LoadingView;
import evnevia.iot.iot.device.CMDevice;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的设备页面
 */
public class MyDeviceActivity extends BaseActivity<ActivityMyDeviceBinding, MyDeviceViewModel> {

    private MyDeviceAdapter deviceAdapter;
    private LoadingView loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_device;
    }

    @Override
    public int initVariableId() {
        return BR.MyDeviceModel;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter must exist before the observer below and initData use it, so the list is set
        // up before anything else.
        initRecycleManger();
        viewModel.getMyDevice();
        loading = binding.classifyLoading;
        loading.setLoading(0);
        loading.setReLoadingClick(new LoadingView.ReLoadingClick() {
            @Override
            public void onClick() {
                // Retry does not fetch directly. It checks the Xiaomi login, and any
                // XiaoMiLoginEvent that follows is handled in xiaoMiLoginEvent.
                AccountManger.getInstance().isXiaoMiLogin(MyDeviceActivity.this);
            }
        });
        viewModel.getDeviceist().observe(this, new Observer<List<CMDevice>>() {
            @Override
            public void onChanged(List<CMDevice> devices) {
                loading.hide();
                // A null list and an empty list both show the no-device image and text, and the
                // adapter is cleared.
                if (devices == null || devices.size() <= 0) {
                    loading.setEmptyImage(R.drawable.blank_noequipment_nor);
                    loading.setLoadingImageEmpty(R.string.device_no_data);
                    deviceAdapter.setNewData(null);
                } else {
                    deviceAdapter.setNewData(devices);
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        });
        binding.titleBar.setBackTouch(view -> finish());
    }

    private void initRecycleManger() {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. The LiveData observer supplies the list.
        deviceAdapter = new MyDeviceAdapter(null);
        binding.setAdapter(deviceAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the LiveData's current list, which is the same list the
                // observer gave the adapter, so the positions match.
                CMDevice cmDevice = viewModel.getDeviceist().getValue().get(position);
                // Comparing from the literals means a device with a null model simply falls
                // through to the bridge screen.
                if ("a19azGapha3".equals(cmDevice.getModel()) || "joyami.automaticCooker.c2".equals(cmDevice.getModel()))
                    ToastUtils.showToast(MyDeviceActivity.this, MyDeviceActivity.this.getResources().getString(R.string.did_not_share));
                else
                    RouterActivityPath.startActivity("/device/DeviceBridgeActivity", "deviceInfo",cmDevice);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the list again each time the user comes back to this screen.
        viewModel.getMyDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xiaoMiLoginEvent(XiaoMiLoginEvent xiaoMiLoginEvent) {
        if (xiaoMiLoginEvent.isLogin)
            viewModel.getMyDevice();
        else
            ToastUtils.showToast(this, "小米账号绑定失败，请重试");
    }
}
