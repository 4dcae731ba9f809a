/*
 * Gives typed access to the delete icon, photo image and duration text of the item_select_photo
 * layout. The inflate methods build the tree and pass it to bind. bind looks the three views up in
 * that order and stops at the first one missing with a NullPointerException that names its ID.
 * Every binding it returns holds all three views.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ItemSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView tvDuration;

  private ItemSelectPhotoBinding(@NonNull RelativeLayout root, @NonNull ImageView delete,
      @NonNull ImageView photo, @NonNull TextView tvDuration) {
    this.root = root;
    this.delete = delete;
    this.photo = photo;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns this item's root; the parent only supplies
    // layout params until it is added below, which requires a non-null parent.
    View root = inflater.inflate(LayoutConstants.item_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips construction and leaves id naming the lookup that came back null.
    missingId: {
      id = ViewIds.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = ViewIds.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw.
      return new ItemSelectPhotoBinding((RelativeLayout) rootView, delete, photo, tvDuration);
    }
    // Converts the failed numeric ID to its resource name for the message, for example one ending
    // in photo when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
