// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.property;

/** Property value types of a device description, e.g. "int", "string", "bool", "float". */
public enum DataType {
    INT("int"), UINT("uint"), FLOAT("float"), BOOL("bool"), STRING("string");

    private final String name;

    DataType(String name) {
        this.name = name;
    }

    /** The type named in the description, or null for an unknown name. */
    public static DataType create(String name) {
        for (DataType t : values()) {
            if (t.name.equalsIgnoreCase(name.trim())) return t;
        }
        return null;
    }

    /** The text of a value in this type, or null when it does not parse. */
    public Object toObjectValue(String text) {
        try {
            switch (this) {
                case INT:
                case UINT:
                    return Long.parseLong(text.trim());
                case FLOAT:
                    return Double.parseDouble(text.trim());
                case BOOL:
                    return Boolean.parseBoolean(text.trim());
                default:
                    return text;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
