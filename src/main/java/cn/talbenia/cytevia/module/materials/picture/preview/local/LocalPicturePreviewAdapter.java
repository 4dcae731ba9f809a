/*
 * Pager adapter that inflates one page per photo and loads its image asynchronously. Local photos
 * are decoded through ImageLoader at the screen size, minus the status bar and 120dp. Other photos
 * build a URL from tmpPath, or from path, add a thumbnail parameter, and download the file with
 * Glide, which is then shown as a GifDrawable or a decoded bitmap. Each image view's tag holds the
 * path or URL it was bound for. A callback draws only while that tag still matches, and scaleView
 * enlarges images smaller than the maximum box.
 */
package cn.talbenia.cytevia.module.materials.picture.preview.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.lib.common.util.MediaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import utils.DisplayUtils;
import app.common.ImageUrlBuilder;
import app.common.StringUtils;
import app.common.UiUtils;
import app.image.ImageLoader;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.ViewIds;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 图片预览适配器
 */
public class LocalPicturePreviewAdapter extends PagerAdapter {
    private Context context;
    private List photos;
    private boolean isLocalPicture;
    /**
     * Thumbnail box of 330x440dp in pixels, sent in the URL's thumbnail parameter.
     */
    private int thumbnailWidth, thumbnailHeight;
    /**
     * Size limit in pixels (280x373dp) below which scaleView enlarges an image.
     */
    private int maxWidth, maxHeight;

    public LocalPicturePreviewAdapter(Context context, List photos, boolean isLocalPicture) {
        new LinkedList<>();
        // Any exception is only printed, which can leave fields at their defaults.
        try {
            this.context = context;
            this.photos = photos;
            this.isLocalPicture = isLocalPicture;

            thumbnailWidth = UiUtils.dpToPx(330);
            thumbnailHeight = UiUtils.dpToPx(440);

            maxWidth = UiUtils.dpToPx(280);
            maxHeight = UiUtils.dpToPx(373);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated unattached, then added by hand; the returned view is the page key
        // that isViewFromObject compares by identity.
        View view = LayoutInflater.from(context).inflate(LayoutConstants.item_preview_local_picture, container, false);
        ImageView previewPic = view.findViewById(ViewIds.preview_pic_item);
        bindImage(previewPic, position);
        container.addView(view);
        return view;
    }

    /**
     * Drops a result whose tag no longer matches the requested path, and also drops a null bitmap.
     */
    private void setBitmapIfTagMatches(GifImageView imageView, String path, Bitmap bitmap) {
        if (imageView.getTag().toString().equals(path) && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private void bindImage(ImageView image, int position) {
        // The layout's image view must be a GifImageView, or this cast throws.
        GifImageView imageView = (GifImageView) image;

        if (isLocalPicture) {
            String path = ((Photo) photos.get(position)).getPath();
            image.setTag(path);
            final int screenWidth = UiUtils.getScreenWidth();
            // Available height is the screen height minus the status bar and 120dp. For example,
            // 2400px minus 80px minus 360px at density 3 gives 1960px.
            final int screenHeight = UiUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight(context) - UiUtils.dpToPx(120);
            ImageLoader.loadBitmapResized(context, ((Photo) photos.get(position)).getPicUri(),
                    screenWidth, screenHeight, bitmap -> setBitmapIfTagMatches(imageView, path, bitmap));
        } else {
            String url;
            String tmpPath = ((Photo) photos.get(position)).getTmpPath();

            // tmpPath takes priority; an empty value or the literal text "null" falls through to
            // path.
            if (!TextUtils.isEmpty(tmpPath) && !"null".equals(tmpPath)) {
                url = MediaUtils.normalizeCropUrl(StringUtils.formatPath(tmpPath));
            } else if (!TextUtils.isEmpty(((Photo)photos.get(position)).getPath())
                    && !"null".equals(((Photo)photos.get(position)).getPath())) {
                url = MediaUtils.normalizeCropUrl(StringUtils.formatPath(((Photo)photos.get(position)).getPath()));
            } else {
                // An empty URL leads to the fallback failure drawable below.
                url = "";
            }

            if (!TextUtils.isEmpty(url)) {
                image.setTag(url);
                image.setBackgroundColor(0);

                // Download the thumbnail and show it, scaling small images up
                ImageUrlBuilder imageUrlBuilder = new ImageUrlBuilder(url);
                // Sends the pixel thumbnail box; at density 2 the value is "660x880>".
                imageUrlBuilder.addParam("thumbnail", thumbnailWidth + "x" + thumbnailHeight + ">");
                final String imageUrl = imageUrlBuilder.build();
                // Matches ".gif" anywhere in the built URL, including its query part.
                if (imageUrl.contains(".gif")) {
                    Glide.with(context)
                            .load(imageUrl)
                            .downloadOnly(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                    // downloadOnly delivers the cached file as an Object, so it is
                                    // cast to File here.
                                    onFileReady((File) resource, glideAnimation);
                                }

                                public void onFileReady(File resource, GlideAnimation glideAnimation) {
                                    try {
                                        // Compares against url, not imageUrl, because the tag was
                                        // set to the URL before the thumbnail parameter was added.
                                        if (TextUtils.equals(url, imageView.getTag().toString())) {
                                            // If reading the GIF fails, the error is printed and
                                            // the view keeps whatever it showed.
                                            final GifDrawable gifDrawable = new GifDrawable(resource);
                                            // The current frame's size drives the enlarge step
                                            // before the drawable is set.
                                            scaleView(gifDrawable.getCurrentFrame(), imageView);
                                            imageView.setImageDrawable(gifDrawable);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    Glide.with(context)
                            .load(imageUrl)
                            .downloadOnly(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                    onFileReady((File) resource, glideAnimation);
                                }

                                public void onFileReady(File resource, GlideAnimation glideAnimation) {
                                    if (TextUtils.equals(url, imageView.getTag().toString())) {
                                        // decodeFile can return null; scaleView skips a null
                                        // bitmap.
                                        Bitmap bitmap = BitmapFactory.decodeFile(resource.getPath());
                                        scaleView(bitmap, imageView);
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                }
            } else {
                // Shown when neither tmpPath nor path gives a URL.
                Bitmap bitmap = BitmapFactory.decodeResource(UiUtils.getAppContext().getResources(), DrawableRes.base_ic_load_fail_new);
                scaleView(bitmap, imageView);
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Changes layout size only when both sides are below the limits, scaling by the smaller ratio
     * to keep the aspect. For example, 140x100 against 280x373 gives ratios 2.0 and 3.73, so 2.0,
     * and the view becomes 280x200. Larger images leave the layout params untouched.
     */
    private void scaleView(Bitmap bitmap, GifImageView imageView) {
        if (bitmap == null) return;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        if (bitmap.getWidth() < maxWidth && bitmap.getHeight() < maxHeight) {
            final float widthRatio = (float) maxWidth / imageWidth;
            final float heightRatio = (float) maxHeight / imageHeight;
            float ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
            imageWidth = (int) (imageWidth * ratio);
            imageHeight = (int) (imageHeight * ratio);
            imageView.getLayoutParams().width = imageWidth;
            imageView.getLayoutParams().height = imageHeight;
        }
    }

    @Override
    public int getCount() {
        // Assumes a non-null list; the activity builds this adapter only for a non-empty one.
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Clears any ImageLoader request on the page's image before the view is removed; a page
        // without that view is left in the container.
        ImageView imageView = view.findViewById(ViewIds.preview_pic_item);
        if (imageView == null) {
            return;
        }
        ImageLoader.clear(imageView);
        container.removeView(view);
    }
}
