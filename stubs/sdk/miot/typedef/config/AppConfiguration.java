// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.config;

public class AppConfiguration {
    private long appId;
    private String appKey;

    public void setAppId(long appId) { this.appId = appId; }
    public long getAppId() { return appId; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getAppKey() { return appKey; }
}
