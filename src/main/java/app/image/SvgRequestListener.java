/*
 * Switches the target ImageView to a software layer when an SVG PictureDrawable is ready and back
 * to no layer when the load fails, so the picture is drawn through a software canvas.
 */
package app.image;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgRequestListener implements RequestListener<Object, PictureDrawable> {
    @Override
    public boolean onException(Exception e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The cast assumes the request targets an ImageView; any other target throws
        // ClassCastException here.
        ImageView view = ((ImageViewTarget<PictureDrawable>) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable pictureDrawable, Object model,
                                   Target<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<PictureDrawable>) target).getView();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Returning false leaves Glide's usual handling in place, so the target still receives the
        // drawable.
        return false;
    }
}
