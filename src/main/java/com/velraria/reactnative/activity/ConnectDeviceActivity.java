/*
 * Hosts a React Native screen that finds nearby devices and connects one to the cloud. onCreate
 * builds a ReactInstanceManager from "connectDevice.jsbundle" and passes the user token as initial
 * props. A StartScan event runs a chain of checks: location permission, then Wi-Fi, then GPS. When
 * all pass, a delayed message starts a scan, and a stored timestamp keeps scans at least 10
 * seconds apart. Each scan broadcast queues the next scan, and found devices are sent to JS as
 * "subscribeSearchBlueTooth". A CMDevice event starts the cloud connection, which ends the
 * activity on success or failure.
 */
package com.velraria.reactnative.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.R;
import com.velraria.reactnative.bean.StartScan;
import com.velraria.reactnative.dialog.ShowLoadingDialog;
import com.velraria.reactnative.dialog.UpdateAddDeivceDialog;
import com.velraria.reactnative.event.FinishEvent;
import com.velraria.reactnative.event.LoadingEvent;
import com.velraria.reactnative.pack.MyNativePackage;
import com.velraria.reactnative.pack.RecipePackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.gyf.immersionbar.ImmersionBar;
import com.horcrux.svg.SvgPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;

import java.util.List;

import evnevia.core.event.XiaoErrorEvent;
import evnevia.core.event.XiaoMiEvent;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.SdCardUtil;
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

/**
 * Implements DefaultHardwareBackBtnHandler so the React side can hand an unhandled back press back
 * to the activity through invokeDefaultOnBackPressed.
 */
