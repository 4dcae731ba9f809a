/*
 * Draws a filled rounded box with a triangular arrow on one edge, like a speech bubble. draw()
 * takes the canvas clip bounds, cuts ARROW_HEIGHT off the arrow's edge through getContentRectF and
 * fills that as a rounded rectangle. It then places the arrow's bounding box from arrowLocation
 * (which edge) and arrowPosition (where along it), builds an ArrowTriangle pointing outward and
 * fills its path with the same paint. Setters only store values for the next draw, except
 * setArrowLeft, which also requests a redraw.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.Logger;
import app.common.UiUtils;

public class EditorPopupDrawable extends Drawable {
    /**
     * Sizes are raw pixels: ARROW_HEIGHT is both the arrow's depth and the strip removed from the
     * content box, ARROW_WIDTH its length along the edge.
     */
    public static final int ARROW_HEIGHT = 20;
    public static final int ARROW_WIDTH = 40;
    public static final int ARROW_LOCATION_TOP = 1;
    public static final int ARROW_LOCATION_RIGHT = 2;
    public static final int ARROW_LOCATION_BOTTOM = 3;
    public static final int ARROW_LOCATION_LEFT = 4;

    /**
     * 箭头位置常量
     */
    public static final int ARROW_POSITION_START = 1;
    public static final int ARROW_POSITION_END = 2;
    public static final int ARROW_POSITION_CENTER = 3;

    /**
     * Only read by the LEFT branch of getContentRectF.
     */
    public static final int DEFAULT_ARROW_LEFT = 40;
    private int arrowLeft = DEFAULT_ARROW_LEFT;
    /**
     * Starts at 0, which every switch here handles through its default branch like TOP.
     */
    private int arrowLocation;
    private int arrowPosition = ARROW_POSITION_CENTER;
    private int viewColor = Color.parseColor("#4D8FF3");

    @Override
    public void draw(@NonNull Canvas canvas) {
        Logger.info("test");
        int saveCount = canvas.save();
        // Clip bounds are in canvas coordinates and serve as the frame for the arrow;
        // getContentRectF takes its own copy for the box.
        Rect rect = canvas.getClipBounds();
        Paint paint = new Paint();
        paint.setColor(viewColor);
        paint.setStyle(Paint.Style.FILL);
        RectF contentRect = getContentRectF(canvas);
        canvas.drawRoundRect(contentRect, UiUtils.dpToPx(10), UiUtils.dpToPx(10), paint);
        // loc is the top-left corner of the arrow's bounding box; any coordinate not set by the
        // two switches below stays 0.
        PointF loc = new PointF();
        switch (arrowLocation) {
            case ARROW_LOCATION_TOP:
                loc.y = rect.top;
                break;
            case ARROW_LOCATION_RIGHT:
                loc.x = rect.right - ARROW_HEIGHT;
                break;
            case ARROW_LOCATION_BOTTOM:
                loc.y = rect.bottom - ARROW_HEIGHT;
                break;
            default:
                loc.y = rect.top;
                break;
        }


        // START and END sit 80px in from the start or end of the edge. CENTER subtracts ARROW_HEIGHT
        // (20, half of ARROW_WIDTH), so with a 400px width x=180 and the 40px arrow spans
        // 180..220.
        switch (arrowPosition) {
            case ARROW_POSITION_START:
                if (arrowLocation == ARROW_LOCATION_LEFT || arrowLocation == ARROW_LOCATION_RIGHT)
                    loc.y = rect.top + 80;
                else
                    loc.x = rect.left + 80;
                break;
            case ARROW_POSITION_END:
                if (arrowLocation == ARROW_LOCATION_LEFT || arrowLocation == ARROW_LOCATION_RIGHT)
                    loc.y = rect.bottom - 80;
                else
                    loc.x = rect.right - 80;
                break;
            case ARROW_POSITION_CENTER:
            default:
                // On left and right edges the arrow runs vertically, so the position moves y
                // instead of x.
                if (arrowLocation == ARROW_LOCATION_LEFT || arrowLocation == ARROW_LOCATION_RIGHT)
                    loc.y = rect.centerY() - ARROW_HEIGHT;
                else
                    loc.x = rect.centerX() - ARROW_HEIGHT;
                break;
        }

        // The initial 3 never survives, because every branch, including default, assigns a
        // direction.
        int triangleDiection = 3;
        switch (arrowLocation) {
            case ARROW_LOCATION_LEFT:
                triangleDiection = ArrowTriangle.DIRECTION_LEFT;
                break;
            case ARROW_LOCATION_RIGHT:
                triangleDiection = ArrowTriangle.DIRECTION_RIGHT;
                break;
            case ARROW_LOCATION_BOTTOM:
                triangleDiection = ArrowTriangle.DIRECTION_BOTTOM;
                break;
            case ARROW_LOCATION_TOP:
            default:
                triangleDiection = ArrowTriangle.DIRECTION_TOP;
                break;
        }
        // The 40x20 triangle covers the ARROW_HEIGHT strip that getContentRectF removed, so its
        // base meets the box edge.
        ArrowTriangle triangle = new ArrowTriangle(ARROW_WIDTH, ARROW_HEIGHT, triangleDiection);
        triangle.setLocation(loc.x, loc.y);
        canvas.drawPath(triangle.getPath(), paint);
        canvas.restoreToCount(saveCount);
    }


    public int getArrowLeft() {
        return arrowLeft;
    }

    public int getArrowLocation() {
        return arrowLocation;
    }

    public int getArrowPosition() {
        return arrowPosition;
    }

    /**
     * Canvas.getClipBounds() returns a new Rect, so editing it leaves the canvas unchanged. The
     * LEFT branch sets left to an absolute ARROW_HEIGHT + arrowLeft (20 + 40 = 60 by
     * default), not an offset from rect.left.
     */
    public RectF getContentRectF(Canvas canvas) {
        Rect rect = canvas.getClipBounds();
        switch (arrowLocation) {
            case ARROW_LOCATION_TOP:
            // Default shares the TOP case, so an unset location reserves the top 20px.
            default:
                rect.top += ARROW_HEIGHT;
                break;
            case ARROW_LOCATION_BOTTOM:
                rect.bottom -= ARROW_HEIGHT;
                break;
            case ARROW_LOCATION_RIGHT:
                rect.right -= ARROW_HEIGHT;
                break;
            case ARROW_LOCATION_LEFT:
                rect.left = ARROW_HEIGHT + arrowLeft;
                break;
        }
        return new RectF(rect.left, rect.top, rect.right, rect.bottom);
    }

    public int getViewColor() {
        return viewColor;
    }

    /**
     * Only this setter calls invalidateSelf; changes made through the other setters show up on the
     * next draw that something else triggers.
     */
    public void setArrowLeft(int arrowLeft) {
        this.arrowLeft = arrowLeft;
        invalidateSelf();
    }

    public void setArrowLocation(int arrowLocation) {
        this.arrowLocation = arrowLocation;
    }

    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    public void setViewColor(int viewColor) {
        this.viewColor = viewColor;
    }

    /**
     * Alpha and colour filter are ignored, so the drawn colour always comes from viewColor alone.
     */
    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the corners and the area around the arrow are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * 箭头的三角形路径
     */
    public static class ArrowTriangle {

        /**
         * 箭头方向常量
         */
        public static final int DIRECTION_TOP = 1;
        public static final int DIRECTION_RIGHT = 2;
        public static final int DIRECTION_BOTTOM = 3;
        public static final int DIRECTION_LEFT = 4;
        /**
         * 箭头方向
         */
        private int direction;
        /**
         * 箭头宽度
         */
        private float width;

        /**
         * 箭头高度
         */
        private float height;


        /**
         * Offset added to every point in getPath; it is 0 until setLocation is called.
         */
        private float x;
        private float y;

        private PointF point1;
        private PointF point2;
        private PointF point3;

        /**
         * Points are relative to a box that is width wide and height tall for TOP and BOTTOM, or
         * height wide and width tall for LEFT and RIGHT, with the tip at the middle of one side.
         * Example: TOP with 40 and 20 gives tip (20,0) and base corners (0,20) and (40,20).
         */
        public ArrowTriangle(float width, float height, int direction) {
            this.width = width;
            this.height = height;
            this.direction = direction;
            switch (direction) {
                case DIRECTION_BOTTOM:
                    point1 = new PointF(width / 2, height);
                    point2 = new PointF(width, 0);
                    point3 = new PointF(0, 0);
                    break;
                // RIGHT example with 40 and 20: base on x=0 from y=0 to y=40, tip at (20,20).
                case DIRECTION_RIGHT:
                    point1 = new PointF(0, 0);
                    point2 = new PointF(0, width);
                    point3 = new PointF(height, width / 2);
                    break;
                case DIRECTION_TOP:
                    point1 = new PointF(width / 2, 0);
                    point2 = new PointF(0, height);
                    point3 = new PointF(width, height);
                    break;
                case DIRECTION_LEFT:
                    point1 = new PointF(height, 0);
                    point2 = new PointF(height, width);
                    point3 = new PointF(0, width / 2);
                    break;
            }
        }

        /**
         * Builds a new closed Path on each call from the stored points shifted by the current
         * location, so setLocation must come first.
         */
        public Path getPath() {
            Path path =  new Path();
            path.moveTo(point1.x + x, point1.y + y);
            path.lineTo(point2.x + x, point2.y + y);
            path.lineTo(point3.x + x, point3.y + y);
            path.close();
            return path;
        }

        public void setLocation(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
