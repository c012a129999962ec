/*
 * Exposes a React Native native module that gives JavaScript two constants, "device" and "user",
 * and has no callable methods.
 */
package com.evnovo.recipes.publish.edit.step.params

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class CMDevicePluginSDK(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val NAME = "CMDevicePluginSDK"
    }

    override fun getConstants(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["device"] = ""
        map["user"] = ""
        return map
    }

    /**
     * JavaScript finds the module by this name, so it must not change unless the JS side changes
     * too.
     */
    override fun getName(): String {
        return NAME
    }

}
