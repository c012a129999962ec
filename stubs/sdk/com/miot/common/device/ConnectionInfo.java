// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.device;

public class ConnectionInfo {
    private String ssid;
    private String bssid;

    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getSsid() { return ssid; }
    public void setBssid(String bssid) { this.bssid = bssid; }
    public String getBssid() { return bssid; }
}
