/*
 * Binds the item_preview_picture layout, a RelativeLayout root holding a single GifImageView.
 * inflate builds the tree and passes it to bind, which resolves that one view and throws if it is
 * absent.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

import pl.droidsonroids.gif.GifImageView;

public final class ItemPreviewPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final GifImageView previewPicItem;

  private ItemPreviewPictureBinding(@NonNull RelativeLayout root,
      @NonNull GifImageView previewPicItem) {
    this.root = root;
    this.previewPicItem = previewPicItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is the item itself; the parent, if given, only
    // shapes layout params until it is added below.
    View root = inflater.inflate(LayoutConstants.item_preview_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPictureBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed, so the null check throws directly with the
    // same message format.
    int id = ViewIds.preview_pic_item;
      GifImageView previewPicItem = ViewBindings.findChildViewById(rootView, id);
    if (previewPicItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with a ClassCastException if the root is not a RelativeLayout.
    return new ItemPreviewPictureBinding((RelativeLayout) rootView, previewPicItem);
  }
}
