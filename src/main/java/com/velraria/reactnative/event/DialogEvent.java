/*
 * Pairs an IEditName callback with a name string, both held in public fields that the constructor
 * sets.
 */
package com.velraria.reactnative.event;

import com.velraria.reactnative.listener.IEditName;

public class DialogEvent {
    public IEditName iEditName;
    public String name;

    public DialogEvent(IEditName iEditName,String name) {
        this.iEditName = iEditName;
        this.name = name;
    }
}
