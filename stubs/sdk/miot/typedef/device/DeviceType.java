// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.device;

/**
 * A device type URN of the description, e.g. "urn:schemas-mi-com:device:EvnoVoCooker:Base:1":
 * its class type ("EvnoVoCooker") and sub type ("Base").
 */
public class DeviceType {
    private final String urn;
    private final String classType;
    private final String subType;

    private DeviceType(String urn, String classType, String subType) {
        this.urn = urn;
        this.classType = classType;
        this.subType = subType;
    }

    /** Null when the URN does not have the device form. */
    public static DeviceType create(String urn) {
        if (urn == null) return null;
        String[] parts = urn.split(":");
        if (parts.length < 6 || !"device".equals(parts[2])) return null;
        return new DeviceType(urn, parts[3], parts[4]);
    }

    public String getClassType() { return classType; }
    public String getSubType() { return subType; }

    @Override
    public String toString() {
        return urn;
    }
}
