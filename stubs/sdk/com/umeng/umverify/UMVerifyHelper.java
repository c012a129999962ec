// Stand-in for the Umeng one-key login SDK (com.umeng.umsdk:uverify, not served). One-key login
// needs a carrier SIM and the carrier's gateway; there is none here, so a token request always
// ends in onTokenFailed with the SDK's "terminal not supported" code, and the app falls back to
// its own login screen.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

public class UMVerifyHelper {

    /** The SDK's code for "this terminal failed the environment check". */
    public static final String CODE_ERROR_ENV_CHECK_FAIL = "600024";

    private final UMTokenResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void getLoginToken(Context context, int timeout) {
        final UMTokenRet ret = new UMTokenRet();
        ret.setCode(CODE_ERROR_ENV_CHECK_FAIL);
        ret.setMsg("no carrier network for one-key login");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed(ret.toJsonString());
                }
            }
        });
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }
}
