/*
 * UI helpers built on the Application context from AppContext: touch hit tests, click throttling,
 * dp and px conversion, resource lookups, inflation, the clipboard and custom toasts. The toast
 * entry points move to the main thread through postToMain when needed, inflate a layout holding a
 * text view, build a CustomToast and schedule its cancel with postDelayed. All of this needs
 * AppContext.init to have run. Click throttling keeps static timestamps shared by every caller.
 */
package app.common;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.res.IdRes;
import app.res.LayoutIds;
import app.common.CustomToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class UiUtils {
    /**
     * Read and written only by isRepeatClick, together with lastClickType.
     */
    private static long lastRepeatTime;
    /**
     * Shared by isFastClick and isRapidClick, so a click accepted by either one resets the window
     * for both.
     */
    private static long lastClickTime;
    private static int lastClickType;

    public static boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        int width = view.getMeasuredWidth() + viewX;
        int height = view.getMeasuredHeight() + viewY;
        // Bounds are inclusive and combine the on-screen position with the measured size, so x and
        // y must be raw screen coordinates. Example: a view at (100,200) measuring 50x30 contains
        // x from 100 to 150 and y from 200 to 230.
        return y >= viewY && y <= height && x >= viewX && x <= width;
    }

    public static boolean isTouchInView(View view, MotionEvent event) {
        // getRawX and getRawY are screen coordinates, which match getLocationOnScreen. The int
        // cast drops any fraction.
        return view != null && event != null && isPointInView(view, (int) event.getRawX(), (int) event.getRawY());
    }

    public static boolean isRepeatClick(int type, long time) {
        long curTime = System.currentTimeMillis();
        // A click is a repeat only if it has the same type and comes within time ms of the last
        // accepted click. Repeats do not move the timestamp, and any other type resets both
        // values. Example with 700 ms: type 3 at t=0 is accepted, at t=500 it is a repeat, and at
        // t=800 it is accepted.
        if (lastClickType == type && (curTime - lastRepeatTime) < time) {
            return true;
        }
        lastClickType = type;
        lastRepeatTime = curTime;
        return false;
    }

    public static boolean isRepeatClickDefault(int type) {
        return isRepeatClick(type, 700);
    }

    public static boolean isFastClick() {
        long curTime = System.currentTimeMillis();
        // Uses a fixed 500 ms window measured from the last accepted click. Blocked clicks do not
        // extend the window.
        if (curTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    public static boolean isRapidClick(int time) {
        long curTime = System.currentTimeMillis();
        // Works like isFastClick but with a window in milliseconds chosen by the caller, measured
        // against the same shared timestamp.
        if (curTime - lastClickTime < time) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    private static void showToastInternal(String str, int duration) {
        showToastWithDuration(str, duration);
    }

    private static void showToastWithDuration(String str, int duration) {
        // Uses the coupon layout, and the CustomToast is created with empty text because this view
        // is set on it below.
        View toastView = UiUtils.inflateLayout(LayoutIds.base_layout_coupon_draw_toast);
        TextView tvHint = toastView.findViewById(IdRes.tv_coupon_hint);
        tvHint.setText(str);
        final CustomToast toast = CustomToast.makeText(UiUtils.getAppContext(), "", duration);
        // The notification-service hook is installed only when notifications are disabled for the
        // app.
        if (!AppUtils.areNotificationsEnabled(UiUtils.getAppContext())) {
            hookToastService(toast.getToast());
        }

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        try {
            toast.show();
        } catch (Exception ignored) {

        }
        // Cancelled on the main handler after 1 second whatever the duration, so LENGTH_SHORT and
        // LENGTH_LONG both end after about one second on this path.
        postDelayed(1000, new Runnable() {
            public void run() {
                try {
                    toast.cancel();
                } catch (Exception ignored) {

                }
            }
        });
    }

    private static void showVipToast(String tips, int top) {
        // Empty tips show nothing. Otherwise the toast is placed near the top and cancelled after
        // 3 seconds.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        View toastView = UiUtils.inflateLayout(LayoutIds.base_view_vip_identity_toast);
        TextView tvHint = toastView.findViewById(IdRes.tv_vip_exalted_tips);
        tvHint.setText(tips);
        final CustomToast toast = CustomToast.makeText(UiUtils.getAppContext(), "",
                Toast.LENGTH_LONG);
        if (!AppUtils.areNotificationsEnabled(UiUtils.getAppContext())) {
            hookToastService(toast.getToast());
        }
        // top is in dp. Example: 48 at density 2.0 gives (int)(96 + 0.5) = 96 px.
        int px = dpToPxWithContext(UiUtils.getAppContext(), top);
        toast.setGravity(Gravity.TOP, 0, px);
        toast.setView(toastView);
        toast.show();
        postDelayed(3 * 1000, new Runnable() {
            public void run() {
                toast.cancel();
            }
        });
    }

    private static void showToastShort(String str) {
        showToastOnMain(str, Toast.LENGTH_SHORT);
    }

    private static void showToastOnMain(final String str, final int duration) {
        // On a background thread the call is posted instead, and the posted Runnable reaches the
        // same method through showToastInternal.
        if (isMainThread()) {
            showToastWithDuration(str, duration);
        } else {
            postToMain(new Runnable() {
                public void run() {
                    UiUtils.showToastInternal(str, duration);
                }
            });
        }
    }

    private static void showCouponToastInternal(String str) {
        showCouponToast(str);
    }

    private static void showCouponToast(String str) {
        // This is the toast behind showToast. Null or empty text is ignored, and the toast is
        // cancelled after 3 seconds.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        View toastView = UiUtils.inflateLayout(LayoutIds.base_layout_coupon_draw_toast);
        TextView tvHint = toastView.findViewById(IdRes.tv_coupon_hint);
        tvHint.setText(str);
        final CustomToast toast = CustomToast.makeText(UiUtils.getAppContext(), "", Toast.LENGTH_LONG);
        if (!AppUtils.areNotificationsEnabled(UiUtils.getAppContext())) {
            hookToastService(toast.getToast());
        }

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        toast.show();
        postDelayed(3000, new Runnable() {
            public void run() {
                toast.cancel();
            }
        });
    }

    public static boolean postToMain(Runnable task) {
        Handler handler = UiUtils.getMainHandler();
        // Returns false when there is no handler because AppContext.init has not run, or when
        // Handler.post itself returns false.
        if (handler != null) {
            return handler.post(task);
        }
        return false;
    }

    public static boolean postDelayed(long delay, Runnable task) {
        Handler handler = UiUtils.getMainHandler();
        if (handler != null) {
            // delay is in milliseconds, and this returns false in the same cases as postToMain.
            return handler.postDelayed(task, delay);
        }
        return false;
    }

    private static boolean isMainThread() {
        // Compares Looper instances. A thread without a looper has a null myLooper, so it never
        // counts as the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void moveCursorToEnd(EditText editText) {
        // Places the caret after the last character by selecting an empty range at the text
        // length.
        editText.setSelection(editText.getText().toString().length());
    }

    public static int pxToDp(int px) {
        float density = UiUtils.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest integer.
        // Example: 76 px at density 1.5 gives (int)(50.67 + 0.5) = 51 dp.
        return (int) (px / density + 0.5f);
    }

    public static int dpToPx(int dp) {
        // Uses the same rounding. Example: 10 dp at density 2.75 gives (int)(27.5 + 0.5) = 28 px.
        return (int) (dp * UiUtils.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPxWithContext(Context ctx, int dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setStatusBarHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = getStatusBarHeight();
        // Only the height changes. Calling setLayoutParams again makes the view apply the new
        // height.
        view.setLayoutParams(lp);
    }

    public static int getStatusBarHeight() {
        // Starts from 20 dp converted to px. That value is replaced when the platform's
        // status_bar_height dimen exists, meaning its id is above 0.
        int defaultResId = UiUtils.dpToPx(20);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            defaultResId = getResources().getDimensionPixelSize(resourceId);
        }
        return defaultResId;
    }

    public static void copyToClipboard(String str) {
        ClipboardManager cm = (ClipboardManager) UiUtils.getAppContext().getSystemService(
                Context.CLIPBOARD_SERVICE);
        cm.setText(str);
    }

    public static View inflateLayout(int layoutId) {
        // Inflates with no parent, so layout params declared on the XML root are not applied.
        return LayoutInflater.from(UiUtils.getAppContext()).inflate(layoutId, null);
    }

    public static View inflateLayoutWithContext(Context ctx, int layoutId) {
        return LayoutInflater.from(ctx).inflate(layoutId, null);
    }

    public static int getScreenHeight() {
        return UiUtils.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return UiUtils.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getColorById(int resId) {
        return UiUtils.getAppContext().getResources().getColor(resId);
    }

    public static Drawable getDrawableById(int resId) {
        return UiUtils.getAppContext().getResources().getDrawable(resId);
    }

    public static String getStringById(int resId) {
        return UiUtils.getAppContext().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return UiUtils.getAppContext().getResources().getStringArray(resId);
    }

    public static Resources getResources() {
        return UiUtils.getAppContext().getResources();
    }

    public static void showToast(String str) {
        // Public entry point for the coupon-style toast. Off the main thread it posts itself
        // through showCouponToastInternal.
        if (isMainThread()) {
            showCouponToast(str);
        } else {
            postToMain(new Runnable() {
                public void run() {
                    UiUtils.showCouponToastInternal(str);
                }
            });
        }
    }

    public static void showFormattedToast(int format, Object... arr) {
        // format is a string resource id, filled with arr through Context.getString.
        showToast(getFormattedString(format, arr));
    }

    public static void showVipToastOnMain(final String tips, final int top) {
        // Always posts, even when called on the main thread, so the toast appears on a later pass
        // of the main loop.
        UiUtils.postToMain(new Runnable() {
            public void run() {
                UiUtils.showVipToast(tips, top);
            }
        });
    }

    public static void showStringResToast(int format) {
        // Resolves the string resource, then takes the short-toast path, which cancels the toast
        // after 1 second.
        showToastShort(getStringById(format));
    }

    public static void showToastText(String str) {
        showToastShort(str);
    }

    public static Context getAppContext() {
        return AppContext.getApplication();
    }

    public static Handler getMainHandler() {
        return AppContext.getMainHandler();
    }

    /**
     * Builds a plain Toast with the coupon layout but does not show it. No service hook or
     * auto-cancel is applied, so the caller shows and dismisses it.
     */
    public static Toast makeCouponToast(String str) {
        View toastView = inflateLayout(LayoutIds.base_layout_coupon_draw_toast);
        TextView tvHint = toastView.findViewById(IdRes.tv_coupon_hint);
        tvHint.setText(str);
        Toast toast = new Toast(UiUtils.getAppContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        return toast;
    }

    public static String getFormattedString(int resId, Object... arr) {
        return UiUtils.getAppContext().getString(resId, arr);
    }

    // Replaces Toast's notification service with a proxy that enqueues toasts as package "android".
    private static void hookToastService(Toast toast) {
        // On Android 10 (Q) and later the method returns at once and changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return;
        try {
            Method getService = Toast.class.getDeclaredMethod("getService");
            getService.setAccessible(true);
            // getService is static, so it is invoked with a null receiver. The returned object is
            // the real service that the proxy forwards to.
            final Object iNotificationManagerObject = getService.invoke(null);

            Class<?> iNotificationManagerClass = Class.forName("android.app.INotificationManager");
            Object iNotificationManagerProxy =
                    Proxy.newProxyInstance(toast.getClass().getClassLoader(), new Class[]{
                                    iNotificationManagerClass},
                            new InvocationHandler() {
                                public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
                                    // Only the two enqueue calls get their first argument
                                    // replaced. Every other call is forwarded unchanged to the
                                    // real service.
                                    if ("enqueueToast".equals(method.getName()) || "enqueueToastEx".equals(method.getName())) {
                                        args[0] = "android";
                                    }

                                    return method.invoke(iNotificationManagerObject, args);
                                }
                            });

            Field sService = Toast.class.getDeclaredField("sService");
            sService.setAccessible(true);
            // sService is a static field, so every later Toast in the process goes through the
            // proxy, not just this one.
            sService.set(null, iNotificationManagerProxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
