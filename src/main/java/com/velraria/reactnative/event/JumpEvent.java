/*
 * Holds a CMDevice and a cookScript string; the no-argument constructor leaves both null, while
 * the other constructor sets both.
 */
package com.velraria.reactnative.event;

import evnevia.iot.iot.device.CMDevice;

public class JumpEvent {
    public CMDevice cmDevice;
    public String cookScript;
    public JumpEvent(){}
    public JumpEvent(CMDevice cmDevice, String cookScript) {
        this.cmDevice = cmDevice;
        this.cookScript = cookScript;
    }
}
