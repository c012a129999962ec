// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.devicelog;

/** Query of a device's stored data, sent as JSON. */
public class DeviceLogQueryParams {
    public String did;
    public String key;
    public String type;
    public long time_start;
    public long time_end;
    public int limit;
}
