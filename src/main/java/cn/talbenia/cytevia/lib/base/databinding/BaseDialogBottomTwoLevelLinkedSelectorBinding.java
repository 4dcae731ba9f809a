/*
 * Binds the two-level linked selector dialog: cancel, confirm and title TextViews plus two
 * WheelViews, items at wv_items and subItems at wv_sub_items, under a LinearLayout root. Inflation
 * builds the tree and passes its root to bind. bind resolves the five ids in that order and throws
 * NullPointerException naming the first one missing. The class only stores references and contains
 * no code that links the two wheels to each other.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.wheel.view.WheelView;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseDialogBottomTwoLevelLinkedSelectorBinding implements ViewBinding {

  private final LinearLayout root;

  public final TextView cancel;

  public final TextView confirm;

  public final TextView title;

  public final WheelView items;

  public final WheelView subItems;

  private BaseDialogBottomTwoLevelLinkedSelectorBinding(LinearLayout root, TextView cancel,
      TextView confirm, TextView title, WheelView items, WheelView subItems) {
    this.root = root;
    this.cancel = cancel;
    this.confirm = confirm;
    this.title = title;
    this.items = items;
    this.subItems = subItems;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseDialogBottomTwoLevelLinkedSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseDialogBottomTwoLevelLinkedSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the addView below does the attaching, so bind always
    // receives the inflated layout root.
    View root = inflater.inflate(LayoutIds.base_dialog_bottom_two_level_linked_selector, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBottomTwoLevelLinkedSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = IdRes.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = IdRes.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes.wv_items;
      WheelView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = IdRes.wv_sub_items;
      // Checked last, so if both wheels are missing the error names wv_items rather than
      // wv_sub_items.
      WheelView subItems = ViewBindings.findChildViewById(rootView, id);
      if (subItems == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new BaseDialogBottomTwoLevelLinkedSelectorBinding((LinearLayout) rootView, cancel,
          confirm, title, items, subItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
