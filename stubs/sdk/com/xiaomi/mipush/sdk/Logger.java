// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served): there is no push service
// here, so the SDK has nothing to log.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    public static void setLogger(Context context, LoggerInterface newLogger) {
    }

    public static void enablePushFileLog(Context context) {
    }
}
