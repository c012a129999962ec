// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.mipush;

/** Types of the "type" field of a pushed message. */
public enum MiotpnMessageType {
    Notification("notification");

    private final String type;

    MiotpnMessageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
