package mainthread;

import android.os.Handler;
import android.os.Looper;

import util.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no lock. pending is only touched on the main thread, and unregister called off it does
 * nothing.
 */
class SetReleaser extends MainThreadReleaser{
    private final Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            SetReleaser.assertMainThread();
            // Release order follows HashSet iteration order, not registration order. The loop runs
            // over a copy, so a release() that registers here lands in the cleared set and is
            // posted again.
            final List<MainThreadReleaser.Releasable> snapshot = new ArrayList<>(pending);
            pending.clear(); // Do not recreate
            for (final MainThreadReleaser.Releasable run : snapshot) {
                run.release();
            }
        }
    };
    protected final Set<MainThreadReleaser.Releasable> pending = new HashSet<>();
    protected final Handler handler = new Handler(Looper.getMainLooper());

    private static void assertMainThread() {
        Preconditions.checkState(MainThreadReleaser.isMainThread());
    }

    @Override
    public void unregister(Releasable run) {
        if (!MainThreadReleaser.isMainThread()) {
            return;
        }

        pending.remove(run);
    }

    @Override
    public void register(Releasable run) {
        if (!MainThreadReleaser.isMainThread()) {
            // Off the main thread, release right away.
            run.release();
            return;
        }

        // add() returns false for a duplicate, which is skipped without a second post.
        if (!pending.add(run)) {
            return;
        }

        // The post is scheduled only when the set becomes non-empty.
        if (pending.size() == 1) {
            handler.post(flushRunnable);
        }
    }
}
