/*
 * Sends a named event with a value to JavaScript through the given emitter module; when the
 * manager or its current React context is null nothing is sent, so events fired before a context
 * exists are dropped rather than queued.
 */
package com.velraria.reactnative.utils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactNativeTools {
    public static <T extends DeviceEventManagerModule.RCTDeviceEventEmitter> void emit(ReactInstanceManager manager, Class<T> type, String eventName, Object value) {
        if (manager != null) {
            ReactContext currentReactContext = manager.getCurrentReactContext();
            if (currentReactContext != null) {
                T jsModule = currentReactContext.getJSModule(type);
                jsModule.emit(eventName, value);
            }
        }
    }
}
