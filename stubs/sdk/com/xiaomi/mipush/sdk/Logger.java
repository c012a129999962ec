// Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk; not served): only the members the app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * Where the push SDK sends its log lines; the stand-in has none to send.
 */
public class Logger {

    public static void setLogger(Context context, LoggerInterface loggerInterface) {
    }

    public static void enablePushFileLog(Context context) {
    }
}
