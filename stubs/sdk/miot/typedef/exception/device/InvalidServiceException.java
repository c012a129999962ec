// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.exception.device;

public class InvalidServiceException extends InvalidDeviceException {
    public InvalidServiceException(String message) {
        super(message);
    }

    public InvalidServiceException(Throwable cause) {
        super(cause);
    }
}
