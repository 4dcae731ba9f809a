/*
 * Text view that paints a filled, anti-aliased circle behind its content, white by default. The
 * circle is centred in the view, and its radius is half the larger side, so on a non-square view
 * it reaches past the shorter edges. Background colour calls recolour the circle rather than
 * setting a view background.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircleView extends AppCompatTextView {

    private Paint mBgPaint = new Paint();
    private PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        super(context);
        mBgPaint.setColor(0xffffffff);
        mBgPaint.setAntiAlias(true);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(0xffffffff);
        mBgPaint.setAntiAlias(true);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(0xffffffff);
        mBgPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // The draw filter adds bitmap filtering and anti-aliasing to everything drawn on this
        // canvas, including the text.
        canvas.setDrawFilter(pfd);
        // The circle is drawn before super.draw so that the text and any background appear on top
        // of it.
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, Math.max(getWidth(), getHeight()) / 2, mBgPaint);
        super.draw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the circle's paint changes; super is not called, so no view background is set.
        mBgPaint.setColor(color);
    }
}
