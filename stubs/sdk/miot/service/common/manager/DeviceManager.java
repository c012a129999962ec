// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.manager;

import android.content.Context;

/** Device side of the SDK service; its tasks talk to the cloud themselves. */
public class DeviceManager {
    private final Context context;

    public DeviceManager(Context context) {
        this.context = context;
    }
}
