package com.evnovo.evnevia.scheme;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after a delay (SchemeActivity closes itself this way).
 */
public class HandlerHelper {

    public static void postDelayed(int delayMillis, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
