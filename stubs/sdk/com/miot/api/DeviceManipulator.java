// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.api;

import com.miot.common.exception.MiotException;

public class DeviceManipulator {
    private boolean lanCtrl = true;

    DeviceManipulator() {
    }

    /** With LAN control off every call goes through the cloud, the only way here anyway. */
    public void enableLanCtrl(boolean enable) throws MiotException {
        lanCtrl = enable;
    }
}
