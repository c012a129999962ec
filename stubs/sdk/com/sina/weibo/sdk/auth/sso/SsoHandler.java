// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk, not served). There is no Weibo client or
// service here: an authorization ends in the listener's cancel(), as when the user backs out.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.cancel();
            }
        });
    }

    /** No Weibo screen was opened, so there is no result of it to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
