/*
 * Draws a filled, rounded blue rectangle with a triangular arrow on one side, sized to the canvas
 * clip bounds. arrowPosition chooses the side: the body is inset by ARROW_HEIGHT on that side and
 * the triangle fills the strip. draw also stores the computed arrow offset in arrowLeft.
 */
package cn.talbenia.cytevia.lib.base.widget.guide;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.UiUtils;
import app.common.Logger;

public class PopupDrawable extends Drawable {
    /**
     * Sizes in pixels: the arrow sticks out 20 px and its base is 40 px wide.
     */
    public static final int ARROW_HEIGHT = 20;
    public static final int ARROW_WIDTH = 40;
    public static final int ARROW_POSITION_LEFT_BOTTOM = 1;
    public static final int ARROW_POSITION_RIGHT_BOTTOM = 2;
    public static final int ARROW_POSITION_LEFT = 3;
    public static final int ARROW_POSITION_RIGHT = 4;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Logger.info("test");
        int count = canvas.save();


        // The shape is sized from the clip bounds, not from getBounds.
        Rect clipBound = canvas.getClipBounds();
        Paint p = new Paint();
        p.setColor(Color.parseColor("#246DFF"));
        p.setStyle(Paint.Style.FILL);
        RectF rectf = null;
        // Both bottom positions and any unknown value inset the body at the bottom.
        switch (arrowPosition) {
            case ARROW_POSITION_LEFT:
                rectf = new RectF(clipBound.left + ARROW_HEIGHT, clipBound.top, clipBound.right, clipBound.bottom);
                break;
            case ARROW_POSITION_RIGHT:
                rectf = new RectF(clipBound.left, clipBound.top, clipBound.right - ARROW_HEIGHT, clipBound.bottom);
                break;
            case ARROW_POSITION_LEFT_BOTTOM:
            case ARROW_POSITION_RIGHT_BOTTOM:
            default:
                rectf = new RectF(clipBound.left, clipBound.top, clipBound.right, clipBound.bottom - ARROW_HEIGHT);
                break;
        }
        canvas.drawRoundRect(rectf, UiUtils.dpToPx(10), UiUtils.dpToPx(10), p);
        Path path = new Path();
        switch (arrowPosition) {
            case ARROW_POSITION_LEFT_BOTTOM:
            case ARROW_POSITION_RIGHT_BOTTOM:
                int padding;
                if (arrowPosition == ARROW_POSITION_RIGHT_BOTTOM) {
                    // Example with a clip 300 wide: RIGHT_BOTTOM puts the base from x 220 to 260
                    // with the tip at (240, bottom), while LEFT_BOTTOM puts the base from 80 to
                    // 120.
                    padding = arrowLeft = clipBound.width() - ARROW_HEIGHT * 4;
                } else {
                    padding = arrowLeft = ARROW_HEIGHT * 4;
                }

                path.moveTo(padding, clipBound.bottom - ARROW_HEIGHT);
                path.lineTo(padding + ARROW_WIDTH, clipBound.bottom - ARROW_HEIGHT);
                path.lineTo(padding + ARROW_WIDTH / 2, clipBound.bottom);
                path.close();
                break;
            case ARROW_POSITION_LEFT:
                // Centers the arrow vertically. With height 100 the offset is 50-20=30, the base
                // runs from y 30 to 70 at x 20, and the tip is at (0, 50).
                padding = arrowLeft = (clipBound.height() / 2 - ARROW_WIDTH / 2);
                path.moveTo(ARROW_HEIGHT, padding);
                path.lineTo(ARROW_HEIGHT, padding + ARROW_WIDTH);
                path.lineTo(0, clipBound.height() / 2);
                path.close();
                break;
            case ARROW_POSITION_RIGHT:
                padding = arrowLeft = (clipBound.height() / 2 - ARROW_WIDTH / 2);
                path.moveTo(clipBound.width() - ARROW_HEIGHT, padding);
                path.lineTo(clipBound.width() - ARROW_HEIGHT, padding + ARROW_WIDTH);
                path.lineTo(clipBound.width(), clipBound.height() / 2);
                path.close();
                break;
            // An unknown position leaves the path empty, so only the body is drawn.
            default:
                break;
        }
        canvas.drawPath(path, p);
        canvas.restoreToCount(count);
    }

    public static final int DEFAULT_ARROW_LEFT = 40;
    /**
     * draw overwrites this for each of the four known positions and never reads it, so the getter
     * returns the last computed offset.
     */
    private int arrowLeft = DEFAULT_ARROW_LEFT;

    public int getArrowLeft() {
        return arrowLeft;
    }

    public void setArrowLeft(int arrowLeft) {
        this.arrowLeft = arrowLeft;
        invalidateSelf();
    }

    private int arrowPosition;

    public int getArrowPosition() {
        return arrowPosition;
    }

    /**
     * Unlike setArrowLeft, this does not call invalidateSelf, so the change shows only on the next
     * redraw.
     */
    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the corners and the area beside the arrow are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

}
