// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.urn;

/** A spec URN such as "urn:miot-spec-v2:service:device-information:00007801:tokit-tkj1:1". */
public class UrnType {
    private final String value;

    private UrnType(String value) {
        this.value = value;
    }

    public static UrnType parse(String value) {
        return value == null ? null : new UrnType(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
