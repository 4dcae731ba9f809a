/*
 * Installs itself as the process-wide uncaught exception handler and keeps the handler that was
 * there before. On a crash it shows a toast on a new looper thread, prints the stack trace and
 * reports out-of-memory and timeout errors to Bugly. After a timeout, or after any crash when
 * there is no earlier handler, it exits the app after two seconds. Other crashes go to the earlier
 * handler after one second.
 */
package app.startup;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import app.common.ActivityStack;
import app.common.Logger;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.concurrent.TimeoutException;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();

    private Context appContext;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.appContext = context;
        // The earlier handler is kept only from the first init, so a second call cannot record
        // this object as its own fallback.
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable e) {
        boolean handled = handleException(e);
        if (!handled && defaultHandler != null) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ie) {
                Logger.errorWithThrowable("CrashHandler", "error : ", ie);
            }

            defaultHandler.uncaughtException(thread, e);
        } else {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException ie) {
                Logger.errorWithThrowable("CrashHandler", "error : ", ie);
            }

            ActivityStack.exitApp();
        }
    }

    private boolean handleException(final Throwable e) {
        if (e == null) {
            return false;
        }

        new Thread() {
            @Override
            public void run() {
                // Toast.show needs a Looper on the calling thread, so this worker thread prepares
                // and runs its own.
                Looper.prepare();
                Toast.makeText(appContext, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();

        e.printStackTrace();

        if (e instanceof OutOfMemoryError) {
            CrashReport.postCatchedException(e);
        }

        if (e instanceof TimeoutException) {
            CrashReport.postCatchedException(e);

            return true;
        }

        return false;
    }

}
