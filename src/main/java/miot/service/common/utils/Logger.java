/*
 * Sends debug and error messages to android.util.Log only while a static flag is set; the flag
 * starts true and enableLog changes it for every caller.
 */
package miot.service.common.utils;

import android.util.Log;

/**
 * 可以开启或关闭的Logger工具。默认开启log
 */
public class Logger {
    private static boolean sEnableLog = true;

    public static void enableLog(boolean enable) {
        sEnableLog = enable;
    }

    public static void d(String tag, String msg) {
        if (sEnableLog) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sEnableLog) {
            Log.e(tag, msg);
        }
    }
}
