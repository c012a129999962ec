/*
 * Success and failure callbacks, neither taking arguments, for an HTTP call.
 */
package com.evnovo.usercenter.ui.interfaces;

public interface IHttpCall {
    void isuccess();

    void ifailed();
}
