/*
 * Reads and writes typed values in the private preferences file app_prefs, opened through the
 * application from AppContext on each call. Every write opens its own editor with a single change.
 * apply stores to disk later, while the Sync methods commit and block until the value is stored.
 * get, getGlobalString, put, saveString and setString only pass through to the String or boolean
 * methods, so all of them share one set of keys.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file. Writes are applied in the background, except the *Sync
 * ones, which commit before returning.
 */
public abstract class PrefsUtils {
    /**
     * Changing this name moves every key to a new, empty file, and values written under the old
     * name stay there unread.
     */
    private static final String FILE_NAME = "app_prefs";

    private static SharedPreferences prefs() {
        return AppContext.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void clear() {
        // Removes every key in app_prefs. With apply the disk copy changes later, though reads
        // through this class see the change at once.
        prefs().edit().clear().apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static String getGlobalString(String key, String defValue) {
        return getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        // Reading a key that was stored with another type throws ClassCastException rather than
        // returning defValue.
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void saveString(String key, String value) {
        putString(key, value);
    }

    public static void setString(String key, String value) {
        putString(key, value);
    }

    public static void putStringSync(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String key) {
        // The one-argument form stores true, so putBoolean(key) followed by getBoolean(key, false)
        // gives true.
        putBoolean(key, true);
    }

    public static void putBooleanSync(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }
}
