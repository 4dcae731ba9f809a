/*
 * Binds ld_widget_video, a FrameLayout holding two ImageViews, iv_image and iv_play. inflate
 * builds the tree and attaches it if asked. bind finds both children in that order and returns the
 * wrapper. If one is missing, it throws a NullPointerException with the first missing id's
 * resource name.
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

public final class LdWidgetVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shares the iv_image id with the image view in LdWidgetImageBinding.
   */
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  private LdWidgetVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdWidgetVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdWidgetVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root, with layout params from parent when one is
    // given. Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.ld_widget_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdWidgetVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Reached only when iv_image was found. If iv_play is absent, id now holds ViewIds.iv_play
      // and the message names it.
      id = ViewIds.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new LdWidgetVideoBinding((FrameLayout) rootView, ivImage, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
