// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.device.invocation;

/** Where a method call goes: the device and the method name. */
public class InvokeInfo {
    private final String deviceId;
    private final String method;

    public InvokeInfo(String deviceId, String method) {
        this.deviceId = deviceId;
        this.method = method;
    }

    public String getDeviceId() { return deviceId; }
    public String getMethod() { return method; }
}
