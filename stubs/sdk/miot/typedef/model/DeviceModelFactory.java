// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.model;

import android.content.Context;
import android.text.TextUtils;

public class DeviceModelFactory {
    /** A model with its description file (an asset) and the class that wraps its devices. */
    public static DeviceModel createDeviceModel(Context context, String model, String url, Class<?> clazz) throws DeviceModelException {
        if (TextUtils.isEmpty(model)) throw new DeviceModelException("model is empty");
        return new DeviceModel(model, url);
    }
}
