// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.property;

import java.util.ArrayList;
import java.util.List;

public class AllowedValueList extends AllowedValue {
    private final List<Object> values = new ArrayList<>();

    public AllowedValueList(DataType dataType) {
        super(dataType);
    }

    public void appendAllowedValue(Object value) {
        values.add(value);
    }

    public List<Object> getAllowedValues() {
        return values;
    }
}
