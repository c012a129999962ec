// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.property;

public class AllowedValueRange extends AllowedValue {
    private final Object minValue;
    private final Object maxValue;

    public AllowedValueRange(DataType dataType, Object minValue, Object maxValue) {
        super(dataType);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public Object getMinValue() { return minValue; }
    public Object getMaxValue() { return maxValue; }
}
