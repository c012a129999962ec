/*
 * Looks for a nearby device and hands the first one found to the cloud connector. Each onResume
 * registers deviceReceiver on the local broadcast manager and starts a scan through the AppConfig
 * instance. onPause unregisters the receiver, but the scan is stopped only in onDestroy. A
 * discovery-success broadcast connects to the first listed device. A discovery-failure broadcast,
 * or a connect call that throws, shows the warning popup, which is given messageHandler to report
 * its choices.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.util.ClickFilter;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.common.BaseActivity;
import com.evnovo.evnevia.common.AppConfig;
import com.evnovo.evnevia.common.Analytics;

import java.util.List;

import com.miot.api.CompletionHandler;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.exception.MiotException;

/**
 * 搜寻设备
 */

public class ScanDeviceActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ScanDeviceActivity";
    /**
     * Shared AppConfig singleton, despite the field name; it starts and stops the scan and
     * supplies the discovered device list.
     */
    private AppConfig deviceManager;
    /**
     * 搜索失败时显示的弹窗
     */
    private WarnPopupWindow popupWindow;
    private TextView cancelFoundView;
    private LocalBroadcastManager broadcastManager2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_can_connect_device);
        cancelFoundView = (TextView) findViewById(R.id.cancel_found);
        cancelFoundView.setOnClickListener(this);
        broadcastManager2 = LocalBroadcastManager.getInstance(this);
        deviceManager = AppConfig.getInstance();

        // Built once and reused by both failure paths, so showing it again needs no new instance.
        popupWindow = new WarnPopupWindow(this, 115, "", messageHandler);
        Analytics.trackPage("搜索设备");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before the scan starts means a result broadcast sent as soon as scanning
        // begins still reaches the receiver.
        registerDiscoveryReceivers();
        deviceManager.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration made in each onResume, so the receiver is registered at most
        // once at a time.
        broadcastManager2.unregisterReceiver(deviceReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the scan is only stopped here, it keeps running while the screen is paused, and
        // every onResume calls startScan again.
        deviceManager.stopScan();
    }


    /**
     * Created without a Looper argument, so it runs on the main thread that initialises the field.
     * Codes 901 and 903 only close the popup; 902 starts a new scan before closing it.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 901:
                    popupWindow.dismiss();
                    break;
                case 902:
                    deviceManager.startScan();
                    popupWindow.dismiss();
                    break;
                case 903:
                    popupWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Seven actions are registered, but deviceReceiver acts on only two of them; the rest reach
     * its switch and match no case.
     */
    private void registerDiscoveryReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evnovo.evnevia.action.BIND_SERVICE_SUCCEED");
        intentFilter.addAction("com.evnovo.evnevia.action.BIND_SERVICE_FAILED");
        intentFilter.addAction("com.evnovo.kcookeraction.DISCOVERY_DEVICE_SUCCEED");
        intentFilter.addAction("com.evnovo.evnevia.action.DISCOVERY_DEVICE_FAILED");
        intentFilter.addAction("com.evnovo.evnevia.action.DEVICE_FOUND");
        intentFilter.addAction("com.evnovo.evnevia.action.DEVICE_LOST");
        intentFilter.addAction("com.evnovo.evnevia.action.DEVICE_UPDATE");
        //注册广播接收
        broadcastManager2.registerReceiver(deviceReceiver, intentFilter);
    }


    private BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.evnovo.kcookeraction.DISCOVERY_DEVICE_SUCCEED": {
                    //取得搜索结果
                    List<AbstractDevice> list = deviceManager.getDevices();
                    // An empty list leaves the screen open with no popup and no retry.
                    if (list.size() > 0) {
                        // connectDevice closes the screen right after the connect request is sent. It
                        // does not wait for the result, so the callbacks run after this activity is gone.
                        connectDevice(list.get(0));
                    }
                    break;
                }
                case "com.evnovo.evnevia.action.DISCOVERY_DEVICE_FAILED":
                    // The popup is anchored to the bottom of the scan_device view, the same way as
                    // the connect-failure path.
                    popupWindow.showAtLocation((View) findViewById(R.id.scan_device), Gravity.BOTTOM, 0, 0);
                    break;
            }
        }
    };

    /**
     * 连接设备
     *
     * @param device 要连接的设备
     */
    private void connectDevice(AbstractDevice device) {
        try {
            // connectToCloud can throw MiotException before returning; in that case finish() is
            // skipped and the failure popup is shown instead.
            MiotManager.getDeviceConnector().connectToCloud(device, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    // On success, the shared AppConfig is told to refresh its data.
                    AppConfig.getInstance().refresh();
                }

                @Override
                public void onFailed(int error, String message) {
                    Log.e(TAG, "connect device onFailed: " + error + message);

                }
            });
            finish();
        } catch (MiotException e) {
            e.printStackTrace();
            popupWindow.showAtLocation((View) findViewById(R.id.scan_device), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that ClickFilter treats as too quick after the previous one is dropped before any
        // handling.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.cancel_found:
                finish();
                Analytics.trackEvent("搜索设备", "点击", "取消");
                break;
            default:
                break;
        }

    }
}
