/*
 * Binds the item_video_thubnail layout, whose root is a LinearLayout rather than the
 * RelativeLayout used by the other item bindings. inflate builds the tree and passes it to bind,
 * which resolves the single image view and throws if it is absent.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ItemVideoThubnailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView idImage;

  private ItemVideoThubnailBinding(@NonNull LinearLayout root, @NonNull ImageView idImage) {
    this.root = root;
    this.idImage = idImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoThubnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoThubnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the item root comes back; a parent given here only shapes layout
    // params until the view is added below.
    View root = inflater.inflate(LayoutConstants.item_video_thubnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoThubnailBinding bind(@NonNull View rootView) {
    // One lookup needs no labeled block; a null result throws at once with the resource name of
    // id_image.
    int id = ViewIds.id_image;
      ImageView idImage = ViewBindings.findChildViewById(rootView, id);
    if (idImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout here, not a RelativeLayout, or this cast throws.
    return new ItemVideoThubnailBinding((LinearLayout) rootView, idImage);
  }
}
