/*
 * Logs the network type that NetworkUtil2 reports for the given context each time any broadcast
 * reaches this receiver; it changes no state and ignores the intent's contents.
 */
package com.evnovo.evnevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnovo.evnevia.abc.util.NetworkUtil2;
import evnevia.core.utils.LogUtil;

public class NetWorkReceiver extends BroadcastReceiver {
    private static final String TAG = "NetWorkReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("" + NetworkUtil2.getNetworkType(context));
    }
}
