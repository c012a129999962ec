/*
 * Callback with a single method for sending an SMS.
 */
package com.evnovo.usercenter.ui.interfaces;

public interface ISendMsg {

    void iSendSms();

}
