// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.instance;

/** The spec type of a device, e.g. its URN. */
public class DeviceType {
    private final String name;

    public DeviceType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
