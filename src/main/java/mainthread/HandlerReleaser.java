/*
 * Defers Releasable.release() calls made on the main thread to a later main-looper message,
 * batching every registration made before that message runs; registrations from other threads
 * release at once.
 */
package mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

class HandlerReleaser extends MainThreadReleaser{

    private final Object lock = new Object();

    /**
     * Swaps the lists under the lock, then releases outside it, so a release() that registers
     * again lands in the fresh pending list and posts a new flush.
     */
    private final Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                // reuse array list
                ArrayList t = flushList;
                flushList = pendingList;
                pendingList = t;
            }
            for (int i = 0, size = flushList.size(); i < size; i++) {
                flushList.get(i).release();
            }
            flushList.clear();
        }
    };

    private ArrayList<MainThreadReleaser.Releasable> pendingList = new ArrayList<>();
    private ArrayList<MainThreadReleaser.Releasable> flushList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public void unregister(Releasable run) {
        synchronized (lock) {
            pendingList.remove(run);
        }
    }

    @Override
    public void register(Releasable run) {
        if (!MainThreadReleaser.isMainThread()) {
            // Off the main thread, release right away.
            run.release();
            return;
        }

        boolean needSchedule;
        synchronized (lock) {
            if (pendingList.contains(run)) {
                return;
            }
            pendingList.add(run);
            // Only the add that makes the list non-empty posts: registering A then B posts once,
            // and one flush releases both.
            needSchedule = pendingList.size() == 1;
        }
        if (needSchedule) {
            handler.post(flushRunnable);
        }
    }
}
