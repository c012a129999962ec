// Stand-in for the older Xiaomi IoT SDK (miot.api; not served): only the members the app calls.
// Its managers answer from the in-memory cloud standin.MiCloud, as the com.miot stand-ins do.
package miot.api;

import miot.typedef.exception.MiotException;

public class DeviceManipulator {
    DeviceManipulator() {
    }

    /** Calls go over the cloud either way here. */
    public void enableLanCtrl(boolean enable) throws MiotException {
    }
}
