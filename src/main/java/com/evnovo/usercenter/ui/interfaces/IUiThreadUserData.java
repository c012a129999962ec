/*
 * Callbacks that deliver avatar info, a request to finish the activity, or an error code and
 * message.
 */
package com.evnovo.usercenter.ui.interfaces;

import evnevia.iot.entity.CMAvatarInfo;

public interface IUiThreadUserData {
    void succesed(CMAvatarInfo info);
    void finishActivity();
    void failed(int code ,String msg);
}
