/*
 * Wraps android.util.Log in methods that do nothing unless AppContext's debug flag is set;
 * logStart and logEnd always log. Methods without a tag argument get one from callerTag, built
 * from the caller's stack frame and prefixed with defaultTag.
 */
package app.common;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public abstract class Logger {

    /**
     * This field is public and mutable, so changing it alters the prefix of every caller-derived
     * tag from then on.
     */
    public static String defaultTag = "AppLog";

    public static void debug(String str) {
        if (!AppContext.isDebug()) {
            return;
        }
        Log.d(callerTag(), str);
    }

    public static void debugTagged(String tagName, String str) {
        if (AppContext.isDebug()) {
            Log.d(tagName, str);
        }
    }

    public static void debugJson(JSONObject jsonObject) {
        if (AppContext.isDebug() && jsonObject != null) {
            // This goes through debug, so the derived tag names debugJson rather than debugJson's
            // caller.
            debug(jsonObject.toString());
        }
    }

    public static void error(String tag, String message) {
        if (AppContext.isDebug() && message != null) {
            Log.e(tag, message);
        }
    }

    public static void errorWithThrowable(String tag, String message, Throwable tr) {
        if (AppContext.isDebug()) {
            Log.e(tag, message, tr);
        }
    }

    public static void errorThrowable(Throwable tr) {
        if (AppContext.isDebug()) {
            // Logs with an empty tag and an empty message, so only the throwable's stack trace
            // carries information.
            Log.e("", "", tr);
        }
    }

    // Builds a tag from the class, method and line of the logging method's caller.
    private static String callerTag() {
        // Index 2 skips callerTag itself and the public Logger method, landing on that method's
        // caller. This holds only when callerTag is called directly from the public method.
        StackTraceElement element = new Throwable().getStackTrace()[2];
        String className = element.getClassName();
        String simpleName = className.substring(className.lastIndexOf(".") + 1);
        String methodName = element.getMethodName();
        int lineNumber = element.getLineNumber();
        String prefix = defaultTag;
        String suffix = String.format("%s.%s(L:%d)", simpleName, methodName, lineNumber);
        if (!TextUtils.isEmpty(prefix)) {
            suffix = prefix + ":" + suffix;
        }
        return suffix;
    }

    public static void info(String str) {
        if (!AppContext.isDebug()) {
            return;
        }
        Log.i(callerTag(), str);
    }

    public static void infoTagged(String tagName, String str) {
        if (AppContext.isDebug()) {
            Log.i(tagName, str);
        }
    }

    public static void logEnd() {
        String tagName = callerTag();
        Log.i(tagName, "end<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
    }

    public static void logStart() {
        String tagName = callerTag();
        Log.i(tagName, "start>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    public static void debugLog(String tagName, String str) {
        if (AppContext.isDebug()) {
            Log.d(tagName, str);
        }
    }

}
