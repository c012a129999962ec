// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.exception;

public class MiotException extends Exception {
    public MiotException(String message) {
        super(message);
    }
}
