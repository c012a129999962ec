/*
 * Exposes native functions to React Native JS as the module CMConfigNetPluginSDK. getConstants
 * gives JS the H5 base URL, the stored account JSON under "token", and env 2. The methods take
 * three routes. Some post to EventBus: a StartScan to begin a Bluetooth scan, or a CMDevice built
 * from a clicked device's map. Some call managers directly to stop the scan or check login. The
 * rest drive navigation from the current Activity: finishing it, opening a help web page through
 * ARouter, or starting the QR code screen for a result.
 */
package com.velraria.reactnative.moudle;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.velraria.reactnative.bean.StartScan;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.http.RetrofitClient;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.TextUtils;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;

import org.greenrobot.eventbus.EventBus;

public class CMConfigNetModule extends ReactContextBaseJavaModule {

    public ReactApplicationContext reactContext;

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> map = new HashMap<>();
        map.put("baseH5Url", RetrofitClient.baseH5Url);
        map.put("token", SPUtils.getInstance(BaseApplication.getInstance()).getAccountJson());
        map.put("env", 2);
        return map;
    }

    public CMConfigNetModule(ReactApplicationContext reactContext) {
        super(reactContext);
        LogUtil.e("CMConfigNetModule new Object");
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "CMConfigNetPluginSDK";
    }

    //******************************************  rn端调用，回调原生方法 **************************************
    @ReactMethod
    public void fetchBlueToothDevices(){
        Log.i("fetchBlueToothDevices","fetchBlueToothDevices");
        EventBus.getDefault().post(new StartScan());
    }


    @ReactMethod
    public void popViewController() {
        // Finishes whichever Activity currently hosts React Native, which closes this screen.
        getCurrentActivity().finish();
    }

    @ReactMethod
    public void clickDevice(ReadableMap map) {
        // Any exception while reading the map ends the call without posting, so the device is sent
        // only if every key reads.
        try {
            CMDevice cmDevice = new CMDevice();
            cmDevice.setIotType(map.getString("iotType"));
            // "mac" goes into did and "Pid" into ssid; subscribers read these fields under those
            // names.
            cmDevice.setDid(map.getString("mac"));
            cmDevice.setSsid(map.getString("Pid"));
            cmDevice.setDeviceIcon(map.getString("DeviceIcon"));
            cmDevice.setName(map.getString("DeviceName"));
            cmDevice.setModel(map.getString("DeviceModel"));
            // The CMDevice itself is posted, so subscribers match on the CMDevice type rather than
            // on a wrapper event.
            EventBus.getDefault().post(cmDevice);
        } catch (Exception e) {

        }
    }

    @ReactMethod
    public void stopSearchBlueTooth() {
        CiotManager.getInstance().stopScan();
    }

    @ReactMethod
    public void pushWebView(ReadableMap map) {
        try {
            String url = map.getString("url");
            String title = map.getString("title");
            // Both url and title must be non-empty; otherwise nothing opens.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                ARouter.getInstance().build("/WebView/HelpWebView").withString("stringExtra", url).withString("title", title).navigation();
            }
        } catch (Exception e) {
            Log.e("pushWebView", "pushWebView failed", e);
        }
    }

    @ReactMethod
    public void pushScanView() {
        Intent intent = new Intent();
        // The target is named by a class-name string, so a renamed or moved activity fails only at
        // run time.
        intent.setComponent(new ComponentName(getCurrentActivity().getPackageName(), "evnevia.core.qrcode.QrCodeActivity"));
        // The scan result returns to the current Activity's onActivityResult with request code
        // 1001.
        this.reactContext.getCurrentActivity().startActivityForResult(intent, 1001);
    }

    @ReactMethod
    public void checkBindStatus(Callback cb) {
        boolean isLogin = AccountManger.getInstance().isXiaoMiLogin(this.reactContext.getCurrentActivity());
        // The callback is invoked exactly once, with the login boolean as its only argument.
        cb.invoke(isLogin);
    }
}
