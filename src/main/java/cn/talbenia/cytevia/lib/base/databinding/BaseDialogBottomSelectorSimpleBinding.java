/*
 * Binds the simple bottom selector layout: a RecyclerView at rv_item exposed as list, a cancel
 * TextView and a placeholder View, all under a LinearLayout root. bind checks the three ids in
 * that order and throws NullPointerException naming the first one absent; otherwise it builds the
 * binding, so all fields are non-null. The field is named list while its id is rv_item, so a
 * search by field name will not find the id.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseDialogBottomSelectorSimpleBinding implements ViewBinding {

  private final LinearLayout root;

  public final RecyclerView list;

  public final TextView cancel;

  public final View placeholder;

  private BaseDialogBottomSelectorSimpleBinding(LinearLayout root, RecyclerView list,
      TextView cancel, View placeholder) {
    this.root = root;
    this.list = list;
    this.cancel = cancel;
    this.placeholder = placeholder;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseDialogBottomSelectorSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  public static BaseDialogBottomSelectorSimpleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, leaving the add to addView below so
    // bind gets the layout root.
    View root = inflater.inflate(LayoutIds.base_dialog_bottom_selector_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBottomSelectorSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = IdRes.rv_item;
      // A view at rv_item that is not a RecyclerView fails with ClassCastException at this
      // assignment, not with the missing-view error.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = IdRes.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = IdRes.view_placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new BaseDialogBottomSelectorSimpleBinding((LinearLayout) rootView, list, cancel,
          placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
