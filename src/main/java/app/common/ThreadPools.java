/*
 * Hands out two separate fixed pools of 10 threads each, one for foreground work and one for
 * background work, each created on first request.
 */
package app.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class ThreadPools {
    private static volatile ThreadPoolExecutor foregroundExecutor;
    private static volatile ThreadPoolExecutor backgroundExecutor;
    private static final Object foregroundLock = new Object();
    private static final Object backgroundLock = new Object();

    public static ExecutorService getForegroundExecutor() {
        // Double-checked locking: the volatile field makes a pool built under the lock visible to
        // other threads, and the second null check keeps two callers from both creating a pool.
        if (foregroundExecutor == null) {
            synchronized (foregroundLock) {
                if (foregroundExecutor == null) {
                    foregroundExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(10);
                }
            }
        }
        return foregroundExecutor;
    }

    public static ExecutorService getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            synchronized (backgroundLock) {
                if (backgroundExecutor == null) {
                    backgroundExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(10);
                }
            }
        }
        return backgroundExecutor;
    }

}
