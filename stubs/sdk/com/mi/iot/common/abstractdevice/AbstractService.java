// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.abstractdevice;

import com.mi.iot.common.instance.Service;

public abstract class AbstractService {
    private Service mService;

    public AbstractService() {
    }

    public AbstractService(Service service) {
        mService = service;
    }

    public Service getService() {
        return mService;
    }
}
