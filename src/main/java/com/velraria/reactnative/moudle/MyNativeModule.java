/*
 * React Native module, registered as ToastModule, with one JS method. It shows the message as a
 * long toast, then resolves the returned promise with the foreground activity's component name, or
 * rejects it with E_NO_ACTIVITY when there is none.
 */
package com.velraria.reactnative.moudle;

import android.app.Activity;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class MyNativeModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext mContext;

    public MyNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    /**
     * JS calls rnCallNative(message) and may wait on the promise it returns.
     */
    @ReactMethod
    public void rnCallNative(String message, Promise promise) {
        // The toast is shown before the activity check, so it appears even when the promise is
        // rejected.
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("E_NO_ACTIVITY", "No current activity");
            return;
        }
        // ComponentName.toString gives the form ComponentInfo{package/class}.
        promise.resolve(activity.getComponentName().toString());
    }

    private void init() {
        WritableMap params = Arguments.createMap();
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("onScanningResult", params);
    }

    @Override
    public String getName() {
        // JS reaches this module as NativeModules.ToastModule, not by the class name.
        return "ToastModule";
    }
}
