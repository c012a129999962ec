/*
 * Screen for adding a cooker. While it is in the foreground it scans through the AppConfig
 * singleton and lists found devices in a DeviceListAdapter. A DeviceBroadcastReceiver keeps that
 * list up to date from local broadcasts. Scanning and the receiver start in onResume, after the
 * location permission check, and stop in onPause. Tapping a Wi-Fi device connects it to the cloud
 * and closes the screen when that succeeds. Launched with extras, it instead connects the device
 * named by "deviceId" and finishes at once. The other buttons switch to reset instructions, the
 * scan screen or a web store page.
 */
package com.evnovo.evnevia.module.setting.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.DeviceListAdapter;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.AppConfig;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.module.WebViewCommonActivity;
import com.evnovo.evnevia.module.cuisine.activity.ScanDeviceActivity;
import com.evnovo.evnevia.receiver.DeviceBroadcastReceiver;

import com.miot.api.CompletionHandler;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.Device;
import com.miot.common.exception.MiotException;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.abc.device.DeviceManager2;

public class SearchDeviceActivity extends CMBaseActivity implements View.OnClickListener {
    private static final String TAG = "SearchDeviceActivity";
    /**
     * Request code that onRequestPermissionsResult matches to restart scanning once permission is
     * granted.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 10000;
    /**
     * Tracks the two-step reset-help button: the first press shows the reset instructions and the
     * second opens ScanDeviceActivity.
     */
    private boolean resetHelpShown = false;

    private TextView titleText;
    private ImageView backButton, scanButton, manualAddButton;
    private TextView recipeNameView, noConnectDeviceText, connectTipsText;
    private LinearLayout defaultDeviceContent, checkResetLayout;
    private RecyclerView devicesList;
    private RelativeLayout noDeviceTip, foundDeviceLayout;
    private ScrollView tipsScrollView;
    private Button resetHelpButton;
    private TextView marketView;

    private DeviceListAdapter deviceAdapter;
    /**
     * Holds the AppConfig singleton. It starts and stops scanning, and the receiver also uses it.
     */
    private AppConfig deviceManager;

    private DeviceBroadcastReceiver deviceReceiver;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any extras at all take the direct-connect path. finish() does not return, so the rest of
        // onCreate still runs and the views are built anyway.
        if (getIntent().getExtras() != null) {
            AbstractDevice device = DeviceManager2.getInstance().findDevice(getIntent().getExtras().getString("deviceId"));
            connectDevice(device);
            finish();
        }

