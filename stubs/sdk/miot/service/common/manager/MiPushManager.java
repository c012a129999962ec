// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import miot.service.common.mipush.MiotpnMessageProcessor;
import miot.service.common.mipush.MiotpnMessageType;

/** Keeps the push registration and the processors of pushed message types. */
public class MiPushManager {
    private final Context context;
    private final Map<String, MiotpnMessageProcessor> processors = new HashMap<>();
    private String regId;

    public MiPushManager(Context context) {
        this.context = context;
    }

    /** The push client id once registration succeeded, else null. */
    public String getPushClient() {
        return regId;
    }

    public void onAppConfigurationChanged() {
        regId = null;
    }

    public void onRegisterSuccess(String regId) {
        this.regId = regId;
    }

    public void onRegisterFailed(long resultCode, String reason) {
        regId = null;
    }

    public void registerProcessor(MiotpnMessageType type, MiotpnMessageProcessor processor) {
        processors.put(type.getType(), processor);
    }

    public MiotpnMessageProcessor findProcessor(String type) {
        return processors.get(type);
    }
}
