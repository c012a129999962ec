/*
 * Hosts a React Native screen for editing a cooking step's duration, temperature and speed.
 * Callers start it for a result through startActivity, which puts the three values and a caller
 * tag into the intent. onCreate registers the native packages, copies the values into the bundle
 * given to the JS app, and starts that app. NewCMNativeSDK later returns the edited values with
 * setResult. The open and close transitions are both turned off.
 */
package com.evnovo.recipes.publish.edit.step.params

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evnovo.react.BaseReactNativeActivity
import com.reactnativecommunity.netinfo.NetInfoPackage
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage
import com.th3rdwave.safeareacontext.SafeAreaContextPackage

class CookingParameterConfigurationActivity : BaseReactNativeActivity() {

    companion object {
        private const val BUNDLE_ASSET_NAME = "FoodProcesser.jsbundle"
        private const val JS_MAIN_MODULE_PATH = "FoodProcesser"
        private const val MODULE_NAME = "index"

        /**
         * These defaults are used both by the short launcher and when onCreate reads missing
         * extras, so both paths start from the same values.
         */
        private const val DURATION_DEFAULT = 1L
        private const val TEMPERATURE_DEFAULT = 0
        private const val SPEED_DEFAULT = 0.5f

        /**
         * Launches with the default duration, temperature and speed; only the request code and tag
         * vary.
         */
        @JvmStatic
        fun startActivity(
            activity: Activity,
            requestCode: Int,
            tag: String
        ) {
            startActivity(
                activity,
                requestCode,
                DURATION_DEFAULT,
                TEMPERATURE_DEFAULT,
                SPEED_DEFAULT,
                tag
            )
        }

        @JvmStatic
        fun startActivity(
            activity: Activity,
            requestCode: Int,
            duration: Long,
            temperature: Int,
            speed: Float,
            tag: String
        ) {
            val intent = Intent()
            intent.setClass(activity, CookingParameterConfigurationActivity::class.java)
            intent.putExtra("duration", duration)
            intent.putExtra("temperature", temperature)
            intent.putExtra("speed", speed)
            // The tag is not passed to JavaScript. NewCMNativeSDK reads it back from this intent
            // and copies it into the result, so the caller can tell which request returned.
            intent.putExtra("TAG", tag)
            activity.startActivityForResult(intent, requestCode)
            // Zero animation ids turn off the opening transition; finish does the same when the
            // screen closes.
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so that the closing transition is turned off.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPackage(RNGestureHandlerPackage())
        // Supplies the CMNativeSDK and CMDevicePluginSDK modules that the JS screen calls.
        addPackage(CMNativePackage())
        addPackage(NetInfoPackage())
        addPackage(SafeAreaContextPackage())
        addPackage(ReactPickerPackage())
        val intent = intent
        val bundle = Bundle()
        // These keys become the JS app's initial values. Duration goes in as a Long here but comes
        // back in the result as an Int.
        bundle.putLong("duration", intent.getLongExtra("duration", DURATION_DEFAULT))
        bundle.putInt("temperature", intent.getIntExtra("temperature", TEMPERATURE_DEFAULT))
        bundle.putFloat("speed", intent.getFloatExtra("speed", SPEED_DEFAULT))
        startReactApplication(BUNDLE_ASSET_NAME, JS_MAIN_MODULE_PATH, MODULE_NAME, bundle)
    }
}
