// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.abstractdevice;

import com.miot.common.device.Device;
import com.miot.common.device.DiscoveryType;

public class AbstractDevice {
    private Device device;

    public Device getDevice() { return device; }
    public void setDevice(Device device) { this.device = device; }
    public String getDeviceId() { return device == null ? null : device.getDeviceId(); }
    public String getDeviceModel() { return device == null ? null : device.getDeviceModel(); }
    public String getName() { return device == null ? null : device.getName(); }
    public String getAddress() { return device == null ? null : device.getAddress(); }
    public boolean isOnline() { return device != null && device.isOnline(); }
    public Device.Ownership getOwnership() { return device == null ? Device.Ownership.NOONES : device.getOwnership(); }
    public Device.OwnerInfo getOwnerInfo() { return device == null ? null : device.getOwnerInfo(); }
    /** How the phone reaches the device; the cloud's devices are all Wi-Fi devices. */
    public DiscoveryType getConnectionType() { return DiscoveryType.MIOT_WIFI; }
}
