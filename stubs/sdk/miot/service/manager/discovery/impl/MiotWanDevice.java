// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.manager.discovery.impl;

/** A device of the cloud's device list, stored as JSON. */
public class MiotWanDevice {
    public String did;
    public String model;
    public String name;
    public int pid;
    public boolean isOnline;
    public String ownerId;
    public boolean isOwner;
}
