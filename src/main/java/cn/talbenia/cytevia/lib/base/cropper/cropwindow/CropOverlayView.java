/*
 * setBitmapRect sets the bounds and resets the window through initOverlay. On a press,
 * pressedEdges decides whether sides are dragged or the whole window moves. Each move then either
 * drags sides with Edge.moveTo, refitting with keepRatio and fitInside when the ratio is fixed, or
 * shifts the window with moveWindow, which clamps the shift to the bounds. window and bounds share
 * this view's coordinates, and the getters return copies.
 */
package cn.talbenia.cytevia.lib.base.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.talbenia.cytevia.lib.base.cropper.cropwindow.edge.Edge;
import cropping.EdgePair;

/**
 * The crop window drawn over an image: the area outside it is dimmed, its border, thirds guides
 * and corners are drawn, and its sides, corners or the whole window can be dragged inside the
 * image bounds. With a fixed aspect ratio the window keeps that ratio while it is dragged.
 */
public class CropOverlayView extends View {
    /**
     * Sizes are in dp scaled by density; at density 2 the touch slop is 48 px and the minimum size
     * 80 px.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final float touchSlop = 24 * density;
    private final float minSize = 40 * density;
    private final Paint dim = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guide = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF window = new RectF();
    private boolean fixedAspectRatio;
    /**
     * The ratio is used only while fixedAspectRatio is true.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    /** The sides being dragged: one side, two for a corner, none while the window moves. */
    private EdgePair pressed;
    private boolean movingWindow;
    /**
     * Last pointer position; whole-window moves use the change since the previous event.
     */
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0xAA000000);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * density);
        border.setColor(Color.WHITE);
        guide.setStyle(Paint.Style.STROKE);
        guide.setStrokeWidth(density);
        guide.setColor(0x88FFFFFF);
        corner.setStyle(Paint.Style.STROKE);
        corner.setStrokeWidth(4 * density);
        corner.setColor(Color.WHITE);
    }

    /** The area the window may cover, in this view's coordinates; the window starts over it. */
    public void setBitmapRect(RectF rect) {
        // Copies the values, so later changes to the caller's rect do not reach this view.
        bounds.set(rect);
        initOverlay();
    }

    public RectF getBitmapRect() {
        return new RectF(bounds);
    }

    public RectF getCropWindow() {
        return new RectF(window);
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        initOverlay();
    }

    public void setAspectRatio(int x, int y) {
        // Zero or negative parts are ignored, which keeps the ratio from dividing by zero.
        if (x <= 0 || y <= 0) {
            return;
        }
        aspectX = x;
        aspectY = y;
        // When the ratio is not fixed it is only stored; setFixedAspectRatio(true) applies it
        // later.
        if (fixedAspectRatio) {
            initOverlay();
        }
    }

    /** Puts the window over the whole area, or the largest centred part of it in the ratio. */
    public void initOverlay() {
        window.set(bounds);
        // Empty bounds leave the window equal to them.
        if (fixedAspectRatio && bounds.width() > 0 && bounds.height() > 0) {
            float ratio = (float) aspectX / aspectY;
            // For bounds 400x300 and ratio 1, the bounds are wider than the ratio, so the window
            // is 300 wide, centred, and keeps the full height.
            if (bounds.width() / bounds.height() > ratio) {
                float width = bounds.height() * ratio;
                window.left = bounds.centerX() - width / 2;
                window.right = bounds.centerX() + width / 2;
            } else {
                // For bounds 300x400 and ratio 1, the window is 300 high, centred, and keeps the
                // full width.
                float height = bounds.width() / ratio;
                window.top = bounds.centerY() - height / 2;
                window.bottom = bounds.centerY() + height / 2;
            }
        }
        invalidate();
    }

    public void reset() {
        initOverlay();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty window draws nothing, not even the dimming.
        if (window.isEmpty()) {
            return;
        }
        // The top and bottom strips span the full width, while the side strips run only between
        // top and bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), window.top, dim);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, window.top, window.left, window.bottom, dim);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, dim);
        // A 300-wide window gets its vertical guides at 100 and 200 from its left side.
        float thirdW = window.width() / 3;
        float thirdH = window.height() / 3;
        for (int i = 1; i <= 2; i++) {
            canvas.drawLine(window.left + i * thirdW, window.top, window.left + i * thirdW, window.bottom, guide);
            canvas.drawLine(window.left, window.top + i * thirdH, window.right, window.top + i * thirdH, guide);
        }
        canvas.drawRect(window, border);
        // Each corner gets two thick marks 16 dp long along its sides, drawn over the border.
        float length = 16 * density;
        canvas.drawLine(window.left, window.top, window.left + length, window.top, corner);
        canvas.drawLine(window.left, window.top, window.left, window.top + length, corner);
        canvas.drawLine(window.right, window.top, window.right - length, window.top, corner);
        canvas.drawLine(window.right, window.top, window.right, window.top + length, corner);
        canvas.drawLine(window.left, window.bottom, window.left + length, window.bottom, corner);
        canvas.drawLine(window.left, window.bottom, window.left, window.bottom - length, corner);
        canvas.drawLine(window.right, window.bottom, window.right - length, window.bottom, corner);
        canvas.drawLine(window.right, window.bottom, window.right, window.bottom - length, corner);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view takes no touches, so they go to the views below.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Sides take priority; the window moves only on a press inside it and away from
                // every side.
                pressed = pressedEdges(x, y);
                movingWindow = pressed == null && window.contains(x, y);
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    // The parent may intercept only when this view does not take the gesture.
                    getParent().requestDisallowInterceptTouchEvent(pressed != null || movingWindow);
                }
                // Returning false on the press hands the rest of the gesture elsewhere.
                return pressed != null || movingWindow;
            case MotionEvent.ACTION_MOVE:
                if (pressed != null) {
                    dragEdges(x, y);
                } else if (movingWindow) {
                    // Sides follow the pointer's absolute position, but the whole window moves by
                    // the change since the last event.
                    moveWindow(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            // Up, cancel and every other action end the drag.
            default:
                pressed = null;
                movingWindow = false;
                return true;
        }
    }

    private EdgePair pressedEdges(float x, float y) {
        Edge horizontal = null;
        Edge vertical = null;
        // A side counts only within a band one slop wide around the window.
        boolean withinY = y > window.top - touchSlop && y < window.bottom + touchSlop;
        boolean withinX = x > window.left - touchSlop && x < window.right + touchSlop;
        // Left is tested before right, so on a window narrower than twice the slop a press in the
        // middle picks the left side.
        if (withinY && Math.abs(x - window.left) < touchSlop) {
            vertical = Edge.LEFT;
        } else if (withinY && Math.abs(x - window.right) < touchSlop) {
            vertical = Edge.RIGHT;
        }
        if (withinX && Math.abs(y - window.top) < touchSlop) {
            horizontal = Edge.TOP;
        } else if (withinX && Math.abs(y - window.bottom) < touchSlop) {
            horizontal = Edge.BOTTOM;
        }
        if (vertical == null && horizontal == null) {
            return null;
        }
        // A vertical side always goes first. A press near the top-left corner gives (LEFT, TOP); a
        // top side alone gives (TOP, null).
        return new EdgePair(vertical != null ? vertical : horizontal, vertical != null ? horizontal : null);
    }

    private void dragEdges(float x, float y) {
        Edge first = pressed.first;
        Edge second = pressed.second;
        // Vertical sides follow x and horizontal sides follow y; moveTo clamps each to the bounds
        // and to minSize from its opposite side.
        first.moveTo(window, first.isHorizontal() ? y : x, bounds, minSize);
        if (second != null) {
            second.moveTo(window, second.isHorizontal() ? y : x, bounds, minSize);
        }
        if (fixedAspectRatio) {
            keepRatio(first, second);
        }
    }

    /** Fits the window back to the ratio by moving the sides that were not dragged. */
    private void keepRatio(Edge first, Edge second) {
        float ratio = (float) aspectX / aspectY;
        // These are the dragged vertical and horizontal sides; either may be null.
        Edge widthSide = !first.isHorizontal() ? first : (second != null && !second.isHorizontal() ? second : null);
        Edge heightSide = first.isHorizontal() ? first : (second != null && second.isHorizontal() ? second : null);
        // When a vertical side is dragged, the width sets the height. With ratio 4:3 and width
        // 200, the height is 150. After a LEFT+TOP drag, top is placed 150 above the bottom, which
        // overrides the dragged top.
        if (widthSide != null) {
            float height = window.width() / ratio;
            if (heightSide == Edge.TOP) {
                window.top = window.bottom - height;
            } else if (heightSide == Edge.BOTTOM) {
                window.bottom = window.top + height;
            } else {
                float center = window.centerY();
                window.top = center - height / 2;
                window.bottom = center + height / 2;
            }
        } else {
            // Only a horizontal side was dragged, so the height sets a centred width; a height of
            // 150 at 4:3 gives 200.
            float width = window.height() * ratio;
            float center = window.centerX();
            window.left = center - width / 2;
            window.right = center + width / 2;
        }
        // The recomputed sides may leave the bounds, so the window is refitted.
        fitInside();
    }

    /** Shrinks the window around its centre, keeping its shape, until it lies inside the bounds. */
    private void fitInside() {
        float scale = 1f;
        if (window.width() > bounds.width()) {
            // The smaller fit wins: a 500x375 window in 400x400 bounds scales by 0.8 to 400x300.
            scale = Math.min(scale, bounds.width() / window.width());
        }
        if (window.height() > bounds.height()) {
            scale = Math.min(scale, bounds.height() / window.height());
        }
        if (scale < 1f) {
            float cx = window.centerX();
            float cy = window.centerY();
            float halfW = window.width() * scale / 2;
            float halfH = window.height() * scale / 2;
            window.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
        }
        // A zero shift reuses the clamp to bring the window back inside without resizing it.
        moveWindow(0, 0);
    }

    private void moveWindow(float dx, float dy) {
        // A window spanning 10 to 110 in bounds 0 to 200 with dx -30 moves by -10. If the window
        // is wider than the bounds, the left limit always wins, so its left side aligns with
        // bounds.left.
        dx = Math.max(bounds.left - window.left, Math.min(dx, bounds.right - window.right));
        dy = Math.max(bounds.top - window.top, Math.min(dy, bounds.bottom - window.bottom));
        window.offset(dx, dy);
    }
}
