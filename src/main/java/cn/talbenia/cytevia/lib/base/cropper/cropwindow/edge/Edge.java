package cn.talbenia.cytevia.lib.base.cropper.cropwindow.edge;

import android.graphics.RectF;

/**
 * A side of the crop window. Moving a side keeps the window inside its bounds and at least
 * minSize wide or high.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    public float coordinate(RectF window) {
        switch (this) {
            case LEFT:
                return window.left;
            case TOP:
                return window.top;
            case RIGHT:
                return window.right;
            default:
                return window.bottom;
        }
    }

    public boolean isHorizontal() {
        return this == TOP || this == BOTTOM;
    }

    /** Moves this side of window to position, clamped by bounds and by the opposite side. */
    public void moveTo(RectF window, float position, RectF bounds, float minSize) {
        switch (this) {
            case LEFT:
                window.left = Math.max(bounds.left, Math.min(position, window.right - minSize));
                break;
            case TOP:
                window.top = Math.max(bounds.top, Math.min(position, window.bottom - minSize));
                break;
            case RIGHT:
                window.right = Math.min(bounds.right, Math.max(position, window.left + minSize));
                break;
            default:
                window.bottom = Math.min(bounds.bottom, Math.max(position, window.top + minSize));
                break;
        }
    }
}
