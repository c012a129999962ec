/*
 * A success callback, and a failure callback that carries an integer tag.
 */
package com.evnovo.usercenter.ui.interfaces;

public interface IUiThread {
    public void succesed();
    public void failed(int tag);
}
