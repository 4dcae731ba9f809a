/*
 * Wraps the crop image layout, which is inflated straight into a caller-supplied container, and
 * exposes the overlay and zoomable image found inside it. inflate requires a parent, attaches the
 * layout to it, then calls bind on that parent, so the binding's root is the container itself
 * rather than a new view. bind looks up the overlay first and the image second, and throws on the
 * first one absent.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.cropper.EqxZoomImageView;
import cn.talbenia.cytevia.lib.base.cropper.cropwindow.CropOverlayView;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseCropImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CropOverlayView cropOverlay;

  @NonNull
  public final EqxZoomImageView zoomImage;

  private BaseCropImageViewBinding(@NonNull View rootView, @NonNull CropOverlayView cropOverlay,
      @NonNull EqxZoomImageView zoomImage) {
    this.rootView = rootView;
    this.cropOverlay = cropOverlay;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCropImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast, because the NonNull annotation alone does not stop a null argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, which is why bind is handed the
    // parent below.
    inflater.inflate(LayoutIds.base_crop_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseCropImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = IdRes.CropOverlayView;
      CropOverlayView cropOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cropOverlay == null) {
        break missingId;
      }

      id = IdRes.ImageView_image;
      EqxZoomImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      return new BaseCropImageViewBinding(rootView, cropOverlay, zoomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
