// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.config;

import com.miot.common.device.DiscoveryType;

import java.util.List;

public class AppConfiguration {
    private long appId;
    private String appKey;
    private List<DiscoveryType> discoveryTypes;

    public void setAppId(long appId) { this.appId = appId; }
    public long getAppId() { return appId; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getAppKey() { return appKey; }
    public void setDiscoveryTypes(List<DiscoveryType> discoveryTypes) { this.discoveryTypes = discoveryTypes; }
    public List<DiscoveryType> getDiscoveryTypes() { return discoveryTypes; }
}
