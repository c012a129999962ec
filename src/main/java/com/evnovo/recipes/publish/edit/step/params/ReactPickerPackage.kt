/*
 * Registers one view manager, ReactPickerManager, with React Native and no native modules.
 */
package com.evnovo.recipes.publish.edit.step.params

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.velraria.reactnative.manger.ReactPickerManager

/**
 * Gives the parameter screen the "RNPicker" wheel; it has no modules.
 */
class ReactPickerPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // An empty list means no native module is exposed.
        return mutableListOf()
    }

    /**
     * The cast is unchecked at run time, since generic types are erased; it only adapts
     * ReactPickerManager's type to the list's element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf(ReactPickerManager(reactContext) as ViewManager<View, ReactShadowNode<*>>)
    }
}
