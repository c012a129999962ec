// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.model;

public class DeviceModelException extends Exception {
    public DeviceModelException(String message) {
        super(message);
    }
}
