/*
 * Binds the photo path item layout, a RelativeLayout root holding a cover image and name and
 * quantity text views. inflate and inflateAndAttach produce the view, and bind resolves the three
 * children by id before constructing the object. A missing child ends in a NullPointerException
 * carrying that child's resource name.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ItemPhotoPathBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quantity;

  private ItemPhotoPathBinding(@NonNull RelativeLayout root, @NonNull ImageView cover,
                              @NonNull TextView name, @NonNull TextView quantity) {
    this.root = root;
    this.cover = cover;
    this.name = name;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPhotoPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPathBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Layout params come from root, but the view is attached only by the addView below, which
    // needs a non-null root when attachToRoot is true.
    View view = inflater.inflate(LayoutRes.item_photo_path, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    ItemPhotoPathBinding result = bind(view);
    return result;
  }

  @NonNull
  public static ItemPhotoPathBinding bind(@NonNull View view) {
    int _id=0;
    // The order is cover, name, quantity. _id tracks the id being tried, so if name is missing,
    // the message names ResourceIds.name.
    ImageView cover = ViewBindings.findChildViewById(view, _id=ResourceIds.cover);
    if (cover != null) {
      TextView name = ViewBindings.findChildViewById(view, _id=ResourceIds.name);
      if (name != null) {
        TextView quantity = ViewBindings.findChildViewById(view, _id=ResourceIds.quantity);
        if (quantity != null) {
          // The RelativeLayout cast runs only after all three children are found.
          return new ItemPhotoPathBinding((RelativeLayout) view, cover, name, quantity);
        }
      }
    }
    // Reached only on a failed lookup, with _id set to the id that returned null.
    String missingId = view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
