// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** A device: its cloud identity and ownership, and the description its model gives. */
public class Device {
    public enum Ownership { MINE, OTHERS, NOONES }

    private String deviceId;
    private int productId;
    private Ownership ownership = Ownership.NOONES;
    private String type;
    private String name;
    private String modelName;
    private String modelNumber;
    private String modelDescription;
    private String manufacturer;
    private String manufacturerUrl;
    private final List<Service> services = new ArrayList<>();

    private static boolean filled(String value) {
        return !TextUtils.isEmpty(value);
    }

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public Ownership getOwnership() { return ownership; }
    public void setOwnership(Ownership ownership) { this.ownership = ownership; }
    public String getType() { return type; }
    public String getName() { return name; }
    public String getModelName() { return modelName; }
    public List<Service> getServices() { return services; }
    public void addService(Service service) { services.add(service); }

    // The description setters refuse an empty value, as the parser requires each field.
    public boolean setType(String type) { this.type = type; return filled(type); }
    public boolean setName(String name) { this.name = name; return filled(name); }
    public boolean setModelName(String modelName) { this.modelName = modelName; return filled(modelName); }
    public boolean setModelNumber(String modelNumber) { this.modelNumber = modelNumber; return filled(modelNumber); }
    public boolean setModelDescription(String modelDescription) { this.modelDescription = modelDescription; return filled(modelDescription); }
    public boolean setManufacturer(String manufacturer) { this.manufacturer = manufacturer; return filled(manufacturer); }
    public boolean setManufacturerUrl(String manufacturerUrl) { this.manufacturerUrl = manufacturerUrl; return filled(manufacturerUrl); }
}
