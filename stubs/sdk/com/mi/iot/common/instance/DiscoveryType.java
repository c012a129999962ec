// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.instance;

public enum DiscoveryType {
    IOT_OVER_CLOUD, IOT_OVER_LAN
}
