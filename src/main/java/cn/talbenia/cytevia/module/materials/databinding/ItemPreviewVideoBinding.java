/*
 * Binds the item_preview_video layout, whose RelativeLayout root holds a JzVideoView and an
 * ImageView. inflate builds the tree and hands it to bind, which finds js_video_view and then
 * preview_pic_item by ID. bind throws naming the first one missing, so a returned binding always
 * has both views.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.common.widget.JzVideoView;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ItemPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The shared JzVideoView widget; a layout element of another class makes the assignment in bind
   * fail with a ClassCastException.
   */
  @NonNull
  public final JzVideoView jsVideoView;

  @NonNull
  public final ImageView previewPicItem;

  private ItemPreviewVideoBinding(@NonNull RelativeLayout root,
      @NonNull JzVideoView jsVideoView, @NonNull ImageView previewPicItem) {
    this.root = root;
    this.jsVideoView = jsVideoView;
    this.previewPicItem = previewPicItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens by hand below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(LayoutConstants.item_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID that failed, which the code after the block reports.
    missingId: {
      id = ViewIds.js_video_view;
      JzVideoView jsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (jsVideoView == null) {
        break missingId;
      }

      id = ViewIds.preview_pic_item;
      ImageView previewPicItem = ViewBindings.findChildViewById(rootView, id);
      if (previewPicItem == null) {
        break missingId;
      }

      return new ItemPreviewVideoBinding((RelativeLayout) rootView, jsVideoView, previewPicItem);
    }
    // For example, a layout without preview_pic_item yields a message ending in that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
