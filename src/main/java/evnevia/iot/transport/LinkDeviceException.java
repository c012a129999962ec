/*
 * Checked exception that carries a numeric code alongside its message, readable through getCode.
 */
package evnevia.iot.transport;

public class LinkDeviceException extends Exception{
    public LinkDeviceException(int code, String message) {
        super(message);
        this.code = code;
    }
    public int code;

    public int getCode() {
        return code;
    }
}
