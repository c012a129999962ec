// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.exception.general;

import miot.typedef.exception.MiotException;
public class InvalidResponseException extends MiotException {
    public InvalidResponseException(String message) {
        super(message);
    }

    public InvalidResponseException(Throwable cause) {
        super(cause);
    }
}
