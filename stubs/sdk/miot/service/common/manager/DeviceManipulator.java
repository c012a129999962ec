// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.manager;

/** Method calls to devices; they go over the cloud channel. */
public class DeviceManipulator {
}
