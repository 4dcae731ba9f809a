/*
 * Binds the bottom confirm/cancel dialog layout: a LinearLayout root with four TextViews and one
 * plain View exposed as placeholder. Both inflate overloads build the tree and pass its root to
 * bind. bind resolves cancel, close, confirm, title and placeholder in that order and throws
 * NullPointerException naming the first id not found. The constructor is private, so every
 * instance has all five views non-null.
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

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseDialogBottomConfirmCancelBinding implements ViewBinding {

  private final LinearLayout root;

  public final TextView cancel;

  public final TextView close;

  public final TextView confirm;

  public final TextView title;

  /**
   * Typed as plain View, so bind accepts any view class at view_placeholder; only the id must
   * match.
   */
  public final View placeholder;

  private BaseDialogBottomConfirmCancelBinding(LinearLayout root, TextView cancel, TextView close,
      TextView confirm, TextView title, View placeholder) {
    this.root = root;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.title = title;
    this.placeholder = placeholder;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseDialogBottomConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseDialogBottomConfirmCancelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attaching is left to the addView call below, so
    // bind receives the layout root.
    View root = inflater.inflate(LayoutIds.base_dialog_bottom_confirm_cancel, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBottomConfirmCancelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = IdRes.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = IdRes.tv_close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = IdRes.view_placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, since the field and
      // getRoot use that type.
      return new BaseDialogBottomConfirmCancelBinding((LinearLayout) rootView, cancel, close,
          confirm, title, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
