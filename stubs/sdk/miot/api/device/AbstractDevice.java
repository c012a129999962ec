// Stand-in for the older Xiaomi IoT SDK (miot.api; not served): only the members the app calls.
// Its managers answer from the in-memory cloud standin.MiCloud, as the com.miot stand-ins do.
package miot.api.device;

import android.os.Parcel;
import android.os.Parcelable;

import miot.api.DeviceManager;
import miot.api.MiotManager;
import miot.typedef.device.ConnectionType;
import miot.typedef.device.Device;
import miot.typedef.exception.MiotException;

/** A device the SDK found or the account has, wrapping its description. */
public class AbstractDevice implements Parcelable {
    /**
     * Wraps a Device and sends only its id, name, model, address and online flag through a Parcel,
     * in that order; the connection type stays MIOT_WIFI, as nothing sets it.
     */
    private Device device;
    private ConnectionType connectionType = ConnectionType.MIOT_WIFI;
    private boolean online = true;

    public AbstractDevice() {
    }

    public void readFromParcel(Parcel in) {
        device = new Device();
        device.setDeviceId(in.readString());
        device.setName(in.readString());
        device.setModelName(in.readString());
        device.setAddress(in.readString());
        online = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDeviceId());
        dest.writeString(getName());
        dest.writeString(getDeviceModel());
        dest.writeString(getAddress());
        dest.writeInt(online ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AbstractDevice> CREATOR = new Creator<AbstractDevice>() {
        @Override
        public AbstractDevice createFromParcel(Parcel in) {
            AbstractDevice d = new AbstractDevice();
            d.readFromParcel(in);
            return d;
        }

        @Override
        public AbstractDevice[] newArray(int size) {
            return new AbstractDevice[size];
        }
    };

    public Device getDevice() { return device; }
    public void setDevice(Device device) { this.device = device; }
    public String getDeviceId() { return device == null ? null : device.getDeviceId(); }
    public String getDeviceModel() { return device == null ? null : device.getModelName(); }
    public String getName() { return device == null ? null : device.getName(); }
    public String getAddress() { return device == null ? null : device.getAddress(); }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public ConnectionType getConnectionType() { return connectionType; }

    public void queryFirmwareUpgradeInfo(DeviceManager.QueryFirmwareHandler handler) throws MiotException {
        // Needs MiotManager.open() first, since getDeviceManager() gives null before it.
        MiotManager.getDeviceManager().queryFirmwareInfo(this, handler);
    }
}
