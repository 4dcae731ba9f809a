/*
 * Forwards each call to the matching Logger method. d and the two-argument debug both log with a
 * tag; the one-argument debug logs without one.
 */
package utils;

import app.common.Logger;

/**
 * Short logging calls over app.common.Logger; quiet unless the app runs in debug mode.
 */
public abstract class LogUtils {

    public static void d(String tag, String message) {
        Logger.debugTagged(tag, message);
    }

    public static void debug(String message) {
        Logger.debug(message);
    }

    public static void debug(String tag, String message) {
        Logger.debugTagged(tag, message);
    }

    public static void error(String tag, String message) {
        Logger.error(tag, message);
    }

    public static void logException(Throwable throwable) {
        Logger.errorThrowable(throwable);
    }

    /**
     * Logs the exception the same way logException logs any Throwable.
     */
    public static void printStackTrace(Exception exception) {
        Logger.errorThrowable(exception);
    }
}
