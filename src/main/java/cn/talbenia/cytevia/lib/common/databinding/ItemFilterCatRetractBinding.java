/*
 * Holds the inflated filter retract item layout, binding only its root LinearLayout because no
 * child ids are looked up. Creation runs inflate, then inflateAndAttach, then bind, and bind
 * rejects a null view before casting.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutRes;

public final class ItemFilterCatRetractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ItemFilterCatRetractBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFilterCatRetractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCatRetractBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates against the parent for layout params without attaching. The manual addView that
    // follows requires a non-null root whenever attachToRoot is true.
    View view = inflater.inflate(LayoutRes.item_filter_cat_retract, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    ItemFilterCatRetractBinding result = bind(view);
    return result;
  }

  @NonNull
  public static ItemFilterCatRetractBinding bind(@NonNull View rootView) {
    // Guards the cast below. A non-null view of any type other than LinearLayout throws
    // ClassCastException there.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemFilterCatRetractBinding((LinearLayout) rootView);
  }
}
