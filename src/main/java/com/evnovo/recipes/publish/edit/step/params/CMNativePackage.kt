/*
 * Groups this screen's two native modules so a React Native host can register them. The activity
 * adds it in onCreate. It supplies modules only and returns an empty view-manager list.
 */
package com.evnovo.recipes.publish.edit.step.params

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class CMNativePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules = mutableListOf<NativeModule>()
        // This module registers under the name CMNativeSDK, which the JS screen calls to finish
        // with a result or to close.
        modules.add(NewCMNativeSDK(reactContext))
        modules.add(CMDevicePluginSDK(reactContext))
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf()
    }
}
