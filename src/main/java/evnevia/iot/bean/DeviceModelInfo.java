/*
 * Describes a device model with its plugin bundle data, status and spec lists. The fields carry no
 * serialization annotations, so a name-based mapper matches keys exactly as spelled, capitals
 * included.
 */
package evnevia.iot.bean;

import java.util.List;

public class DeviceModelInfo {
    public String DeviceModel;
    public String DeviceName;

    public String SpecUrn;

    public String ProtocolType;
    public String BundleName;
    public String BundleVersion;
    public String IOTType;

    public String DeviceIcon;
    public String cellHeight;
    public DeviceStatus DeviceStatus;
    public List<String> SpecProperties;
    public List<String> SpecAction;

}
