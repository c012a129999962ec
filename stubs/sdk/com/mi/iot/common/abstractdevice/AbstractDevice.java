// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.abstractdevice;

import android.os.Parcel;

import com.mi.iot.common.instance.Device;

public abstract class AbstractDevice implements android.os.Parcelable {
    protected Device mDevice;

    public AbstractDevice() {
    }

    public AbstractDevice(Device device) {
        mDevice = device;
    }

    public Device getDevice() {
        return mDevice;
    }

    public String getDeviceId() {
        return mDevice == null ? null : mDevice.getDeviceId();
    }

    public void readFromParcel(Parcel in) {
        mDevice = in.readParcelable(Device.class.getClassLoader());
    }
}
