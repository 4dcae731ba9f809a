/*
 * Singleton wrapper around the system vibrator, with a guard for devices that don't provide one.
 */
package cn.talbenia.cytevia.lib.common.util;

import android.content.Context;
import android.os.Vibrator;

import app.common.UiUtils;

public final class VibratorUtils {
    public static final VibratorUtils INSTANCE = new VibratorUtils();

    /**
     * This runs at class initialization, so the app context must already be available.
     */
    private static Vibrator vibrator =
            (Vibrator) UiUtils.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);

    public final void vibrate(long millis) {
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }

    private VibratorUtils() {
    }
}
