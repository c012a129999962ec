/*
 * Callback with a single no-argument method that is invoked for login.
 */
package com.evnovo.usercenter.ui.interfaces;

public interface ILogin {
    void iLogin();
}
