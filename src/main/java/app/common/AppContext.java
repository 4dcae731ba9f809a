/*
 * Holds process-wide state that init sets: the Application, a Handler bound to its main looper, a
 * debug flag and a tag. Every getter returns null or false until init runs, so init must be called
 * first. UiUtils reads the Application and the Handler from here, and Logger reads the debug flag.
 */
package app.common;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public abstract class AppContext {
    private static Handler mainHandler;
    private static Application application;
    private static boolean debugEnabled;
    private static String appTag;

    public static void init(Context context, boolean debug, String appTag) {
        AppContext.debugEnabled = debug;
        AppContext.appTag = appTag;
        application = (Application) context.getApplicationContext();
        mainHandler = new Handler(application.getMainLooper());
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static String getAppTag() {
        return appTag;
    }

    public static Application getApplication() {
        return application;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
