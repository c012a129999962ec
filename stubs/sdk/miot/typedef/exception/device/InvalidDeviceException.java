// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.exception.device;

import miot.typedef.exception.MiotException;
public class InvalidDeviceException extends MiotException {
    public InvalidDeviceException(String message) {
        super(message);
    }

    public InvalidDeviceException(Throwable cause) {
        super(cause);
    }
}
