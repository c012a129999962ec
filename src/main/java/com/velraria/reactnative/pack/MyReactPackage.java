/*
 * Registers the app's native modules and view managers with React Native, and hands an optional
 * device and script to the device module as it is created. The two fields are read only when
 * createNativeModules runs, so setDevice has to be called before React builds its modules for the
 * values to take effect.
 */
package com.velraria.reactnative.pack;

import com.velraria.reactnative.manger.ClickManager;
import com.velraria.reactnative.manger.ReactPickerManager;
import com.velraria.reactnative.moudle.CMDeviceModule;
import com.velraria.reactnative.moudle.CMNativeModule;
import com.velraria.reactnative.moudle.MyNativeModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.TextUtils;
import evnevia.iot.iot.device.CMDevice;

public class MyReactPackage implements ReactPackage {

    private CMDevice cmDevice;

    private String cookScript;

    /**
     * Stores both values for the next createNativeModules call; modules created earlier keep
     * whatever they were given then.
     */
    public void setDevice(CMDevice cmDevice, String cookScript) {
        this.cmDevice = cmDevice;
        this.cookScript = cookScript;
    }


    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

        List<NativeModule> moduleList = new ArrayList<>();
        moduleList.add(new MyNativeModule(reactContext));
        CMDeviceModule cmDeviceModule = new CMDeviceModule(reactContext);
        // A null device, or a script that TextUtils.isEmpty rejects, leaves the matching setter
        // uncalled.
        if (cmDevice != null) cmDeviceModule.setDevice(cmDevice);
        if (!TextUtils.isEmpty(cookScript)) cmDeviceModule.setCookScript(cookScript);
        moduleList.add(cmDeviceModule);
        moduleList.add(new CMNativeModule(reactContext));
        return moduleList;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> moduleList = new ArrayList<>();
        moduleList.add(new ReactPickerManager(reactContext));
        moduleList.add(new ClickManager(reactContext));
        return moduleList;
    }

}
