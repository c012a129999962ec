/*
 * Shows a list of devices loaded from CookRoomManager and lets the user confirm one, returning it
 * to the caller. The adapter is first given a DeviceInfo and an isHistory flag from the intent,
 * then filled when the device list request succeeds. Tapping an item only opens a reminder popup.
 * The confirm button in the title bar returns whatever device the adapter reports as chosen.
 */
package com.evnovo.evnevia.ui.old.shoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.bean.DeviceInfo;
import com.evnovo.evnevia.ui.adapter.DeviceModelListNewAdapter;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.usercenter.widget.OnItemClickListener;

import java.util.List;

import evnevia.core.http.HttpCallback;
import evnevia.core.widget.RemindMessagePopup;
import evnevia.core.widget.TitleBar;
import evnevia.iot.manager.CookRoomManager;

/**
 * 设备型号 最新
 *
 */
public class DeviceModelListNewActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar title_bar;
    private RecyclerView rv_device_list;
    private DeviceModelListNewAdapter deviceModelListNewAdapter;
    private DeviceInfo deviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_model_list_new);
        initView();
        initData();
    }


    private void initView() {
        title_bar = findViewById(R.id.title_bar);
        rv_device_list = findViewById(R.id.rv_device_list);
        // The back and right buttons of the title bar both report to this activity's onClick,
        // which tells them apart by view id.
        title_bar.setBackTouch(this);
        title_bar.setRightTouch(this);
    }

    private void initData() {
        rv_device_list.setLayoutManager(new LinearLayoutManager(this));
        deviceModelListNewAdapter = new DeviceModelListNewAdapter();
        rv_device_list.setAdapter(deviceModelListNewAdapter);
        Intent intent = getIntent();
        // The extra named "productId" carries a parcelable DeviceInfo, not a plain id.
        deviceInfo = intent.getParcelableExtra("productId");
        boolean isHistory = intent.getBooleanExtra("isHistory", false);
        deviceModelListNewAdapter.setState(deviceInfo, isHistory);
        deviceModelListNewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                showRemindPop();
            }
        });
        getDeviceList();
    }

    private void showRemindPop() {
        new RemindMessagePopup(this, 121).showAtCenter();
    }

    private void getDeviceList() {
        CookRoomManager.getInstance().getDeviceList(new HttpCallback<List<DeviceInfo>>() {
            @Override
            public void onSuccess(List<DeviceInfo> deviceInfos) {
                deviceModelListNewAdapter.setData(deviceInfos);
            }

            // On failure the adapter keeps whatever it already holds and no message is shown.
            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Returns the adapter's current choice under "device_info" with RESULT_OK and closes
            // the screen.
            case R.id.tv_confirm:
                Intent intent = new Intent();
                intent.putExtra("device_info", deviceModelListNewAdapter.getDeviceInfo());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
