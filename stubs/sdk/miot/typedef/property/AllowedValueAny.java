// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.property;

public class AllowedValueAny extends AllowedValue {
    public AllowedValueAny(DataType dataType) {
        super(dataType);
    }
}
