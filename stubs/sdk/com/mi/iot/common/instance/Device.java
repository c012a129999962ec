// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.instance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A spec device: its spec device id, the plain did it stands for (real id), type and services. */
public class Device implements Parcelable {
    private String deviceId;
    private String realID;
    private DeviceType deviceType;
    private final List<DiscoveryType> discoveryTypes = new ArrayList<>();
    private final Map<Integer, Service> services = new LinkedHashMap<>();

    public Device() {
    }

    protected Device(Parcel in) {
        deviceId = in.readString();
        realID = in.readString();
        String type = in.readString();
        deviceType = type == null ? null : new DeviceType(type);
    }

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getRealID() { return realID; }
    public void setRealID(String realID) { this.realID = realID; }
    public DeviceType getDeviceType() { return deviceType; }
    public void setDeviceType(DeviceType deviceType) { this.deviceType = deviceType; }
    public void addDiscoveryType(DiscoveryType type) { discoveryTypes.add(type); }
    public List<DiscoveryType> getDiscoveryTypes() { return discoveryTypes; }
    public void addService(Service service) { services.put(service.getInstanceID(), service); }
    public Service getService(int siid) { return services.get(siid); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(realID);
        dest.writeString(deviceType == null ? null : deviceType.getName());
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
