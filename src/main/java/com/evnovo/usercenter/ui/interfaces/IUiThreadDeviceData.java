/*
 * Callbacks that deliver a shared device on success, or an error code and message.
 */
package com.evnovo.usercenter.ui.interfaces;

import evnevia.iot.entity.CMSharedDevice;

public interface IUiThreadDeviceData {
    void succesed(CMSharedDevice cmSharedDevice);
    void failed(int code ,String msg);
}
