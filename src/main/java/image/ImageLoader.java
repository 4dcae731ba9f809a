/*
 * Static helpers over Glide 3. The load, display and sized or placeholder variants all reach one
 * of three loadImage overloads. Each overload builds a request and passes it to into, which drops
 * it when the view is null. Bitmap loads go through a private loadBitmap that answers
 * BitmapCallback on success and on failure.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import app.common.AppContext;
import app.common.Logger;

/**
 * Image loading by url through Glide 3, for screens that show covers, banners and thumbnails.
 * Failures are logged; a null or empty url leaves the view as it is.
 */
public abstract class ImageLoader {

    /** Gets the loaded bitmap, or null when loading failed. */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    private static boolean isEmpty(String url) {
        return url == null || url.length() == 0;
    }

    /**
     * Null views are skipped here, after the request is built, so every public loader tolerates a
     * null view.
     */
    private static void into(DrawableRequestBuilder<String> request, ImageView view) {
        if (view != null) {
            request.into(view);
        }
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (isEmpty(url)) {
            return;
        }
        // Glide.with throws for a destroyed activity, so such a call ends in the log instead of a
        // crash.
        try {
            into(Glide.with(context).load(url), view);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    public static void load(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    public static void display(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    /** Shows placeholderRes while loading and when the url fails or is empty. */
    public static void loadImage(Context context, String url, int placeholderRes, ImageView view) {
        // The view is checked first because the empty-url path writes the placeholder straight
        // into it.
        if (view == null) {
            return;
        }
        if (isEmpty(url)) {
            view.setImageResource(placeholderRes);
            return;
        }
        try {
            into(Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes), view);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    public static void loadWithPlaceholder(Context context, String url, int placeholderRes, ImageView view) {
        loadImage(context, url, placeholderRes, view);
    }

    /** Decodes at width x height pixels, centre-cropped. */
    public static void loadImage(Context context, String url, int width, int height, ImageView view) {
        if (isEmpty(url)) {
            return;
        }
        try {
            // centerCrop scales to cover the box and trims the overflowing side: a 400x200 image
            // into 100x100 keeps its middle 200x200 region.
            into(Glide.with(context).load(url).override(width, height).centerCrop(), view);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    public static void loadImageWithSize(Context context, String url, int width, int height, ImageView view) {
        loadImage(context, url, width, height, view);
    }

    public static void loadBitmap(Context context, String url, BitmapCallback callback) {
        loadBitmap(Glide.with(context), url, callback);
    }

    public static void loadBitmap(Fragment fragment, String url, BitmapCallback callback) {
        // A fragment with no activity is skipped, and the callback is then never called.
        if (fragment.getActivity() == null) {
            return;
        }
        loadBitmap(Glide.with(fragment), url, callback);
    }

    private static void loadBitmap(RequestManager requests, String url, final BitmapCallback callback) {
        if (isEmpty(url)) {
            // An empty url answers null at once, on the caller's thread.
            callback.onBitmap(null);
            return;
        }
        requests.load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                callback.onBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Failure also reports null, so callers cannot tell an empty url from a failed
                // load.
                callback.onBitmap(null);
            }
        });
    }

    /** Drops Glide's memory cache; only on the main thread, as Glide requires. */
    public static void clearMemory() {
        // Off the main thread the call does nothing and nothing is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(AppContext.getApplication()).clearMemory();
        }
    }
}
