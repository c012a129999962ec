// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.constraint;

public class AccessType {
    private boolean gettable;
    private boolean settable;
    private boolean notifiable;

    public void setGettable(boolean gettable) { this.gettable = gettable; }
    public void setSettable(boolean settable) { this.settable = settable; }
    public void setNotifiable(boolean notifiable) { this.notifiable = notifiable; }
    public boolean isGettable() { return gettable; }
    public boolean isSettable() { return settable; }
    public boolean isNotifiable() { return notifiable; }
}
