// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.exception;

public class IotException extends Exception {
    public IotException(String message) {
        super(message);
    }
}
