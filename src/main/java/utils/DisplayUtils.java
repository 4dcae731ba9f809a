/*
 * Converts dp and sp to pixels, reads the screen size, colours and strings, and shows toasts, all
 * through the application context that AppContext supplies. Toasts go through post, which runs at
 * once on the main thread and otherwise queues on the main Handler. The two isFastClick methods
 * share one last-click time, so a click checked by one can debounce the other.
 */
package utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.Toast;

import app.common.AppContext;

/**
 * Static screen, resource and toast helpers on the application context. Toasts may be asked for
 * from any thread; they are shown on the main thread.
 */
public abstract class DisplayUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static long lastClickTime;
    private static int lastClickType;

    public static Context getContext() {
        return AppContext.getApplication();
    }

    public static int dp2px(int dp) {
        return dp2px(getContext(), dp);
    }

    public static int dp2px(Context context, int dp) {
        // Rounds half up for positive values; for example, 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int dp(int dp) {
        return dp2px(dp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** The system status bar height, or 20 dp when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, which triggers the 20 dp
        // fallback.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(context, 20);
    }

    public static int getColor(int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    public static String getString(int stringRes) {
        return getContext().getString(stringRes);
    }

    public static void showToast(final String text) {
        // Null or empty text shows nothing.
        if (text == null || text.length() == 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int stringRes) {
        showToast(getString(stringRes));
    }

    public static void showToastRes(int stringRes) {
        showToast(getString(stringRes));
    }

    public static void showWarning(String text) {
        showToast(text);
    }

    public static void showErrorToast(String text) {
        showToast(text);
    }

    /** true for a second click within 500 ms of the last accepted one. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected click does not move lastClickTime, so the window runs from the last accepted
        // click: clicks at 0, 300 and 600 ms give false, true, false.
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Like isFastClick, counted per click type (e.g. a view id); another type always passes. */
    public static boolean isFastClick(int type) {
        long now = System.currentTimeMillis();
        // A different type passes at once and takes over both fields; the no-argument isFastClick
        // leaves lastClickType unchanged.
        if (type == lastClickType && now - lastClickTime < 500) {
            return true;
        }
        lastClickType = type;
        lastClickTime = now;
        return false;
    }

    public static void post(Runnable task) {
        // Comparing loopers tells whether the caller is already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        // Unlike post, this always queues, even when called on the main thread.
        MAIN.postDelayed(task, delayMillis);
    }
}
