package cn.talbenia.cytevia.module.editor.ldv.meishe.util;

import android.graphics.Color;

import com.meicam.sdk.NvsColor;

import java.util.Locale;

/** Converts the colour strings the editor stores ("#RRGGBB" or "#AARRGGBB") to and from caption colours. */
public class ColorUtils {

    /** An empty or unreadable string gives transparent. */
    public static NvsColor colorStringtoNvsColor(String color) {
        int c;
        try {
            c = Color.parseColor(color);
        } catch (RuntimeException e) {
            return new NvsColor(0, 0, 0, 0);
        }
        return new NvsColor(Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f, Color.alpha(c) / 255f);
    }

    /** "#AARRGGBB". */
    public static String nvsColorToHexString(NvsColor color) {
        return String.format(Locale.ROOT, "#%02X%02X%02X%02X", channel(color.a), channel(color.r), channel(color.g), channel(color.b));
    }

    private static int channel(float v) {
        return Math.max(0, Math.min(255, Math.round(v * 255)));
    }
}
