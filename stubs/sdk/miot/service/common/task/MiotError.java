// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.task;

/** Result of a cloud task: OK (also named SUCCESS) or an error with its message. */
public class MiotError {
    public static final MiotError OK = new MiotError(0, "ok");
    public static final MiotError SUCCESS = OK;
    public static final MiotError REQUEST_FAILED = new MiotError(1001, "request failed");
    public static final MiotError MISSING_PEOPLE = new MiotError(1002, "people is null");
    public static final MiotError PARSE_FAILED = new MiotError(1003, "parse failed");
    public static final MiotError RESPONSE_ERROR = new MiotError(1004, "response error");

    private final int code;
    private String message;

    public MiotError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
