/*
 * A text view that paints a filled bar whose width is lengthR times the view width minus 120 dp,
 * then moves its own text to start 10 dp after the bar's end.
 */
package cn.talbenia.cytevia.lib.base.widget.horizontalbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.ColorResources;

import app.common.UiUtils;

/**
 * 功能描述: BarItem
 */
public class BarItem extends AppCompatTextView {

    /**
     * A colour resource id. setColorId must run before drawing, because onDraw looks this id up in
     * the resources.
     */
    private int colorId;

    private float lengthR = (float) 1.0;

    private int paddingLeft = 0;

    public BarItem(Context context) {
        this(context, null);
    }

    public BarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(colorId));
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Example: with width 640, 120 dp equal to 240 px and lengthR 0.5, the result is (400 ×
        // 0.5 + 0.5) truncated to 200.
        int rl = (int) ((getWidth() - UiUtils.dpToPx(120)) * lengthR + 0.5f);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(rl, 0);
        path.lineTo(rl, this.getHeight());
        path.lineTo(0, this.getHeight());
        path.close();
        canvas.drawPath(path, paint);
        int pl = rl + UiUtils.dpToPx(10);
        // setPadding is called only when the value changes, so each draw does not set the padding
        // again once it matches the bar.
        if (pl != paddingLeft) {
            paddingLeft = pl;
            this.setPadding(UiUtils.dpToPx(10) + rl, 0, 0, 0);
        }
        super.onDraw(canvas);
    }

    /**
     * colorId
     *
     * @param colorId colorId
     */
    public void setColorId(int colorId) {
        this.colorId = colorId;
        // Non-positive ids fall back to white.
        if (colorId <= 0) {
            this.colorId = ColorResources.white;

        }
        this.invalidate();
    }

    /**
     * radio
     *
     * @param radio float
     */
    public void setLengthR(float radio) {
        this.lengthR = radio;
        // Negative ratios clamp to 0; values above 1 are kept as given.
        if (radio < 0f) {
            lengthR = (float) 0.0;
        }
    }
}
