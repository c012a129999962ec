// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.instance;

/**
 * One spec property: pid "did.siid.piid", the service instance id, and a value that is valid only
 * when it fits the definition's data format.
 */
public class Property {
    private PropertyDefinition definition;
    private String pid;
    private int instanceID;
    private Object value;
    private int opStatus;

    public Property() {
    }

    public Property(PropertyDefinition definition) {
        this.definition = definition;
    }

    public PropertyDefinition getDefinition() { return definition; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public int getInstanceID() { return instanceID; }
    public void setInstanceID(int instanceID) { this.instanceID = instanceID; }
    public Object getValue() { return value; }

    /** Stores the value converted to the property's format; a value that does not fit is invalid. */
    public boolean setValue(Object value) {
        this.value = definition == null || definition.getFormat() == null ? value : definition.getFormat().convert(value);
        return this.value != null || value == null;
    }

    /** Result of the last read or write of this property: 0 when the device answered it. */
    public int getOpStatus() { return opStatus; }
    public void setOpStatus(int opStatus) { this.opStatus = opStatus; }

    public boolean isValueValid() {
        return value != null;
    }

    @Override
    public String toString() {
        return "Property{" + pid + "=" + value + "}";
    }
}
