package com.evnovo.evnevia.abc.util;

import android.content.Context;

import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.miot.common.abstractdevice.AbstractDevice;

/**
 * Makes a cooker the one the screens work with and starts receiving its messages.
 */
public class DeviceConnector {

    private static final DeviceConnector INSTANCE = new DeviceConnector();

    public static DeviceConnector getInstance() {
        return INSTANCE;
    }

    public void connect(Context context, AbstractDevice device) {
        DeviceManager2.currentDevice = device;
        DeviceSubscriber.subscribe(context, device.getDeviceId());
    }
}
