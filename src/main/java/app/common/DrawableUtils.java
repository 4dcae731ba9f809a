/*
 * Builds drawables in code. One is a GradientDrawable with a shape, corner radius, fill and
 * stroke. The other is a StateListDrawable that switches between two drawables when pressed.
 */
package app.common;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public abstract class DrawableUtils {

    public static GradientDrawable createRoundRect(int shape, int cornerRadius, int strokeSize, int
            strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeSize, strokeColor);
        return drawable;
    }

    public static StateListDrawable createPressedSelector(Drawable normalDrawable,
            Drawable pressedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Order matters here. StateListDrawable picks the first state set that matches, and the
        // empty set matches everything, so the pressed entry must be added before it.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }

}
