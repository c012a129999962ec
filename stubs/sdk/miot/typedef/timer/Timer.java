// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.timer;

/** A device timer: at a cron-like time, call a method with params. */
public class Timer {
    private int timerId;
    private String deviceId;
    private String name;
    private String time;
    private String method;
    private String params;
    private boolean enabled = true;

    public int getTimerId() { return timerId; }
    public void setTimerId(int timerId) { this.timerId = timerId; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public String getParams() { return params; }
    public void setParams(String params) { this.params = params; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
