package evnevia.iot.entity;

/**
 * One property of a vendor-cloud device, as the cloud's property read returns it.
 */
public class CMDeviceProp {
    private String identifier;
    private String value;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
