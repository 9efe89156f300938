/*
 * A process-wide singleton that offers a cached thread pool for background work and a main-looper
 * handler for UI work.
 */
package cn.cytaria.framework.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池与主线程执行
 */
public class AppExecutor {
    private static final AppExecutor INSTANCE = new AppExecutor();
    /**
     * A cached pool adds threads on demand with no upper bound and reuses idle ones.
     */
    private final ExecutorService mWorker = Executors.newCachedThreadPool();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static AppExecutor getInstance() {
        return INSTANCE;
    }

    public void runWorker(Runnable runnable) {
        mWorker.execute(runnable);
    }

    public void runUI(Runnable runnable) {
        // When already on the main thread, the runnable runs at once instead of being posted, so
        // it finishes before this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMain.post(runnable);
        }
    }
}
