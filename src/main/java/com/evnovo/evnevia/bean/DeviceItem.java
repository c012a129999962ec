package com.evnovo.evnevia.bean;

import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.share.SharedUser;

/**
 * One row of the device lists: a cooker, or (type 4) a user a cooker is shared with.
 */
public class DeviceItem {

    public int type;
    public SharedUser sharedUser;
    private AbstractDevice device;

    public AbstractDevice getDevice() {
        return device;
    }

    public void setDevice(AbstractDevice device) {
        this.device = device;
    }
}
