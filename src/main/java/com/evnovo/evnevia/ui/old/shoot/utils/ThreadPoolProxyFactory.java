/*
 * Lazily builds one shared executor and returns that same instance on every later call;
 * synchronized keeps two first callers from each creating their own.
 */
package com.evnovo.evnevia.ui.old.shoot.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared background pool for the shoot screens (gallery scan, video frame slices).
 */
public class ThreadPoolProxyFactory {

    private static ThreadPoolExecutor mNormalThreadPoolProxy;

    public static synchronized ThreadPoolExecutor getNormalThreadPoolProxy() {
        if (mNormalThreadPoolProxy == null) {
            // Three fixed threads with an unbounded queue, so surplus tasks wait; idle threads end
            // after 30 seconds.
            mNormalThreadPoolProxy = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            mNormalThreadPoolProxy.allowCoreThreadTimeOut(true);
        }
        return mNormalThreadPoolProxy;
    }
}
