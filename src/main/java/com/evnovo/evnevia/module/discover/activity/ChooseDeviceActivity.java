/*
 * Shows the device models fetched from the client as a selectable list, with those whose ids
 * arrive in the "modelist" extra marked in advance. The selection lives in the DeviceModel objects
 * themselves: markSelected, setAllChoose and the adapter change the same flags, and
 * collectChosenIds reads them when the user confirms. The right title text switches between
 * selecting all and clearing all. Confirm returns the chosen ids as a serializable list under
 * "devicelist" with RESULT_OK, and cancel closes without setting a result.
 */
package com.evnovo.evnevia.module.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.DeviceSelectAdapter;
import com.evnovo.evnevia.abc.util.ClickFilter;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.recipe.DeviceModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseDeviceActivity extends CMBaseActivity implements View.OnClickListener {

    private RecyclerView deviceList;
    private RelativeLayout parentLayout;
    private List<DeviceModel> devices;
    private TextView titleText, rightText, cancelText, confirmButton;
    private DeviceSelectAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ImageView backButton;
    private View titleBar;
    /**
     * The list returned on confirm; it is rebuilt from the devices' flags at that point, or filled
     * with the incoming ids when loading fails.
     */
    private List<Long> chosenIds = new ArrayList<>();
    private final static String TAG = "ChooseDeviceActivity";
    /**
     * May be null when the caller passes no "modelist" extra; every reader checks for that.
     */
    private long[] selectedIds;
    /**
     * Tells what the next press of the right text will do. When an adapter exists, its own value
     * is read back before each toggle and takes precedence.
     */
    private int selectMode = 1; //默认1是全选样式，2是全不选样式

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_device_list_layout);
        initViews();
        // Created before loadDevices so the success callback can attach it to the list.
        layoutManager = new LinearLayoutManager(this);
        Analytics.trackPage("使用设备");
        loadDevices();
    }

    private void initViews() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ffc621));
        parentLayout = (RelativeLayout) findViewById(R.id.parent_content);
        titleBar = findViewById(R.id.title_bar);
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.title_bar_text);
        cancelText = (TextView) findViewById(R.id.cancle);  //取消文字
        rightText = (TextView) findViewById(R.id.right_text); //右边文字
        deviceList = (RecyclerView) findViewById(R.id.common_recycle_list);
        parentLayout.setFitsSystemWindows(true);
        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        titleText.setText("使用设备");
        rightText.setBackgroundResource(R.drawable.selector_btn_qx);
        cancelText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        cancelText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);//确定按钮点击
        // Read here, before loadDevices runs, so markSelected sees the incoming ids.
        selectedIds = getIntent().getLongArrayExtra("modelist");
    }

    private void loadDevices() {
        ahacClient.getDeviceModels(new ResultCallback<List<DeviceModel>>() {
            @Override
            public void onSuccess(List<DeviceModel> result) {
                // On an empty result nothing is shown and devices stays null, so confirm returns
                // chosenIds as it stands, which is empty unless a failed load filled it.
                if (result.size() > 0) {
                    devices = result;
                    // Marking has to happen before the adapter is built so the first render
                    // already shows the preselected devices.
                    markSelected();
                    adapter = new DeviceSelectAdapter(devices, rightText, selectMode);
                    deviceList.setLayoutManager(layoutManager);
                    deviceList.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                Toast.makeText(ChooseDeviceActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                // Confirm keeps the preselected ids, because the list was not loaded.
                chosenIds.clear();
                if (selectedIds != null) {
                    for (long id : selectedIds) {
                        chosenIds.add(id);
                    }
                }
            }
        });
    }

    /**
     * 已选中的设备做标记
     **/
    private void markSelected() {
        if ((selectedIds != null) && (selectedIds.length > 0)) {
            // Compares every device with every incoming id. Flags are only ever set to true here,
            // so a device that is already flagged stays flagged, and duplicate ids do no harm.
            for (DeviceModel step : devices) {
                for (int i = 0; i < selectedIds.length; i++) {
                    if (step.getId().longValue() == selectedIds[i]) {
                        step.setIsChoose(true);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.confirm_btn:
                collectChosenIds();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast holds because chosenIds is an ArrayList, which is Serializable.
                bundle.putSerializable("devicelist", (Serializable) chosenIds);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                // finish only schedules the close, so the event is still recorded after it.
                Analytics.trackEvent("使用设备", "点击确定", "确定");
                break;
            case R.id.cancle:
                finish();
                Analytics.trackEvent("使用设备", "点击返回", "返回");
                break;
            case R.id.right_text:
                if (adapter != null) {
                    selectMode = adapter.getSelectMode();
                }
                if (selectMode == 1) {
                    rightText.setBackgroundResource(R.drawable.selector_btn_qbx);
                    setAllChoose(true);
                    selectMode = 2;
                } else if (selectMode == 2) {
                    rightText.setBackgroundResource(R.drawable.selector_btn_qx);
                    setAllChoose(false);
                    selectMode = 1;
                }
                if (adapter != null) {
                    // The adapter is given the same list again after its flags change; when
                    // nothing has loaded, only the button image toggles.
                    adapter.updateData(devices);
                }
                Analytics.trackEvent("使用设备", "点击全选", "全选");
                break;
        }
    }

    private void setAllChoose(boolean isAllSelected) {
        if (devices != null) {
            for (DeviceModel device : devices) {
                device.setIsChoose(isAllSelected);
            }
        }
    }

    /**
     * Ids are collected in list order, not in the order the user picked them.
     */
    private void collectChosenIds() {
        if (devices != null) {
            chosenIds.clear();
            for (int i = 0; i < devices.size(); i++) {
                DeviceModel device = devices.get(i);
                if (device.isChoose()) {
                    chosenIds.add(device.getId());
                }
            }
        }
    }
}
