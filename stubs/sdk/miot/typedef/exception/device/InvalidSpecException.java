// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.exception.device;

public class InvalidSpecException extends InvalidDeviceException {
    public InvalidSpecException(String message) {
        super(message);
    }

    public InvalidSpecException(Throwable cause) {
        super(cause);
    }
}
