/*
 * Gives one shared releaser for the process; since the private useMainHandler flag is false and
 * nothing here assigns it, getInstance creates a SetReleaser.
 */
package mainthread;

import android.os.Looper;

/**
 * 主线程解离器
 */
public abstract class MainThreadReleaser {
    private static boolean useMainHandler=false;
    private static MainThreadReleaser instance;
    public static synchronized MainThreadReleaser getInstance()
    {
        if(instance==null)
        {
            instance=useMainHandler?new HandlerReleaser():new SetReleaser();
        }
        return instance;
    }

    /**
     * True only when the calling thread is the main looper's thread.
     */
    static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    public abstract void unregister(MainThreadReleaser.Releasable run);
    public abstract void register(MainThreadReleaser.Releasable run);

    public   interface Releasable
    {
        void release();
    }
}
