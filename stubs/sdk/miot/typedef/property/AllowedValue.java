// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.property;

/** The values a property accepts. */
public abstract class AllowedValue {
    protected final DataType dataType;

    protected AllowedValue(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }
}
