/*
 * Binds the item_preview_local_picture layout, a RelativeLayout root holding a GifImageView from
 * the pl.droidsonroids.gif library and a price TextView. inflate builds the tree and defers to
 * bind, which resolves both views by ID and fails fast if either is absent.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

import pl.droidsonroids.gif.GifImageView;

public final class ItemPreviewLocalPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The lookup's generic return type is cast on assignment, so an element of another class in the
   * layout raises a ClassCastException in bind.
   */
  @NonNull
  public final GifImageView previewPicItem;

  @NonNull
  public final TextView tvPrice;

  private ItemPreviewLocalPictureBinding(@NonNull RelativeLayout root,
      @NonNull GifImageView previewPicItem, @NonNull TextView tvPrice) {
    this.root = root;
    this.previewPicItem = previewPicItem;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPreviewLocalPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewLocalPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutConstants.item_preview_local_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewLocalPictureBinding bind(@NonNull View rootView) {
    int id;
    // previewPicItem is resolved before tvPrice, so if both are missing the message names
    // preview_pic_item.
    missingId: {
      id = ViewIds.preview_pic_item;
      GifImageView previewPicItem = ViewBindings.findChildViewById(rootView, id);
      if (previewPicItem == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemPreviewLocalPictureBinding((RelativeLayout) rootView, previewPicItem, tvPrice);
    }
    // id holds whichever lookup broke out, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
