/*
 * Static device and install facts, each read through the application context from AppContext.
 * Several methods are aliases of getDeviceId or of the screen-size getters. The network type is
 * held in a static field: it reads "unknown" until refresh is first called and changes only when
 * refresh runs again.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

import channel.ChannelHelper;

/**
 * Facts about this device and install. The device id is the stored OAID ("device_id") when one
 * was fetched, else ANDROID_ID, else a random id kept in the preferences.
 */
public abstract class DeviceInfo {
    private static String netType = "unknown";

    private static Context context() {
        return AppContext.getApplication();
    }

    public static boolean hasOaid() {
        // True only when the first source getDeviceId tries is set.
        return !TextUtils.isEmpty(PrefsUtils.getString("device_id", ""));
    }

    public static String getDeviceId() {
        String id = PrefsUtils.getString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = PrefsUtils.getString("install_id", "");
            if (TextUtils.isEmpty(id)) {
                // With no stored OAID and no ANDROID_ID, a random UUID with its dashes removed (32
                // hex characters) is saved under install_id before returning, so later calls get
                // the same id.
                id = UUID.randomUUID().toString().replace("-", "");
                PrefsUtils.putStringSync("install_id", id);
            }
        }
        return id;
    }

    public static String deviceId() {
        return getDeviceId();
    }

    public static String getDeviceCode() {
        return getDeviceId();
    }

    public static String getDeviceNumber() {
        return getDeviceId();
    }

    public static String getDeviceParams() {
        return getDeviceId();
    }

    public static String getDeviceType() {
        return "android";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String osName() {
        return "Android";
    }

    public static String osVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getChannel() {
        return ChannelHelper.INSTANCE.getChannel();
    }

    public static String getCarrier() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager this is "", and the operator name itself can also be empty.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getCpuCount() {
        // The processor count the JVM reports, as a string, for example "8".
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    public static String getDpi() {
        return String.valueOf(context().getResources().getDisplayMetrics().densityDpi);
    }

    public static String getScreen() {
        // Width then height in pixels, for example "1080*1920".
        return getScreenWidth() + "*" + getScreenHeight();
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    /**
     * Test devices are emulators; heavy native SDKs are not started on them.
     */
    public static boolean isTestDevice() {
        // FINGERPRINT is null-checked before startsWith. A model such as "Android SDK built for
        // x86" matches the last test.
        return Build.FINGERPRINT == null || Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }

    /**
     * Reads the current network type for netType.
     */
    public static void refresh() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No ConnectivityManager, no active network, or one that is not connected all read as
        // "none".
        if (info == null || !info.isConnected()) {
            netType = "none";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        } else {
            // Every connected type other than Wi-Fi, including cellular and others, is reported as
            // "mobile".
            netType = "mobile";
        }
    }

    public static String netType() {
        return netType;
    }
}
