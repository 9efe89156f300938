/*
 * Process-wide singleton with two ways to run a Runnable: on a pooled background thread, or queued
 * onto the main thread's looper.
 */
package bczp.activity.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands results back to it.
 */
public class AppExecutor {

    private static final AppExecutor INSTANCE = new AppExecutor();

    /**
     * A cached pool reuses idle threads and creates new ones on demand, with no upper bound.
     */
    private final ExecutorService mWorker = Executors.newCachedThreadPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static AppExecutor getInstance() {
        return INSTANCE;
    }

    public void runWorker(Runnable runnable) {
        mWorker.execute(runnable);
    }

    public void runUI(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
