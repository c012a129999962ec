/*
 * Callback that reports whether opening the mini program succeeded or failed.
 */
package com.evnovo.uniapp.manger;

public interface OpenUniAppCallBack {
    void onSuccess();
    void onError(String url);
}
