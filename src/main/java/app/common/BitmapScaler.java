package app.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Scaling and clipping of bitmaps.
 */
public abstract class BitmapScaler {

    public static Bitmap scaleBitmap(Bitmap src, float ratio) {
        if (src == null || ratio <= 0) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * The (x, y, width, height) part of src. With recycle, src is recycled when a new bitmap was
     * made.
     */
    public static Bitmap clip(Bitmap src, int x, int y, int width, int height, boolean recycle) {
        Bitmap result = Bitmap.createBitmap(src, x, y, width, height);
        if (recycle && result != src && !src.isRecycled()) {
            src.recycle();
        }
        return result;
    }

    /**
     * Like clip, with the rectangle first moved and cut to lie inside src.
     */
    public static Bitmap clipSafely(Bitmap src, int x, int y, int width, int height) {
        int left = Math.max(0, Math.min(x, src.getWidth() - 1));
        int top = Math.max(0, Math.min(y, src.getHeight() - 1));
        int w = Math.max(1, Math.min(width, src.getWidth() - left));
        int h = Math.max(1, Math.min(height, src.getHeight() - top));
        return clip(src, left, top, w, h, false);
    }
}
