/*
 * Hosts the React Native "index" screen that lists nearby devices and connects a chosen one to the
 * cloud. A Handler message drives a repeating scan. Each run stamps the time and starts a
 * CiotManager scan, and the device-list or error broadcast schedules the next run, which
 * delayedTime holds to at least ten seconds after the previous start. startScan gates that loop on
 * location permission, Wi-Fi and GPS, sending the user to system settings and retrying on return.
 * EventBus events carry a selected device to the connect path, and also trigger finish, share and
 * navigation.
 */
package com.velraria.reactnative.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.bean.StartScan;
import com.velraria.reactnative.event.FinishEvent;
import com.velraria.reactnative.event.JumpEvent;
import com.velraria.reactnative.event.ShareEvent;
import com.velraria.reactnative.utils.ReactNativeTools;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.soloader.SoLoader;

import java.util.List;

import evnevia.core.base.BaseApplication;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.StatusBarUtil;
import evnevia.core.utils.ToastUtils;
import evnevia.core.widget.ConfirmDialog;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;
import evnevia.iot.manager.CookRoomManager;
import evnevia.core.utils.wifiutils.WifiConnectorBuilder;
import evnevia.core.utils.wifiutils.WifiUtils;
import evnevia.core.utils.wifiutils.wifiState.WifiStateListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectDeviceLocalActivity extends ReactActivity implements DefaultHardwareBackBtnHandler {


    private ConfirmDialog confirmDialog;
    private ConfirmDialog mWifiConfirmDialog;

    /**
     * What code of the Handler message that runs one scan; it is the only message type cancelled
     * in onPause and re-queued in onResume.
     */
    private static final int TYPE_SCAN_RESULT = 100;
    /**
     * Result code set, with the device model as an extra, when a cloud connection succeeds, so the
     * starting activity can tell success from other results.
     */
    public static final int CONNECT_DEVICE_SUCCESS = 2000;

    /**
     * Created in initData from this activity's context and used for the Wi-Fi enabled check and
     * for enabling Wi-Fi; it must exist before any startScan runs.
     */
    private WifiConnectorBuilder.WifiUtilsBuilder mWifiUtilsBuilder;

    /**
     * Registered in onCreate for the two device-scan actions and unregistered in onDestroy. Both
     * branches schedule the next scan, so polling goes on whether the scan reported devices or an
     * error; only the device branch also pushes the list to JavaScript.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_GET_LOCAL_DEVICES":
                    updateDeviceData();
                    break;
                case "ACTION_GET_LOCAL_DEVICES_ERROR":
                    mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());
                    break;
            }
        }
    };

    private int mScanCount = 0;

    /**
     * Set in onPause when a scan was still queued, so that onResume can queue it again; this keeps
     * scans from running while the activity is in the background.
     */
    private boolean mScanQueuedAtPause = false;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops any other queued message of the same type, so the receiver, onResume and
            // startScan, which can each schedule a scan, collapse into a single pending run.
            removeMessages(msg.what);
            switch (msg.what) {
                case TYPE_SCAN_RESULT:
                    // Stores the start time before scanning; delayedTime measures from this stamp,
                    // so the next scan waits until ten seconds after this one started.
                    SPUtils.getInstance().putDelayedTime(System.currentTimeMillis());
                    CiotManager.getInstance().startScan();
                    break;
                case 2:
                    // Turns Wi-Fi on through the builder and restarts the permission and settings
                    // checks only if that succeeded.
                    mWifiUtilsBuilder.enableWifi(new WifiStateListener() {
                        @Override
                        public void isSuccess(boolean isSuccess) {
                            LogUtil.d("isSuccess result isSuccess=[" + isSuccess + "]");
                            if (isSuccess) {
                                startScan(new StartScan());
                            }
                        }
                    });
                    break;
            }
        }
    };


    public ConnectDeviceLocalActivity() {
    }

    private static final int GPS_REQUEST_CODE = 1001;
    private static final int WIFI_REQUEST_CODE = 1022;
    private static final int REQUEST_LOCATION_PERMISSION = 10000;


    /**
     * Permission results route back into startScan. The two settings codes retry unconditionally,
     * while the location request retries only if its first grant result is granted; an empty
     * result array counts as a denial and only logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case GPS_REQUEST_CODE:
                startScan(new StartScan());
                break;
            case WIFI_REQUEST_CODE:
                startScan(new StartScan());
                break;
            case REQUEST_LOCATION_PERMISSION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScan(new StartScan());
                } else {
                    LogUtil.e("no permission to scan device");
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes SoLoader, which React Native uses to load its native libraries.
        SoLoader.init(this, false);
        StatusBarUtil.setStatusBarTranslucent(this, true);
        // Registers the @Subscribe handlers below for StartScan, CMDevice, finish, share and jump
        // events; undone in onDestroy.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        // Must run before any startScan, whose Wi-Fi check dereferences mWifiUtilsBuilder.
        initData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GET_LOCAL_DEVICES");
        intentFilter.addAction("ACTION_GET_LOCAL_DEVICES_ERROR");
        registerReceiver(broadcastReceiver, intentFilter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-queues a scan that onPause cancelled, waiting only for whatever part of the
        // ten-second gap is left.
        if (mScanQueuedAtPause) {
            mScanQueuedAtPause = false;
            mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the Wi-Fi or location settings screen re-runs startScan, which checks
        // both switches again instead of relying on the result code.
        if (requestCode == GPS_REQUEST_CODE || requestCode == WIFI_REQUEST_CODE) {
            startScan(new StartScan());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHandler != null) {
            // Remembers whether a scan was pending before cancelling it, so time in the background
            // produces no scans but the loop picks up again in onResume.
            mScanQueuedAtPause = mHandler.hasMessages(TYPE_SCAN_RESULT);
            mHandler.removeMessages(TYPE_SCAN_RESULT);
        }
    }


    private void initData() {
        mWifiUtilsBuilder = WifiUtils.withContext(this);
    }


    /**
     * Also an EventBus handler: posting a StartScan event runs it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startScan(final StartScan startScan) {
        // Checks run in a fixed order: location permission, then Wi-Fi, then GPS. A failed switch
        // shows its dialog and stops here; the settings screen's return re-enters through
        // onActivityResult, so the scan starts only once all three pass.
        PermissionHelper.requestLocationPermission(getBaseContext(), new PermissionCallback() {
            @Override
            public void allGranted() {
                if (!checkWIFIIsOpen()) {
                    showIntentWIFIPage();
                    return;
                }
                if (!checkGPSIsOpen()) {
                    showIntentGpsPage();
                    return;
                }
                // Schedules the scan rather than starting it, so repeated calls still keep the
                // ten-second spacing.
                mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());
            }

            @Override
            public void denied() {

            }
        });
    }

    private ConfirmDialog gpsConfirmDialog;

    /**
     * Asks the user to turn on location. Confirm opens the system location settings for a result
     * under GPS_REQUEST_CODE, and cancel finishes the activity.
     */
    private void showIntentGpsPage() {
        mHandler.sendEmptyMessage(1);
        gpsConfirmDialog = new ConfirmDialog(this);
        gpsConfirmDialog.setContentText("为了能成功配网连接设备\n请开启\"位置信息\"功能")
                .setOnClickCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setOnClickConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST_CODE);
                gpsConfirmDialog.dismiss();
            }
        });
        gpsConfirmDialog.setConfirmText("去设置");
        gpsConfirmDialog.show();
    }


    /**
     * Same flow as showIntentGpsPage, but for Wi-Fi, with the settings screen opened under
     * WIFI_REQUEST_CODE; the dialog is shown only while the activity is not finishing.
     */
    private void showIntentWIFIPage() {
        mHandler.sendEmptyMessage(1);
        mWifiConfirmDialog = new ConfirmDialog(this);
        mWifiConfirmDialog.setContentText("为了能成功配网连接设备\n请将手机连接Wi-Fi网络")
                .setOnClickCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setOnClickConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(intent, WIFI_REQUEST_CODE);
                mWifiConfirmDialog.dismiss();
            }
        });
        mWifiConfirmDialog.setConfirmText("去设置");
        if (!isFinishing()) {
            mWifiConfirmDialog.show();
        }
    }


    /**
     * Milliseconds left until ten seconds have passed since the last stored scan start, clamped at
     * zero. Example: a last scan 3000 ms ago gives 10000 - 3000 = 7000; one 12000 ms ago gives
     * -2000, returned as 0 so the scan runs at once.
     */
    private long delayedTime() {
        long l = 10000 - (System.currentTimeMillis() - SPUtils.getInstance().getDelayedTime());
        LogUtil.e("delayedTime :: " + l);
        return l > 0 ? l : 0;
    }

    /**
     * Checks only the GPS provider; any exception from the location service is printed and counts
     * as off, which leads startScan to the location dialog.
     */
    private boolean checkGPSIsOpen() {
        boolean isOpen = false;
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    private boolean checkWIFIIsOpen() {
        return mWifiUtilsBuilder.isWifiEnabled();
    }

    /**
     * Schedules the next scan first, so polling goes on even when the list is null or empty; in
     * those cases nothing is sent to JavaScript.
     */
    private void updateDeviceData() {
        List<CMDevice> devices = CiotManager.getInstance().getLocalDevices();
        mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());
        if (devices != null) {
            if (devices.size() < 1) {
                return;
            }
            mScanCount = 0;
            WritableArray array = Arguments.createArray();
            // Each device becomes one map whose JavaScript keys differ from the getters: Pid
            // carries getSsid and mac carries getDid.
            for (CMDevice cmDevice : devices) {
                WritableMap params = Arguments.createMap();
                params.putString("DeviceModel", cmDevice.getModel());
                params.putString("DeviceName", cmDevice.getName());
                params.putString("DeviceIcon", cmDevice.getDeviceIcon());
                params.putString("Pid", cmDevice.getSsid());
                params.putString("mac", cmDevice.getDid());
                params.putString("iotType", cmDevice.getIotType());
                array.pushMap(params);
            }

            // Emits the whole array to JavaScript as the subscribeSearchBlueTooth device event.
            ReactNativeTools.emit(getReactInstanceManager(), DeviceEventManagerModule.RCTDeviceEventEmitter.class, "subscribeSearchBlueTooth", array);

        }
    }


    /**
     * Connect request for a selected device. iotType "1" connects straight away; other types need
     * a stored account. With none, the login screen opens and nothing connects; with one, the
     * connect runs only if AccountManger's login check passes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accountOverdueAndLogin(CMDevice device) {
        if (TextUtils.equals("1", device.getIotType())) {
            setConnectToCloud(device);
        } else {
            if (TextUtils.isEmpty(SPUtils.getInstance().getAccountJson())) {
                RouterActivityPath.startLoginActivity();
            } else {
                if (AccountManger.getInstance().isXiaoMiLogin(this)) {
                    setConnectToCloud(device);
                }
            }
        }
    }


    /**
     * Both callbacks post to the UI thread before touching the activity. Success registers the
     * device with CookRoomManager, asks for a fresh device list, returns the model with
     * CONNECT_DEVICE_SUCCESS and finishes; failure shows a toast and finishes without setting a
     * result.
     */
    private void setConnectToCloud(CMDevice device) {
        CiotManager.getInstance().connectToCloud(device, new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {
                ConnectDeviceLocalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CookRoomManager.getInstance().regDevice(device);
                        ZWZManager.getDeviceManager().sendGetDevices();

                        String model = device.getModel();
                        Intent intent = new Intent();
                        intent.putExtra("model", model);
                        ConnectDeviceLocalActivity.this.setResult(CONNECT_DEVICE_SUCCESS, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                ConnectDeviceLocalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getBaseContext(), "连接失败");
                        finish();
                    }
                });
            }
        });
    }


    @Override
    protected String getMainComponentName() {
        // Name of the JavaScript component that this activity's React root loads.
        return "index";
    }


    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                // Initial props for the component; the token comes from the current account.
                Bundle bundle = new Bundle();
                BaseApplication.getAppContext();
                bundle.putString("recipeId", "111");
                bundle.putString("token", AccountManger.getInstance().getUserToken());
                return bundle;
            }
        };

    }

    @Override
    protected void onDestroy() {
        // Unregisters the event bus and receiver and clears every pending handler message before
        // super, so no scan fires after the activity is destroyed.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(broadcastReceiver);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 关闭当前activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }

    /**
     * 激发分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(ShareEvent event) {
        shareRecipe(event.map);
    }

    /**
     * Opens the share screen by explicit component name in this app's package, renaming keys on
     * the way: imagePath becomes coverImg and url becomes shareUrl.
     */
    public void shareRecipe(ReadableMap map) {
        String title = map.getString("title");
        String imagePath = map.getString("imagePath");
        String description = map.getString("description");
        String url = map.getString("url");

        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("coverImg", imagePath);
        intent.putExtra("shareUrl", url);
        intent.setComponent(new ComponentName(getPackageName(), "com.evnovo.usercenter.ShareActivity"));
        startActivity(intent);
    }

    /**
     * 激发跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpEvent(JumpEvent event) {
        // Opens RnDeviceActivity for the device and cook script carried by the event.
        RnDeviceActivity.startActivity(this, event.cmDevice, event.cookScript);
    }

}
