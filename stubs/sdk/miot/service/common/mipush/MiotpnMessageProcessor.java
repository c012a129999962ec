// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.mipush;

import org.json.JSONObject;

/** Handles the body of one type of pushed message. */
public abstract class MiotpnMessageProcessor {
    /** True when the message was delivered. */
    public abstract boolean processMessage(JSONObject body);

    public boolean handle(JSONObject body) {
        return processMessage(body);
    }
}
