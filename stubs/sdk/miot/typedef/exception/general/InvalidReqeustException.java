// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.exception.general;

import miot.typedef.exception.MiotException;
public class InvalidReqeustException extends MiotException {
    public InvalidReqeustException(String message) {
        super(message);
    }

    public InvalidReqeustException(Throwable cause) {
        super(cause);
    }
}
