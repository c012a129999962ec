// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.model;

import android.content.Context;
import android.text.TextUtils;

public class DeviceModelFactory {
    public static DeviceModel createDeviceModel(Context context, String model, String url) throws DeviceModelException {
        if (TextUtils.isEmpty(model)) throw new DeviceModelException("model is empty");
        return new DeviceModel(model, false);
    }

    /** The same, naming the class that wraps the model's devices (the cloud's devices need none here). */
    public static DeviceModel createDeviceModel(Context context, String model, String url, Class<?> clazz) throws DeviceModelException {
        return createDeviceModel(context, model, url);
    }

    public static DeviceModel createSpecDeviceModel(Context context, String model) throws DeviceModelException {
        if (TextUtils.isEmpty(model)) throw new DeviceModelException("model is empty");
        return new DeviceModel(model, true);
    }
}
