/*
 * Name-editing callback that extends the listener interface of the same name and adds updateName.
 */
package com.evnovo.usercenter.ui.interfaces;

public interface IEditName extends com.velraria.reactnative.listener.IEditName {
    void updateName(String userName);
}
