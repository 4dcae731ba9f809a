/*
 * Wraps the inflated filter folder item layout; no child views are referenced, so the binding
 * holds just the root LinearLayout. inflate and inflateAndAttach inflate the layout and pass the
 * view to bind, which checks it for null and casts it.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutRes;

public final class ItemFilterCatFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ItemFilterCatFolderBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFilterCatFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCatFolderBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null root
    // when attachToRoot is true.
    View view = inflater.inflate(LayoutRes.item_filter_cat_folder, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    ItemFilterCatFolderBinding result = bind(view);
    return result;
  }

  @NonNull
  public static ItemFilterCatFolderBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is what rejects a null view; a root that is not a
    // LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemFilterCatFolderBinding((LinearLayout) rootView);
  }
}
