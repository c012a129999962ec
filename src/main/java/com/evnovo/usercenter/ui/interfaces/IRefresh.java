/*
 * Callback that signals that no more data is available to load.
 */
package com.evnovo.usercenter.ui.interfaces;

public interface IRefresh {
    public void iNoMoreData();
}
