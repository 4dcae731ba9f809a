package cn.talbenia.cytevia.module.editor.ldv.meishe.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Plain shapes of the camera menus. */
public class DrawableUtils {

    /** A filled rounded rectangle. */
    public static Drawable createRoundedDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable createDrawable(int radius, int color) {
        return createRoundedDrawable(radius, color);
    }

    /** A rounded rectangle with a border of strokeWidth in strokeColor, filled with fillColor. */
    public static Drawable createShapeDrawable(int strokeWidth, int strokeColor, int radius, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }
}
