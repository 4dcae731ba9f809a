/*
 * Binds the base_item_bottom_item_selector_simple layout: a LinearLayout row holding a TextView
 * for the item and a plain View used as a divider. The inflate overloads produce the row and route
 * it through bind. bind requires tv_item and then view_divider, and reports the first one not
 * found.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import res.ViewIds;

/**
 * 描述：底部弹出的选择项简单的Item填充View
 */

public final class BaseItemBottomItemSelectorSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItem;

  /**
   * Typed as plain View, so any view class placed under view_divider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private BaseItemBottomItemSelectorSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItem, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvItem = tvItem;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemBottomItemSelectorSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the row gets the parent's layout params but is left
   * unattached for the caller to add.
   */
  @NonNull
  public static BaseItemBottomItemSelectorSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_item_bottom_item_selector_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemBottomItemSelectorSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      // Checked after tv_item; if both are missing, the error names tv_item, since the first
      // failure breaks out.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new BaseItemBottomItemSelectorSimpleBinding((LinearLayout) rootView, tvItem,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
