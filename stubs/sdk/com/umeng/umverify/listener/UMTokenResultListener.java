// Stand-in for the Umeng one-key login SDK (com.umeng.umsdk:uverify, not served).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
