/*
 * Crops a Glide bitmap to the largest centred circle. The shorter side sets a square output, and a
 * shader paints the source shifted so its centre square fills that output. Outside the circle
 * nothing is drawn.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transform that crops the picture to a centred circle (avatars).
 */
public class BitmapTransform extends BitmapTransformation {

    public BitmapTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 300x200 source gives size 200, so the output is 200x200.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // A pooled bitmap of that size is reused when one exists; otherwise the pool gives null.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // Shifts the source so its centre square lands in the circle.
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts by half the excess on each axis: a 300x200 source moves left 50 and up 0, so
        // source columns 50 to 249 fill the square.
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The circle's centre and radius are both half the side, so it touches all four edges.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name serves as the cache key, so every instance counts as the same transform.
        return getClass().getName();
    }
}
