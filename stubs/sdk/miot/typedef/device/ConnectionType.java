// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.device;

/** How a device is reached. */
public enum ConnectionType {
    MIOT_WIFI, MIOT_BLE, MIOT_CLOUD
}
