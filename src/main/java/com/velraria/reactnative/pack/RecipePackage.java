/*
 * React Native asks this package for its native modules and view managers. It answers with a
 * single CMRecipeModule bound to the given React context and an empty list of view managers.
 */
package com.velraria.reactnative.pack;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.velraria.reactnative.moudle.CMRecipeModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers CMRecipePluginSDK: the recipe pages' calls (devices, cook status, recipe jumps).
 */
public class RecipePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> moduleList = new ArrayList<>();
        moduleList.add(new CMRecipeModule(reactContext));
        return moduleList;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // This package provides no native UI components.
        return Collections.emptyList();
    }
}
