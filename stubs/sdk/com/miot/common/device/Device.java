// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.device;

/** A device of the account as the cloud lists it. */
public class Device {
    public enum Ownership { MINE, OTHERS, NOONES }

    /** Who owns the device. */
    public static class OwnerInfo {
        private final String userId;
        private final String userName;
        private final String icon;

        public OwnerInfo(String userId) {
            this(userId, null, null);
        }

        public OwnerInfo(String userId, String userName, String icon) {
            this.userId = userId;
            this.userName = userName;
            this.icon = icon;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getIcon() {
            return icon;
        }
    }

    private String deviceId;
    private String name;
    private String deviceModel;
    private String address;
    private String type;
    private boolean online;
    private Ownership ownership = Ownership.NOONES;
    private OwnerInfo ownerInfo;
    private ConnectionInfo connectionInfo;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    /** The spec type (URN) of a spec device, else null. */
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public Ownership getOwnership() { return ownership; }
    public void setOwnership(Ownership ownership) { this.ownership = ownership; }
    public OwnerInfo getOwnerInfo() { return ownerInfo; }
    public void setOwnerInfo(OwnerInfo ownerInfo) { this.ownerInfo = ownerInfo; }
    public ConnectionInfo getConnectionInfo() { return connectionInfo; }
    public void setConnectionInfo(ConnectionInfo connectionInfo) { this.connectionInfo = connectionInfo; }

    // Read by the legacy cooker screens; the cloud stand-in does not report them, so they keep
    // their defaults.
    private String modelDescription;
    private String parentDeviceId;
    private String parentDeviceModel;
    private String deviceToken;
    private double latitude;
    private double longitude;

    public String getModelDescription() { return modelDescription; }
    public String getParentDeviceId() { return parentDeviceId; }
    public String getParentDeviceModel() { return parentDeviceModel; }
    public String getDeviceToken() { return deviceToken; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
