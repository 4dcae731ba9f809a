package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose image is clipped to a rounded rectangle (corner radius 6 dp by default).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    /** The outline to clip to; subclasses may return another shape. */
    protected Path outline(RectF bounds) {
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        return clip;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.save();
        canvas.clipPath(outline(bounds));
        super.onDraw(canvas);
        canvas.restore();
    }
}
