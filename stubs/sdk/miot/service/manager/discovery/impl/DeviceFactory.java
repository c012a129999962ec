// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.manager.discovery.impl;

import android.content.Context;
import android.text.TextUtils;

import miot.typedef.device.Device;

public class DeviceFactory {
    /** Null for an entry without a did. */
    public static Device createFrom(Context context, MiotWanDevice wanDevice) {
        if (wanDevice == null || TextUtils.isEmpty(wanDevice.did)) return null;
        Device device = new Device();
        device.setDeviceId(wanDevice.did);
        device.setProductId(wanDevice.pid);
        device.setName(wanDevice.name);
        device.setModelName(wanDevice.model);
        device.setOwnership(wanDevice.isOwner ? Device.Ownership.MINE : Device.Ownership.OTHERS);
        return device;
    }
}
