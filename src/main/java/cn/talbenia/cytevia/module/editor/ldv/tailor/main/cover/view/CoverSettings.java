/*
 * Holds cover layout values in static fields: enablement, alpha, scale, size, ratio, margin,
 * padding and duration. They are reached through the single instance, whose getters and setters
 * read and write those statics, so every caller shares one set of values.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view;

import java.util.ArrayList;

public final class CoverSettings {
    public static final CoverSettings instance = new CoverSettings();

    /**
     * Defaults are enabled, fully opaque and unscaled; every size and time value starts at zero
     * until a setter changes it.
     */
    public static boolean enabled = true;
    public static float alpha = 1.0f;
    public static float scale = 1.0f;
    public static int width = 0;
    public static int height = 0;
    public static double ratio = 0.0d;
    public static int margin = 0;
    public static int padding = 0;
    public static long duration = 0L;

    private static final ArrayList items = new ArrayList<>();

    public final boolean isEnabled() {
        return enabled;
    }

    public final float getAlpha() {
        return alpha;
    }

    public final float getScale() {
        return scale;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * Setters write the static field rather than a per-object copy, so a change is visible to all
     * code that reads CoverSettings.
     */
    public final void setHeight(int height) {
        CoverSettings.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int width) {
        CoverSettings.width = width;
    }

    public final double getRatio() {
        return ratio;
    }

    public final void setRatio(double ratio) {
        CoverSettings.ratio = ratio;
    }

    public final long getDuration() {
        return duration;
    }

    public final void setDuration(long duration) {
        CoverSettings.duration = duration;
    }

    public final void setMargin(int margin) {
        CoverSettings.margin = margin;
    }

    public final void setPadding(int padding) {
        CoverSettings.padding = padding;
    }

    private CoverSettings() {
    }
}
