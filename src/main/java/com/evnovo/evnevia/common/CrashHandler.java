package com.evnovo.evnevia.common;

import android.content.Context;

import evnevia.core.utils.LogUtil;

/**
 * Logs an uncaught exception, then hands it to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        LogUtil.e("uncaught exception in " + thread.getName(), error);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
