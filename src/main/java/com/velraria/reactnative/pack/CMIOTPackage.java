/*
 * React Native asks this package for its native modules and view managers. It answers with a
 * single CMIOTModule bound to the given React context and an empty list of view managers.
 */
package com.velraria.reactnative.pack;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.velraria.reactnative.moudle.CMIOTModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers CMIOTPlugin: the device list and status calls of the device pages.
 */
public class CMIOTPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> moduleList = new ArrayList<>();
        moduleList.add(new CMIOTModule(reactContext));
        return moduleList;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // This package provides no native UI components.
        return Collections.emptyList();
    }
}
