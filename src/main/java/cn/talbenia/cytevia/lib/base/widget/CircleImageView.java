package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An image view whose image is clipped to the largest circle that fits, for avatars.
 */
public class CircleImageView extends RoundImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Path outline(RectF bounds) {
        circle.reset();
        circle.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
        return circle;
    }
}
