// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.timer;

import org.json.JSONObject;

public class TimerCodec {
    public static TimerBean encodeTimer(Timer timer) {
        TimerBean bean = new TimerBean();
        bean.us_id = timer.getTimerId();
        bean.did = timer.getDeviceId();
        bean.name = timer.getName();
        bean.time = timer.getTime();
        bean.method = timer.getMethod();
        bean.params = timer.getParams();
        bean.enable = timer.isEnabled() ? 1 : 0;
        return bean;
    }

    /** Null for a missing entry or one without a scene id. */
    public static Timer decodeTimer(JSONObject entry) {
        if (entry == null || !entry.has("us_id")) return null;
        Timer timer = new Timer();
        timer.setTimerId(entry.optInt("us_id"));
        timer.setDeviceId(entry.optString("did"));
        timer.setName(entry.optString("name"));
        timer.setTime(entry.optString("time"));
        timer.setMethod(entry.optString("method"));
        timer.setParams(entry.optString("params"));
        timer.setEnabled(entry.optInt("enable", 1) != 0);
        return timer;
    }
}
