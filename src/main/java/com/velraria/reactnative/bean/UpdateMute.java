/*
 * Event carrying a mute flag that BaseRnActivity persists to preferences.
 */
package com.velraria.reactnative.bean;

public class UpdateMute {
    public Boolean aBoolean;

    public UpdateMute(Boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