public class ConnectDeviceActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    /**
     * Request code for location permission; a grant with this code restarts the scan check chain
     * in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 10000;
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    private DoubleTapReloadRecognizer mDoubleTapReloadRecognizer;
    /**
     * Handler message that starts one scan; also the key for the pause/resume bookkeeping and the
     * duplicate removal in handleMessage.
     */
    private static final int TYPE_SCAN_RESULT = 100;
    private int mScanCount = 0;
    /**
     * True when a scan message was still pending at onPause, so onResume knows to queue it again.
     */
    private boolean mScanQueuedAtPause = false;
    private ConfirmDialog confirmDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == GPS_REQUEST_CODE || requestCode == WIFI_REQUEST_CODE) {
            startScan(new StartScan());
        }
        // Only the first entry of grantResults is checked; an empty array, as when the request is
        // cancelled, counts as a denial and is only logged.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan(new StartScan());

            } else {
                LogUtil.e("no permission to scan device");
            }
        }
    }

    /**
     * Receives scan results; both outcomes queue the next scan, so scanning keeps looping until
     * the activity pauses or is destroyed.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_GET_LOCAL_DEVICES"://  设备蓝牙返回结果：广播
                    updateDeviceData();
                    break;
                case "ACTION_GET_LOCAL_DEVICES_ERROR"://  设备蓝牙返回结果 ：广播
                    // On a failed scan no device list is read; only the next scan is queued,
                    // honouring the same 10-second spacing.
                    mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());
                    break;
            }
        }
    };
    private UpdateAddDeivceDialog updateNameDialog;

    /**
     * Result code passed to setResult after a successful cloud connection, with the device model
     * in the "model" extra.
     */
    public static final int CONNECT_DEVICE_SUCCESS = 2000;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Removing other queued messages of the same kind makes scans posted from several
            // places (receiver, startScan, onResume) collapse into one run.
            ConnectDeviceActivity.this.mHandler.removeMessages(msg.what);
            switch (msg.what) {
                case TYPE_SCAN_RESULT:
                    // The timestamp is saved before the scan starts, so delayedTime measures the
                    // 10 seconds from the start of this scan.
                    SPUtils.getInstance().putDelayedTime(System.currentTimeMillis());
                    CiotManager.getInstance().startScan();
                    break;
                case 1:
                    break;
                case 2:
                    mWifiUtilsBuilder.enableWifi(new WifiStateListener() {
                        @Override
                        public void isSuccess(boolean isSuccess) {
                            LogUtil.d("isSuccess result isSuccess=[" + isSuccess + "]");
                            if (isSuccess) {
                                ConnectDeviceActivity.this.startScan(new StartScan());
                            }
                        }
                    });
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Native libraries must be loaded before the ReactRootView and ReactInstanceManager below
        // are used.
        SoLoader.init(this, false);
        StatusBarUtil.setStatusBarTranslucent(ConnectDeviceActivity.this, true);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_f8f8f8)
                .init();
        // Registered before the React app starts, so StartScan, CMDevice and loading events posted
        // from the JS side have a subscriber; it is removed in onDestroy.
        EventBus.getDefault().register(this);
        mReactRootView = new ReactRootView(this);
        initData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GET_LOCAL_DEVICES");//  设备蓝牙返回结果 ：广播
        intentFilter.addAction("ACTION_GET_LOCAL_DEVICES_ERROR");//  设备蓝牙返回结果 ：广播
        registerReceiver(broadcastReceiver,intentFilter);
        String bundleAssetName = "connectDevice.jsbundle";
        String jsPath = SdCardUtil.getSdPath() + "zwz/recipe/" + bundleAssetName;
        // Loads the bundle from app assets with developer support off and starts in RESUMED state,
        // since the activity is about to be shown.
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                //加载rn业务代码
                 .setBundleAssetName(bundleAssetName)
                .setJSMainModulePath("connectDevice")
                .addPackage(new MainReactPackage())//默认的包
                .addPackage(new MyNativePackage())//自己的包
                .addPackage(new RecipePackage())//自己的包
                .addPackage(new SvgPackage())//第三方包
                .addPackage(new NetInfoPackage())//第三方包
                .setUseDeveloperSupport(false)//不开启开发者模式
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();


        mDoubleTapReloadRecognizer = new DoubleTapReloadRecognizer();
        //加载rn index项目
        Bundle bundle = new Bundle();
        // The "token" value becomes an initial prop of the "index" component.
        bundle.putString("token", AccountManger.getInstance().getUserToken());
        mReactRootView.startReactApplication(mReactInstanceManager, "index", bundle);
        setContentView(mReactRootView);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass directly; routing through this class's onBackPressed would send the
        // press back to React again.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null !=mHandler){
            // Cancels the pending scan while the screen is not in the foreground; onResume queues
            // it again.
            mScanQueuedAtPause = mHandler.hasMessages(TYPE_SCAN_RESULT);
            mHandler.removeMessages(TYPE_SCAN_RESULT);
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }
        if (mScanQueuedAtPause) {
            mScanQueuedAtPause = false;
            // The delay is recomputed, so if 10 seconds have passed since the last scan started,
            // the scan runs right away.
            mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());
        }
        // Dismisses a loading dialog left open when another screen covered this one.
        hideLoading();
    }


    //扫描二维码回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code GPS_REQUEST_CODE is shared by the location settings page and the QR code
        // scanner; only a RESULT_OK reply with a "data" extra is treated as a scan result.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("ConnectDeviceActivity onActivityResult");
        if (requestCode == GPS_REQUEST_CODE && resultCode == RESULT_OK) {
            //获取扫描结果
            String result = data.getStringExtra("data");
            if (null == result) {
                return;
            }
            if (result != null && result.startsWith("http")) {
                scanType(result);
            } else {
                toScanErrorActivity(result);
            }
        } else if (resultCode == RESULT_OK && requestCode == GPS_REQUEST_CODE + 2) {
            // An OK reply from the scan error page (request GPS_REQUEST_CODE + 2) opens the QR
            // scanner again for another try.
            Intent resultIntent = new Intent();
            resultIntent.setComponent(new ComponentName(getPackageName(), "evnevia.core.qrcode.QrCodeActivity"));
            startActivityForResult(resultIntent, GPS_REQUEST_CODE);
        } else if (requestCode == GPS_REQUEST_CODE || requestCode == WIFI_REQUEST_CODE) {
            // Returning from the GPS or Wi-Fi settings page re-runs the whole check chain.
            startScan(new StartScan());
        }
    }

    /**
     * Reads the query parameters of a scanned URL. For example, a result with type=2 and uuid=abc
     * opens ScanLoginActivity with scanString "abc" and deviceType 2, while type=3, a missing uuid
     * or no type all go to the error page.
     */
    private void scanType(String result) {
        Uri uri = Uri.parse(result);
        String type = uri.getQueryParameter("type");
        String uuid = uri.getQueryParameter("uuid");
        uri.getQueryParameter("value");
        String model =  uri.getQueryParameter("model");
        String deviceNo =  uri.getQueryParameter("deviceNo");
        Log.e("C1Info","  "+model+"  "+deviceNo);
        try {
            if (null != type) {
                // A type that is not a number throws NumberFormatException, which the catch below
                // turns into the error page.
                int key = Integer.parseInt(type);
                if (key == 1 || key == 2 || key == 4) {
                    if (!TextUtils.isEmpty(uuid)) {
                        scanLoginActivity(uuid,model,deviceNo,Integer.parseInt(type));
                        return;
                    }
                }
            }
            toScanErrorActivity(result);

        } catch (Exception e) {
            e.printStackTrace();
            toScanErrorActivity(result);
        }

    }

    private void toScanErrorActivity(String result) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), "com.evnovo.evnevia.ui.ScanErrorActivity"));
        intent.putExtra("scanString", result);
        // Started for a result so that an OK reply is caught in onActivityResult and reopens the
        // scanner.
        startActivityForResult(intent, GPS_REQUEST_CODE + 2);
    }

    /**
     * The uuid from the QR code is passed under "scanString", and the parsed type under
     * "deviceType".
     */
    private void scanLoginActivity(String result,String model,String deviceNo,int type) {
        Intent intent = new Intent();
        intent.putExtra("scanString", result);
        intent.putExtra("model", model);
        intent.putExtra("deviceNo", deviceNo);
        intent.putExtra("deviceType", type);
        intent.setComponent(new ComponentName(getPackageName(), "com.evnovo.evnevia.ui.ScanLoginActivity"));
        startActivity(intent);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the receiver, the EventBus and all handler messages first stops any scan
        // or callback from reaching a destroyed activity.
        unregisterReceiver(broadcastReceiver);
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (mReactInstanceManager != null) {
            // The React host is told it is destroyed before the root view is unmounted and the
            // manager released.
            mReactInstanceManager.onHostDestroy(this);
        }

        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to React first; JS returns them through invokeDefaultOnBackPressed when
        // it does not consume them.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React developer options dialog while a manager exists, and the
        // event is consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }


    /**
     * Also used as the request code for the QR scanner, and GPS_REQUEST_CODE + 2 (1003) for the
     * scan error page.
     */
    private static final int GPS_REQUEST_CODE = 1001;
    private static final int WIFI_REQUEST_CODE = 1022;
    /**
     * Created in initData from onCreate; the Wi-Fi check and the enable-Wi-Fi message both depend
     * on it being set.
     */
    private WifiConnectorBuilder.WifiUtilsBuilder mWifiUtilsBuilder;
    private ConfirmDialog mWifiConfirmDialog;
    private ConfirmDialog gpsConfirmDialog;

    private void initData() {
        mWifiUtilsBuilder = WifiUtils.withContext(this);
    }

    /**
     * Called directly after permission, settings or QR results, and by StartScan events on the
     * main thread. Wi-Fi is checked before GPS, so with both off only the Wi-Fi dialog appears.
     * Returning from Wi-Fi settings runs this again and then shows the GPS dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startScan(StartScan startScan) {
        PermissionHelper.requestLocationPermission(this, new PermissionCallback() {
            @Override
            public void allGranted() {
                if (checkWIFIIsOpen()) {
                    if (checkGPSIsOpen()) {
                        // Queued rather than run at once, so delayedTime can keep it 10 seconds
                        // after the previous scan.
                        mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());
                    } else {
                        showIntentGpsPage();
                    }
                } else {
                    showIntentWIFIPage();
                }
            }

            @Override
            public void denied() {
            }
        });

    }

    private void showIntentGpsPage() {
        mHandler.sendEmptyMessage(1);
        // Cancel closes the whole activity, because scanning cannot go on without location;
        // confirm opens the system location settings, and the result re-runs startScan.
        gpsConfirmDialog = new ConfirmDialog(this).setContentText("为了能成功配网连接设备\n请开启\"位置信息\"功能").setOnClickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setOnClickConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intentGPS, GPS_REQUEST_CODE);
                gpsConfirmDialog.dismiss();
            }
        });
        gpsConfirmDialog.setConfirmText("去设置");
        gpsConfirmDialog.show();
    }

    private void showIntentWIFIPage() {
        mHandler.sendEmptyMessage(1);
        mWifiConfirmDialog = new ConfirmDialog(this).setContentText("为了能成功配网连接设备\n请将手机连接Wi-Fi网络").setOnClickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setOnClickConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(intent, WIFI_REQUEST_CODE);
                mWifiConfirmDialog.dismiss();
            }
        });
        mWifiConfirmDialog.setConfirmText("去设置");
        // Avoids showing the dialog on an activity that is already closing.
        if (!isFinishing()) {
            mWifiConfirmDialog.show();
        }
    }

    /**
     * Milliseconds to wait so scans start at least 10 000 ms apart. Example: last scan saved 3000
     * ms ago gives 10000 - 3000 = 7000; 12 000 ms ago gives -2000, which is clamped to 0.
     */
    private long delayedTime() {
        long time = 1000 * 10 - (System.currentTimeMillis() - SPUtils.getInstance().getDelayedTime());
        LogUtil.e("delayedTime :: " + time);

        return time > 0 ? time : 0;
    }

    private boolean checkGPSIsOpen() {
        boolean isOpen = false;
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider counts; if the location service lookup throws, the method
            // returns false and the GPS dialog is shown.
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return isOpen;
    }

    private boolean checkWIFIIsOpen() {
        return mWifiUtilsBuilder.isWifiEnabled();
    }


    /**
     * Called from the success broadcast. The next scan is queued before the empty-list check, so
     * the loop goes on even when nothing is found.
     */
    private void updateDeviceData() {
        List<CMDevice> devices = CiotManager.getInstance().getLocalDevices();
        mHandler.sendEmptyMessageDelayed(TYPE_SCAN_RESULT, delayedTime());//开启周期扫描
        if (devices == null || devices.size() < 1) {
            return;
        }
        mScanCount = 0;
        // Each device becomes one map in a JS array; "Pid" carries the SSID and "mac" carries the
        // did value.
        WritableArray map = Arguments.createArray();
        for (CMDevice entity : devices
        ) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("DeviceModel", entity.getModel());
            writableMap.putString("DeviceName", entity.getName());
            writableMap.putString("DeviceIcon", entity.getDeviceIcon());
            writableMap.putString("Pid", entity.getSsid());
            writableMap.putString("mac", entity.getDid());
            writableMap.putString("iotType", entity.getIotType());
            map.pushMap(writableMap);
        }
        if (mReactInstanceManager != null) {
            // 还未初始化完成时没有 ReactContext
            ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
            // Before React has finished starting there is no context, and the found devices are
            // dropped until a later scan.
            if (reactContext != null) {
                reactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("subscribeSearchBlueTooth", map);
            }
        }
    }

    /**
     * Devices with iotType "1" connect right away. Others need saved account JSON, or the login
     * screen opens. They also need isXiaoMiLogin to return true, or nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accountOverdueAndLogin(CMDevice device) {
        if (TextUtils.equals("1", device.getIotType())) {
            setConnectToCloud(device);
        } else {
            String accountJson = SPUtils.getInstance().getAccountJson();
            if (TextUtils.isEmpty(accountJson)) {
                RouterActivityPath.startLoginActivity();
                return;
            }
            if (!AccountManger.getInstance().isXiaoMiLogin(this)) {
                return;
            }
            setConnectToCloud(device);
        }
    }

    private void setConnectToCloud(CMDevice device) {
        // Both callbacks switch to the UI thread before touching the activity, and both end by
        // finishing it.
        CiotManager.getInstance().connectToCloud(device, new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The device is registered locally and a device list refresh is requested
                        // before the result is returned to the caller.
                        CookRoomManager.getInstance().regDevice(device);
                        ZWZManager.getDeviceManager().sendGetDevices();
                        final String deviceType = device.getModel();
                        Intent intent = new Intent();
                        intent.putExtra("model",deviceType);
                        setResult(CONNECT_DEVICE_SUCCESS,intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(int errno, String errString) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No result is set on failure, so the caller gets the default cancelled
                        // result.
                        ToastUtils.showToast(getBaseContext(), "连接失败");
                        finish();
                    }
                });
            }
        });
    }

    private ShowLoadingDialog showLoadingDialog;

    private void hideLoading() {

        // isVisible guards against dismissing a dialog fragment that was never shown.
        if (null != showLoadingDialog && showLoadingDialog.isVisible()) {
            showLoadingDialog.dismiss();
        }
    }

    //显示加载动画
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingEvent(LoadingEvent event){
        // JS-driven toggle: isShow true shows the shared loading dialog, false hides it.
        if(event.isShow){
            showLoadingDialog();
        }else{
            hideLoading();
        }
    }

    private void showLoadingDialog() {
                // 显示Loading 动画
                if (showLoadingDialog == null) {
                    // One dialog instance is reused for the activity's lifetime.
                    showLoadingDialog = new ShowLoadingDialog();
                }
                if ((showLoadingDialog.getDialog()) != null && showLoadingDialog.getDialog().isShowing()) {
                    return;
                }
                // Adding a DialogFragment that is already added throws, so any added, visible or
                // removing state skips the show.
                if (showLoadingDialog.isAdded() || showLoadingDialog.isVisible() || showLoadingDialog.isRemoving()) {
                    return;
                }
                showLoadingDialog.show(getSupportFragmentManager(), null);
    }

    //小米配网失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xiaomiErrorEvent(XiaoErrorEvent event){
        // Another XiaoMiEvent is posted for other subscribers, then this screen closes.
        EventBus.getDefault().post(new XiaoMiEvent());
        finish();
    }
}
