package com.velraria.reactnative.pack;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.velraria.reactnative.moudle.CMConfigNetModule;
import com.velraria.reactnative.moudle.CMNativeModule;
import com.velraria.reactnative.moudle.MyNativeModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers the app's own modules of the recipe, topic and add-device pages: ToastModule,
 * CMNativeSDK (login, pages, share, loading, publish from the preview) and CMConfigNetPluginSDK
 * (the add-device page's calls).
 */
public class MyNativePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> moduleList = new ArrayList<>();
        moduleList.add(new MyNativeModule(reactContext));
        moduleList.add(new CMNativeModule(reactContext));
        moduleList.add(new CMConfigNetModule(reactContext));
        return moduleList;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
