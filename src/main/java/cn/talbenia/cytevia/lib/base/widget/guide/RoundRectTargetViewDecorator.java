/*
 * Erases a pill-shaped hole in the guide overlay over the target's rectangle, so the target shows
 * through the drawn overlay.
 */
package cn.talbenia.cytevia.lib.base.widget.guide;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class RoundRectTargetViewDecorator implements EditorGuideView.TargetViewDecoratorDrawer {

    private float insetDx;
    private float insetDy;

    public RoundRectTargetViewDecorator() {
        this(0, 0);
    }

    public RoundRectTargetViewDecorator(float insetDx, float insetDy) {
        this.insetDx = insetDx;
        this.insetDy = insetDy;
    }

    @Override
    public void drawDecorator(Canvas canvas, EditorGuideView editorGuideView) {
        RectF rectF = editorGuideView.getTargetViewRectF();
        // Positive insets shrink the rectangle and negative insets grow it.
        rectF.inset(insetDx, insetDy);
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The radius is half the height, which rounds the ends fully: a height of 40 gives a
        // radius of 20. CLEAR mode erases the pixels instead of painting them.
        canvas.drawRoundRect(rectF, rectF.height() / 2, rectF.height() / 2, paint);
    }
}