        setContentView(R.layout.search_device_layout);
        ActivityHelper.setTranslucentStatus(this);
        initViews();
        initEvets();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If permission is missing, it is requested here. Scanning then starts from
        // onRequestPermissionsResult instead.
        if (hasLocationPermission()) {
            deviceManager.startScan();
        } else {
            requestLocationPermission();
        }
        // Registered on every resume, and matched by the unregister call in onPause.
        registerReceivers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning is stopped and released, and the receiver removed, each time the screen leaves
        // the foreground.
        deviceManager.stopScan();
        deviceManager.release();
        localBroadcastManager.unregisterReceiver(deviceReceiver);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_bar_text);
        backButton = (ImageView) findViewById(R.id.btn_back);
        recipeNameView = (TextView) findViewById(R.id.tv_recipe_name);
        devicesList = (RecyclerView) findViewById(R.id.devices_list);
        devicesList.setLayoutManager(new LinearLayoutManager(this));
        noDeviceTip = (RelativeLayout) findViewById(R.id.no_device_tip);
        defaultDeviceContent = (LinearLayout) findViewById(R.id.default_device_content);

        scanButton = (ImageView) findViewById(R.id.scan_device);
        manualAddButton = (ImageView) findViewById(R.id.manually_add);
        connectTipsText = (TextView) findViewById(R.id.connect_tips);
        noConnectDeviceText = (TextView) findViewById(R.id.no_connet_device);
        foundDeviceLayout = (RelativeLayout) findViewById(R.id.found_device);
        checkResetLayout = (LinearLayout) findViewById(R.id.check_reset);
        resetHelpButton = (Button) findViewById(R.id.reset_help);
        marketView = (TextView) findViewById(R.id.device_market);
        tipsScrollView = (ScrollView) findViewById(R.id.iv_tips);

        // The adapter must exist before initEvets, because the receiver built there is given this
        // adapter.
        deviceAdapter = new DeviceListAdapter(this);
        recipeNameView.setVisibility(View.GONE);
        devicesList.setAdapter(deviceAdapter);
        backButton.setImageResource(R.drawable.select_btn_market_back);
        titleText.setText("添加设备");
    }

    private void initEvets() {
        deviceAdapter.setOnDeviceClickListener(new DeviceListAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(AbstractDevice device) {
                if (device != null) {
                    handleDeviceSelected(device);
                }
            }
        });

        backButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        manualAddButton.setOnClickListener(this);
        resetHelpButton.setOnClickListener(this);
        marketView.setOnClickListener(this);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        deviceManager = AppConfig.getInstance();
        // The receiver gets the adapter, the scan manager, the empty-state tip and the list, so it
        // can refresh what is shown when broadcasts arrive.
        deviceReceiver = new DeviceBroadcastReceiver(deviceAdapter, deviceManager, noDeviceTip, devicesList);
        Analytics.trackPage("添加设备");
    }

    private void handleDeviceSelected(AbstractDevice device) {
        // Only MIOT_WIFI devices are connected. Taps on devices with any other connection type do
        // nothing.
        switch (device.getConnectionType()) {
            case MIOT_WIFI:
                LogUtil.i(device.getDeviceModel() + "");
                connectDevice(device);
                Analytics.trackEvent("添加设备","点击", device.getName());
                break;
            default:
                break;
        }
    }

    private void connectDevice(final AbstractDevice device) {
        try {
            // Connecting is asynchronous. On success AppConfig is refreshed, scanning stops and
            // the screen closes. On failure the error is logged and ownership of the device is
            // disclaimed.
            MiotManager.getDeviceConnector().connectToCloud(device, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    AppConfig.getInstance().refresh();
                    deviceManager.stopScan();
                    Analytics.trackEvent("添加设备", "连接", "连接成功");
                    finish();
                }

                @Override
                public void onFailed(int errCode, String s) {
                    Analytics.trackEvent("添加设备", "连接", "连接失败,errCode=" + errCode + ",description=" + s);
                    Log.e(TAG, "connect device onFailed: " + errCode + s);
                    disclaimDevice(device);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }

    }

    private void disclaimDevice(AbstractDevice device) {
        try {
            // The outcome of the disclaim is only logged and nothing else reacts to it.
            MiotManager.getDeviceManager().disclaimOwnership(device, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    LogUtil.i("设备解绑成功！");
                }

                @Override
                public void onFailed(int i, String s) {
                    LogUtil.i("设备解绑失败！");
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evnovo.evnevia.action.BIND_SERVICE_SUCCEED");
        filter.addAction("com.evnovo.evnevia.action.BIND_SERVICE_FAILED");
        // This action uses a different prefix from the others, so only broadcasts sent with
        // exactly this string reach the receiver.
        filter.addAction("com.evnovo.kcookeraction.DISCOVERY_DEVICE_SUCCEED");
        filter.addAction("com.evnovo.evnevia.action.DISCOVERY_DEVICE_FAILED");
        filter.addAction("com.evnovo.evnevia.action.DEVICE_FOUND");
        filter.addAction("com.evnovo.evnevia.action.DEVICE_LOST");
        filter.addAction("com.evnovo.evnevia.action.DEVICE_UPDATE");

        localBroadcastManager.registerReceiver(deviceReceiver, filter);

    }

    /**
     * For message 101, reads "deviceId" from the message data, looks the device up and registers
     * it through addDevice. The owner's user id is passed, or null when the device has no owner
     * info. The region argument is a fixed string.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    Bundle bundle = msg.getData();
                    AbstractDevice device = DeviceManager2.getInstance().findDevice(bundle.getString("deviceId"));

                    // Owner id is only logged here.
                    if (device != null && device.getDevice().getOwnerInfo()!=null){ Device.OwnerInfo ownerInfo = device.getDevice().getOwnerInfo();
                        Log.d(TAG, "handleMessage: " + ownerInfo.getUserId());
                    }
                    if (device != null) {
                        // The uid argument is the signed-in user's id from the people manager,
                        // while ownerInfo is the device owner's id, so the two can differ.
                        addDevice(device.getDeviceId(), device.getAddress(), MiotManager.getPeopleManager().getPeople().getUserId(), device.isOnline(), "上海", device.getDevice().getOwnerInfo() == null ? null : device.getDevice().getOwnerInfo().getUserId(), device.getDevice().getName(), device.getDeviceModel(), device.getName());
                    }
                    break;
            }
        }
    };

    /**
     * Forwards all fields unchanged to ahacClient.registerDevice. Both callbacks are empty, so
     * success and failure are not reported anywhere.
     */
    public void addDevice(String deviceId, String address, String uid, boolean isOnline, String registerRegion, String ownerInfo, String deviceName, String deviceModel, String nickname) {
        ahacClient.registerDevice(deviceId, address, uid, isOnline, registerRegion, ownerInfo, deviceName, deviceModel, nickname, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    // --------------- 权限 ---------------
    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasLocationPermission() {
        // Before Marshmallow, location permission is granted at install time, so it always counts
        // as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Both fine and coarse location must be granted for this to return true.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // Only the first result, fine location, is checked. An empty result array, as when
                // the request is cancelled, is treated as a denial and just logged.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppConfig.getInstance().startScan();
                } else {
                    Log.e(TAG, "on permission to scan device");
                }
                break;
            default:
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                Analytics.trackEvent("添加设备", "点击", "返回");
                break;
            case R.id.scan_device:
                if (hasLocationPermission()) {
                    deviceManager.startScan();
                } else {
                    requestLocationPermission();
                }
                Analytics.trackEvent("添加设备", "点击", "扫描");
                break;
            case R.id.manually_add:
                //界面显示风格切换
                foundDeviceLayout.setVisibility(View.GONE);
                checkResetLayout.setVisibility(View.VISIBLE);
                titleText.setText("");
                noConnectDeviceText.setVisibility(View.VISIBLE);
                devicesList.setVisibility(View.GONE);
                connectTipsText.setText("请接通电源后重置设备");
                Analytics.trackEvent("添加设备", "点击", "添加");
                break;
            case R.id.reset_help:
                // 第一次点击显示重置方法，之后跳转到扫描页面
                if (!resetHelpShown) {
                    // The title, content area and button text all change together. The flag makes
                    // the next press open the scan screen instead.
                    titleText.setText("查看重置方法");
                    defaultDeviceContent.setVisibility(View.GONE);
                    resetHelpButton.setText("我已重置成功");
                    tipsScrollView.setVisibility(View.VISIBLE);
                    resetHelpShown = true;
                } else {
                    startActivity(new Intent(this, ScanDeviceActivity.class));
                    finish();
                }
                Analytics.trackEvent("添加设备", "点击", "帮助");
                break;
            case R.id.device_market:
                // Opens the store page in WebViewCommonActivity, passing "title" and "url" extras
                // in a bundle, then finishes so that back does not return here.
                Intent intent =new Intent(this,WebViewCommonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title","小米商城");
                bundle.putString("url","http://search.mi.com/search_%E7%94%B5%E9%A5%AD%E7%85%B2");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                Analytics.trackEvent("添加设备","点击","小米商城");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Nothing more to release here, because the scan and the receiver are already stopped in
        // onPause.
        super.onDestroy();
    }
}
