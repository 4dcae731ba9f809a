/*
 * Binds ld_widget_image, a FrameLayout that holds an ImageView and a watermark view. inflate
 * inflates the tree and attaches it if asked, then bind finds image_watermark before iv_image. If
 * one is missing, bind throws a NullPointerException naming the first one not found.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class LdWidgetImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the image_watermark id that LdWidgetShapeBinding also looks up, so both layouts define a
   * view with that id.
   */
  @NonNull
  public final View imageWatermark;

  @NonNull
  public final ImageView ivImage;

  private LdWidgetImageBinding(@NonNull FrameLayout rootView, @NonNull View imageWatermark,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.imageWatermark = imageWatermark;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdWidgetImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root; parent only supplies layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutRes.ld_widget_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdWidgetImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are missing, only image_watermark is reported, because it is searched
      // first.
      id = ViewIds.image_watermark;
      View imageWatermark = ViewBindings.findChildViewById(rootView, id);
      if (imageWatermark == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LdWidgetImageBinding((FrameLayout) rootView, imageWatermark, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
