// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.property;

public class PropertyDefinition {
    private boolean gettable;
    private boolean notifiable;
    private String serviceType;
    private String friendlyName;
    private String internalName;
    private String description;
    private DataType dataType;
    private AllowedValue allowedValue;

    public void setGettable(boolean gettable) { this.gettable = gettable; }
    public boolean isGettable() { return gettable; }
    public void setNotifiable(boolean notifiable) { this.notifiable = notifiable; }
    public boolean isNotifiable() { return notifiable; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public String getServiceType() { return serviceType; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public String getFriendlyName() { return friendlyName; }
    public void setInternalName(String internalName) { this.internalName = internalName; }
    public String getInternalName() { return internalName; }
    /** The name arguments refer to: the internal name. */
    public String getName() { return internalName; }
    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return description; }
    public void setDataType(DataType dataType) { this.dataType = dataType; }
    public DataType getDataType() { return dataType; }
    public void setAllowedValue(AllowedValue allowedValue) { this.allowedValue = allowedValue; }
    public AllowedValue getAllowedValue() { return allowedValue; }
}
