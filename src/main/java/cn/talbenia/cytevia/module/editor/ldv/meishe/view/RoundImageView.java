/*
 * Clips the normal image drawing to a rounded rectangle that covers the whole view, with the path
 * rebuilt on each draw from the current size.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image clipped to rounded corners (an eighth of its shorter side). */
public class RoundImageView extends AppCompatImageView {
    private final Path path = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 200 x 100 view gets a radius of 100 / 8 = 12.5.
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Saving and restoring keeps the clip from applying to anything drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
