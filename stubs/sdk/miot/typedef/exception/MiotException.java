// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.exception;

public class MiotException extends Exception {
    public MiotException(String message) {
        super(message);
    }

    public MiotException(Throwable cause) {
        super(cause);
    }
}
