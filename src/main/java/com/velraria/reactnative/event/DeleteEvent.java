/*
 * Wraps one CMDevice in a public, mutable field that the constructor sets.
 */
package com.velraria.reactnative.event;

import evnevia.iot.iot.device.CMDevice;

public class DeleteEvent {

    public CMDevice cmDevice;

    public DeleteEvent(CMDevice cmDevice) {
        this.cmDevice = cmDevice;
    }
}
