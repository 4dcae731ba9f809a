/*
 * Wraps Glide requests in static helpers that either put an image into an ImageView or hand a
 * decoded Bitmap to a BitmapCallback. The helpers differ in the owner passed to Glide.with
 * (Activity, Fragment or plain Context), the source type (String, Uri, File or resource id),
 * whether placeholder and error drawables are set, whether the fade runs, and how the result is
 * sized or transformed. Every request is built inside a try block that logs any exception thrown
 * while it is set up, so callers get no exception from these calls. The rounded loaders chain
 * CenterCrop with the nested RoundedCornerTransform.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

import app.common.Logger;
import app.common.UiUtils;
import app.resource.ColorResources;

public abstract class ImageLoader
{
    /**
     * Glide transformation that redraws a bitmap with rounded corners of a fixed pixel radius,
     * keeping the source's width and height.
     */
    public static class RoundedCornerTransform extends BitmapTransformation {
        private float radius;
        public RoundedCornerTransform(Context context,float radius) {
            super(context);
            this.radius = radius;
        }

        /**
         * Ignores outWidth and outHeight, so any scaling to the view size must come from an
         * earlier transformation, such as the CenterCrop placed before this one in the rounded
         * loaders.
         */
        @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                                             int outWidth, int outHeight) {
            return roundCorners(pool, toTransform);
        }
        private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Reuses a same-sized bitmap from Glide's pool when one is free and allocates only
            // when the pool returns null; ARGB_8888 keeps an alpha channel so the cut corners can
            // stay transparent.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The source is painted through a shader rather than drawn directly, so only the area
            // inside the rounded rectangle receives pixels; CLAMP never comes into play because
            // the rectangle matches the source bounds exactly.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // Example: a 200x100 source with radius 16 yields a 200x100 bitmap whose four corners
            // follow 16-pixel arcs; radius 0 gives square corners.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
        /**
         * Glide uses this id in the cache key of transformed results, so appending the radius
         * keeps radius 8 and radius 12 results apart (names ending in 8.0 versus 12.0).
         */
        @Override public String getId() {
            return getClass().getName() + radius;
        }
    }

    /**
     * Glide only allows clearing its memory cache on the main thread; a call from any other thread
     * does nothing and logs nothing.
     */
    public static void clearMemory(){
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(UiUtils.getAppContext()).clearMemory();
            }
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }
    /**
     * Cancels any request aimed at the view and releases what it holds, for instance before the
     * view is reused for other content.
     */
    public static void clear(ImageView sourceImgView){
        try {
            Glide.clear(sourceImgView);
        }catch (Exception e){
            Logger.errorThrowable(e);
        }
    }
    /**
     * Uses the view's current drawable as the placeholder, so the old picture stays up until the
     * new one arrives. A null view fails inside the try and is only logged.
     */
    public static void load(Context context, String url, ImageView imageView) {
        try {
            Glide.with(context)
                    .load(url)
                    .placeholder(imageView.getDrawable())
                    .into(imageView);
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }
    private static int[] placeholderColors = {ColorResources.c_ceecff,ColorResources.c_e7fff1, ColorResources.c_eeebff,ColorResources.c_f6ffeb, ColorResources.c_ffe7e7, ColorResources.c_dfe7ff,
    ColorResources.c_f7ffe7,ColorResources.c_ffdadb,ColorResources.c_ebfffd,ColorResources.c_fff1e7};
    /**
     * Binds the request to the activity's lifecycle. A finishing activity, empty url or null view
     * ends the call before any request; img_bg fills the view while loading and after a failure.
     */
    public static void loadForActivity(Activity activity, String url, ImageView sourceImgView){
        try {
            if (activity.isFinishing() || TextUtils.isEmpty(url) || sourceImgView == null) {
                return;
            }
            Glide.with(activity)
                    .load(url)
                    .placeholder(ColorResources.img_bg)
                    .error(ColorResources.img_bg)
                    .into(sourceImgView);
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }
    /**
     * Unlike the String loaders, a null Uri is not screened here and goes on to Glide.
     */
    public static void loadUri(Context context,Uri uri, ImageView sourceImgView){
        if(sourceImgView == null) return;
        try {
            Glide.with(context)
                    .load(uri)
                    .placeholder(ColorResources.img_bg)
                    .error(ColorResources.img_bg)
                    .into(sourceImgView);
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }
    /**
     * Context variant of loadForActivity; only an empty source and a null view are screened.
     */
    public static void loadIfNotEmpty(Context context,String uri, ImageView sourceImgView){
        try {
            if(TextUtils.isEmpty(uri) || sourceImgView==null) return;
            Glide.with(context)
                    .load(uri)
                    .placeholder(ColorResources.img_bg)
                    .error(ColorResources.img_bg)
                    .into(sourceImgView);
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }
    /**
     * Screens the fragment for null and detachment before Glide.with, which ties the request to
     * the fragment's lifecycle; the view is not checked here.
     */
    public static void loadForFragment(Fragment fragment,String url, ImageView sourceImgView){
        try {
            if (fragment==null || fragment.isDetached() || TextUtils.isEmpty(url)) {
                return;
            }
            Glide.with(fragment)
                    .load(url)
                    .placeholder(ColorResources.img_bg)
                    .error(ColorResources.img_bg)
                    .into(sourceImgView);
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }
    /**
     * CenterCrop first fills the view's size, then corners are rounded on the cropped bitmap; in
     * the reverse order the crop would cut the rounded corners away. dontAnimate skips the fade
     * and no placeholder is set.
     */
    public static void loadRoundedUri(Context context,int radius,Uri uri, ImageView sourceImgView){
        if(uri==null || sourceImgView == null) return;
        try {
            Glide.with(context)
                    .load(uri)
                    .transform(new CenterCrop(UiUtils.getAppContext()),new RoundedCornerTransform(UiUtils.getAppContext(),radius))
                    .dontAnimate()
                    .error(ColorResources.img_bg)
                    .into(sourceImgView);
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }
    /**
     * String counterpart of loadRoundedUri; an empty string returns before any request.
     */
    public static void loadRoundedString(Context context,int radius,String uri, ImageView sourceImgView){
        try {
            if (TextUtils.isEmpty(uri) || sourceImgView == null) return;
            Glide.with(context)
                    .load(uri)
                    .transform(new CenterCrop(UiUtils.getAppContext()), new RoundedCornerTransform(UiUtils.getAppContext(), radius))
                    .dontAnimate()
                    .error(ColorResources.img_bg)
                    .into(sourceImgView);
        }catch (Exception e){ Logger.info(e.getMessage()); }
    }
    /**
     * Skips the fade and sets neither placeholder nor error drawable.
     */
    public static void loadNoAnimation(Context context, String url, ImageView sourceImgView){
        try {
            if (TextUtils.isEmpty(url) || sourceImgView == null) return;
            Glide.with(context)
                    .load(url)
                    .dontAnimate()
                    .into(sourceImgView);
        }catch (Exception e){ Logger.info(e.getMessage()); }
    }
    /**
     * override makes Glide decode for widthPx by heightPx instead of the view's measured size,
     * e.g. 300 and 200 give a 300x200 target whatever the layout; no null checks run first, so a
     * failure from Glide is only logged.
     */
    public static void loadResized(Context context,Uri uri, ImageView sourceImgView, int widthPx, int heightPx){
        try {
            Glide.with(context)
                    .load(uri)
                    .dontAnimate()
                    .override(widthPx,heightPx)
                    .error(ColorResources.img_bg)
                    .into(sourceImgView);
        }catch (Exception e){ Logger.info(e.getMessage()); }
    }
    /**
     * A null path makes the File constructor throw, which the catch logs.
     */
    public static void loadFile(Context context,String path, ImageView sourceImgView){
        try {
            Glide.with(context)
                    .load(new File(path))
                    .dontAnimate()
                    .error(ColorResources.img_bg)
                    .into(sourceImgView);
        }catch (Exception e){ Logger.info(e.getMessage()); }
    }
    /**
     * DiskCacheStrategy.SOURCE stores only the original data on disk, not resized copies, so later
     * loads of the same url at other sizes decode from the cached source without fetching again.
     */
    public static void loadSourceCache(Activity activity, String url, ImageView sourceImgView){
        try {
            if (activity.isFinishing() || TextUtils.isEmpty(url) || sourceImgView == null) {
                return;
            }
            Glide.with(activity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(sourceImgView);
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }
    public static void loadUriNoAnimation(Context context,Uri uri, ImageView sourceImgView){
        try {
            Glide.with(context)
                    .load(uri)
                    .dontAnimate()
                    .error(ColorResources.img_bg)
                    .into(sourceImgView);
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }
    /**
     * Shows img_bg while loading and on failure; loadResourceIdPlain below sets neither.
     */
    public static void loadResourceId(Context context,int resourceId, ImageView sourceImgView){
        try {
            Glide.with(context)
                    .load(resourceId)
                    .placeholder(ColorResources.img_bg)
                    .error(ColorResources.img_bg)
                    .into(sourceImgView);
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }
    public static void loadResourceIdPlain(Context context,int resourceId, ImageView sourceImgView){
        try {
            Glide.with(context)
                    .load(resourceId)
                    .into(sourceImgView);
        }catch (Exception e){
            Logger.info(e.getMessage());
        }
    }

    /**
     * Receives the decoded bitmap, or null when the load fails or the request throws while being
     * built; it is not called when a loader returns early on a null or empty source.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
    /**
     * asBitmap makes Glide deliver a Bitmap instead of a drawable, and the SimpleTarget made
     * without a size asks for the original dimensions. A null callback is allowed: the load runs
     * and its result is dropped.
     */
    public static void loadBitmap(Context context,Uri uri, final BitmapCallback callback){
        if(uri==null) return;
        try {
            Glide.with(context)
                    .load(uri)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                              // Failure arrives as null, so callers must treat null as a failed
                              // load.
                              @Override
                              public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                  if (callback != null) {
                                      callback.onBitmapReady(null);
                                  }
                              }
                              @Override
                              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                  if (callback != null) {
                                      callback.onBitmapReady(resource);
                                  }
                              }
                          }
                    );
        }catch (Exception e){
            // The callback still gets null here, so a caller waiting for a result hears back even
            // when setup throws.
            Logger.info(e.getMessage());
            if (callback != null) {
                callback.onBitmapReady(null);
            }
        }
    }
    /**
     * String version of loadBitmap; an empty string returns without calling the callback.
     */
    public static void loadBitmapFromString(Context context,String uri, final BitmapCallback callback){
        try {
            if(TextUtils.isEmpty(uri))return;
            Glide.with(context)
                    .load(uri)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                              @Override
                              public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                  if (callback != null) {
                                      callback.onBitmapReady(null);
                                  }
                              }
                              @Override
                              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                  if (callback != null) {
                                      callback.onBitmapReady(resource);
                                  }
                              }
                          }
                    );
        }catch (Exception e){
            Logger.info(e.getMessage());
            if (callback != null) {
                callback.onBitmapReady(null);
            }
        }
    }
    /**
     * Same as loadBitmapFromString, but the request is cleared with the fragment, and a cleared
     * request never calls the callback.
     */
    public static void loadBitmapForFragment(Fragment fragment,String uri, final BitmapCallback callback){
        try {
            if(TextUtils.isEmpty(uri))return;
            Glide.with(fragment)
                    .load(uri)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                              @Override
                              public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                  if (callback != null) {
                                      callback.onBitmapReady(null);
                                  }
                              }
                              @Override
                              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                  if (callback != null) {
                                      callback.onBitmapReady(resource);
                                  }
                              }
                          }
                    );
        }catch (Exception e){
            Logger.info(e.getMessage());
            if (callback != null) {
                callback.onBitmapReady(null);
            }
        }
    }
    /**
     * override bounds the decode to widthPx by heightPx and fitCenter scales the image to fit
     * inside that box keeping its aspect ratio; a 1000x500 image with override(200, 200) arrives
     * as 200x100.
     */
    public static void loadBitmapResized(Context context,Uri uri,int widthPx,int heightPx, final BitmapCallback callback){
        if(uri==null) return;
        try {
            Glide.with(context)
                    .load(uri)
                    .asBitmap()
                    .override(widthPx, heightPx)
                    .fitCenter()
                    .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    if (callback != null) {
                                        callback.onBitmapReady(null);
                                    }
                                }
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (callback != null) {
                                        callback.onBitmapReady(resource);
                                    }
                                }
                            }
                    );
        }catch (Exception e){
            Logger.info(e.getMessage());
            if (callback != null) {
                callback.onBitmapReady(null);
            }
        }
    }
}
