/*
 * Binds the pay method item layout, a FrameLayout root with a checkbox, an icon, a checked-state
 * container and a title. inflate goes through inflateAndAttach, which inflates, optionally adds
 * the view to a parent and calls bind. bind finds the four children by id in a fixed order and
 * constructs the binding only when all are found. The first id that is not found is reported by
 * name in a NullPointerException.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ItemPayMethodBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CheckBox cbMethod;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llPayMethodChecked;

  @NonNull
  public final TextView tvTitle;

  private ItemPayMethodBinding(@NonNull FrameLayout root, @NonNull CheckBox cbMethod,
                              @NonNull ImageView ivIcon, @NonNull LinearLayout llPayMethodChecked,
                              @NonNull TextView tvTitle) {
    this.root = root;
    this.cbMethod = cbMethod;
    this.ivIcon = ivIcon;
    this.llPayMethodChecked = llPayMethodChecked;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemPayMethodBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passing root gives the inflated view parent-based layout params. Attachment is left to the
    // addView below, which needs root non-null when attachToRoot is true.
    View view = inflater.inflate(LayoutRes.item_pay_method, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    ItemPayMethodBinding result = bind(view);
    return result;
  }

  @NonNull
  public static ItemPayMethodBinding bind(@NonNull View view) {
    int _id=0;
    // Lookups run in field order and stop at the first null. For example, if cb_method is found
    // but iv_icon is not, _id is left at ResourceIds.iv_icon and ll_pay_method_checked is never
    // searched.
    CheckBox cbMethod = ViewBindings.findChildViewById(view, _id=ResourceIds.cb_method);
    if (cbMethod != null) {
      ImageView ivIcon = ViewBindings.findChildViewById(view, _id=ResourceIds.iv_icon);
      if (ivIcon != null) {
        LinearLayout llPayMethodChecked = ViewBindings.findChildViewById(view, _id=ResourceIds.ll_pay_method_checked);
        if (llPayMethodChecked != null) {
          TextView tvTitle = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_title);
          if (tvTitle != null) {
            // The root is cast only after all four lookups succeed, so a root of the wrong type
            // shows up here as a ClassCastException.
            return new ItemPayMethodBinding((FrameLayout) view, cbMethod, ivIcon,
                llPayMethodChecked, tvTitle);
          }
        }
      }
    }
    // _id is never still 0 here, because the first assignment precedes the first null test.
    String missingId = view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
