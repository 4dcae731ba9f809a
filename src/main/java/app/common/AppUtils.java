/*
 * Answers questions about the running app: the current process name read from the kernel's
 * per-process cmdline, whether that is the main or a push process, the package version, and
 * whether notifications are allowed. Lookup failures are caught and turned into default values
 * rather than thrown.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public abstract class AppUtils {

    public static String currentProcessName(){
        int pid = android.os.Process.myPid();
        BufferedReader reader = null;
        String processName = null;
        try {
            // cmdline holds the process name ended by a NUL byte; trim removes that NUL because it
            // strips every char up to U+0020. On any failure the name stays null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    public static float versionCode(Context context){
        int versionCode = 0;
        try {
            // Returns the integer versionCode widened to float, so 12 becomes 12.0f; an unknown
            // package yields 0.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode*1.0f;
    }
    public static String versionName(Context context){
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    public static boolean isMainProcess(){
        String cur = currentProcessName();
        // A process name that cannot be read is treated as the main process.
        if(TextUtils.isEmpty(cur)){
            return true;
        }
        // The main process is the one whose name equals the package name; other processes carry a
        // ':' suffix such as ':push'.
        String pkg = UiUtils.getAppContext().getPackageName();
        return TextUtils.equals(pkg,cur);
    }

    public static boolean areNotificationsEnabled(Context context){
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    public static boolean isPushProcess(){
        String cur = currentProcessName();
        if(TextUtils.isEmpty(cur)){
            return false;
        }
        return cur.contains(":push");
    }
}
