/*
 * Binds the bottom selector dialog layout: cancel, confirm and title TextViews, a plain View at
 * view_holder and a WheelView at wv_items, all under a LinearLayout root. Inflation funnels into
 * bind, which checks the five ids in that order. It throws NullPointerException with the resource
 * name of the first absent one, so a built binding never holds a null field. The tv_cancel,
 * tv_confirm and tv_title ids are also looked up by the confirm/cancel dialog binding, but each
 * bind searches only its own rootView.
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

public final class BaseDialogBottomSelectorBinding implements ViewBinding {

  private final LinearLayout root;

  public final TextView cancel;

  public final TextView confirm;

  public final TextView title;

  public final View holder;

  public final WheelView items;

  private BaseDialogBottomSelectorBinding(LinearLayout root, TextView cancel, TextView confirm,
      TextView title, View holder, WheelView items) {
    this.root = root;
    this.cancel = cancel;
    this.confirm = confirm;
    this.title = title;
    this.holder = holder;
    this.items = items;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseDialogBottomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseDialogBottomSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is deferred to the addView below, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(LayoutIds.base_dialog_bottom_selector, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBottomSelectorBinding bind(@NonNull View rootView) {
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

      id = IdRes.view_holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = IdRes.wv_items;
      // The generic lookup is cast at this assignment, so a view at wv_items that is not a
      // WheelView fails with ClassCastException rather than the missing-view error.
      WheelView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      return new BaseDialogBottomSelectorBinding((LinearLayout) rootView, cancel, confirm, title,
          holder, items);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
