// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.property;

public class Property {
    private final PropertyDefinition definition;
    private Object value;

    public Property(PropertyDefinition definition) {
        this.definition = definition;
    }

    public PropertyDefinition getDefinition() { return definition; }
    public Object getValue() { return value; }
    public void setValue(Object value) { this.value = value; }
}
