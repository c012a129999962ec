// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** A device: its cloud identity and ownership, and the description its model gives. */
public class Device implements Parcelable {
    public enum Ownership { MINE, OTHERS, NOONES }

    /** Who owns the device. */
    public static class OwnerInfo {
        private final String userId;

        public OwnerInfo(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    private String deviceId;
    private int productId;
    private Ownership ownership = Ownership.NOONES;
    private DeviceType type;
    private String name;
    private String address;
    private String deviceToken;
    private String parentDeviceId;
    private String parentDeviceModel;
    private double latitude;
    private double longitude;
    private OwnerInfo ownerInfo;
    private String modelName;
    private String modelNumber;
    private String modelDescription;
    private String manufacturer;
    private String manufacturerUrl;
    private final List<Service> services = new ArrayList<>();

    public Device() {
    }

    /** Its identity, type and the types of its services cross a parcel. */
    private Device(Parcel in) {
        deviceId = in.readString();
        name = in.readString();
        modelName = in.readString();
        address = in.readString();
        type = DeviceType.create(in.readString());
        for (String serviceType : in.createStringArrayList()) {
            Service service = new Service();
            service.setType(serviceType);
            services.add(service);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(name);
        dest.writeString(modelName);
        dest.writeString(address);
        dest.writeString(type == null ? null : type.toString());
        List<String> serviceTypes = new ArrayList<>();
        for (Service s : services) serviceTypes.add(s.getType());
        dest.writeStringList(serviceTypes);
    }

    @Override
    public int describeContents() {
        return 0;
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

    private static boolean filled(String value) {
        return !TextUtils.isEmpty(value);
    }

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public Ownership getOwnership() { return ownership; }
    public void setOwnership(Ownership ownership) { this.ownership = ownership; }
    public DeviceType getType() { return type; }
    public String getName() { return name; }
    public String getModelName() { return modelName; }
    public String getModelDescription() { return modelDescription; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getDeviceToken() { return deviceToken; }
    public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }
    public String getParentDeviceId() { return parentDeviceId; }
    public String getParentDeviceModel() { return parentDeviceModel; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public OwnerInfo getOwnerInfo() { return ownerInfo; }
    public void setOwnerInfo(OwnerInfo ownerInfo) { this.ownerInfo = ownerInfo; }
    public List<Service> getServices() { return services; }
    public void addService(Service service) { services.add(service); }

    /** The service of the given type URN, or null. */
    public Service getService(String type) {
        for (Service s : services) {
            if (s.getType() != null && s.getType().equals(type)) return s;
        }
        return null;
    }

    // The description setters refuse an empty value, as the parser requires each field.
    public boolean setType(String type) { this.type = DeviceType.create(type); return this.type != null; }
    public boolean setName(String name) { this.name = name; return filled(name); }
    public boolean setModelName(String modelName) { this.modelName = modelName; return filled(modelName); }
    public boolean setModelNumber(String modelNumber) { this.modelNumber = modelNumber; return filled(modelNumber); }
    public boolean setModelDescription(String modelDescription) { this.modelDescription = modelDescription; return filled(modelDescription); }
    public boolean setManufacturer(String manufacturer) { this.manufacturer = manufacturer; return filled(manufacturer); }
    public boolean setManufacturerUrl(String manufacturerUrl) { this.manufacturerUrl = manufacturerUrl; return filled(manufacturerUrl); }
}
