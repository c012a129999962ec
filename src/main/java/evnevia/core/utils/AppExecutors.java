/*
 * A lazily built singleton holding two executors: a pool of three threads for background network
 * work, and one that posts runnables to a Handler on the main looper, so work can move off the UI
 * thread and back.
 */
package evnevia.core.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's executors: network work off the main thread, results back on it.
 */
public class AppExecutors {

    private static volatile AppExecutors instance;

    private final Executor networkIO;
    private final Executor mainThread;

    private AppExecutors() {
        // At most three tasks run at once; further tasks wait in the pool's unbounded queue.
        networkIO = Executors.newFixedThreadPool(3);
        mainThread = new MainThreadExecutor();
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post queues the task even when it is called on the main thread, so the task always
            // runs later, never inline.
            mainThreadHandler.post(command);
        }
    }
}
