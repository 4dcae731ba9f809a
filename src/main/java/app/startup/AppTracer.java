package app.startup;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Logs named points of the start-up with the time since boot, to measure the launch.
 */
public abstract class AppTracer {
    private static final String TAG = "AppTracer";

    public static void trace(String point, Context context) {
        Log.i(TAG, point + " " + (context == null ? "" : context.getClass().getSimpleName())
                + " at " + SystemClock.uptimeMillis() + "ms");
    }
}
