/*
 * Native module, registered as CMNativeSDK, that lets the JavaScript parameter screen close its
 * host activity, either with the edited values as an OK result or without a result, and show
 * toasts. The two finishing methods use the activity that is current at call time and do nothing
 * when there is none.
 */
package com.evnovo.recipes.publish.edit.step.params

import android.app.Activity
import android.content.Intent
import com.evnovo.react.ReadableMapUtils
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import evnevia.core.utils.TextUtils
import evnevia.core.utils.ToastUtils

class NewCMNativeSDK(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val NAME = "CMNativeSDK"
    }

    @ReactMethod
    fun cookStepParamsCompleted(readableMap: ReadableMap) {
        val activity = currentActivity
        if (activity != null) {
            val tag = activity.intent?.getStringExtra("TAG")
            val data = Intent()
            if (!tag.isNullOrEmpty()) {
                data.putExtra("TAG", tag)
            }
            // Duration and temperature come in as strings and are parsed to Int. A missing or
            // non-numeric value falls back to 60 for duration and 0 for temperature: "90" gives
            // 90, and "abc" gives 60.
            data.putExtra("duration", ReadableMapUtils.getString(readableMap, "duration")?.toIntOrNull() ?: 60)
            // Speed is read from the key speedValue, not speed, and defaults to 0.5.
            data.putExtra("speed", ReadableMapUtils.getFloat(readableMap, "speedValue", 0.5f))
            data.putExtra("temperature", ReadableMapUtils.getString(readableMap, "temperature")?.toIntOrNull() ?: 0)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }

    @ReactMethod
    fun popViewControllerWithAnimation(animation: Boolean) {
        val activity = currentActivity
        // Skips an activity that is already finishing, so a repeated call from JS does nothing.
        if (activity != null && !activity.isFinishing) {
            activity.finish()
        }
    }

    @ReactMethod
    fun showToast(message: String) {
        // Empty messages are dropped before any toast is shown.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(currentActivity, message)
        }
    }

    override fun getName(): String {
        return NAME
    }

}
