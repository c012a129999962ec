/*
 * Callback raised when setting a password succeeds; SettingPwdFragment implements it.
 */
package com.evnovo.usercenter.ui.interfaces;

public interface ISetPassword {
    void setPwdSuccess();
}
