// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.instance;

/** Value types of spec properties; each one checks and converts values to its Java type. */
public enum DataFormat {
    BOOL, UINT8, UINT16, UINT32, INT8, INT16, INT32, INT64, FLOAT, STRING;

    /** The value in this format's Java type, or null when it does not fit. */
    public Object convert(Object value) {
        if (value == null) return null;
        switch (this) {
            case BOOL:
                if (value instanceof Boolean) return value;
                if (value instanceof Number) return ((Number) value).intValue() != 0;
                if ("true".equalsIgnoreCase(value.toString()) || "false".equalsIgnoreCase(value.toString())) return Boolean.valueOf(value.toString());
                return null;
            case STRING:
                return value.toString();
            case FLOAT:
                try {
                    return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
                } catch (NumberFormatException e) {
                    return null;
                }
            case INT64:
                try {
                    return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            default:
                long l;
                try {
                    // a number set from JS comes as its text, "2.0" for 2
                    l = value instanceof Number ? ((Number) value).longValue() : new java.math.BigDecimal(value.toString().trim()).longValueExact();
                } catch (NumberFormatException | ArithmeticException e) {
                    return null;
                }
                if (l < min() || l > max()) return null;
                return (int) l;
        }
    }

    private long min() {
        switch (this) {
            case INT8: return Byte.MIN_VALUE;
            case INT16: return Short.MIN_VALUE;
            case INT32: return Integer.MIN_VALUE;
            default: return 0;
        }
    }

    private long max() {
        switch (this) {
            case UINT8: return 0xFF;
            case UINT16: return 0xFFFF;
            case UINT32: return Integer.MAX_VALUE; // delivered as Integer, as callers cast it
            case INT8: return Byte.MAX_VALUE;
            case INT16: return Short.MAX_VALUE;
            default: return Integer.MAX_VALUE;
        }
    }
}
