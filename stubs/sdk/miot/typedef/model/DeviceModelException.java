// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.model;

public class DeviceModelException extends Exception {
    public DeviceModelException(String message) {
        super(message);
    }
}
