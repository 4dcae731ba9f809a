/*
 * Binds the operator_item layout, rooted in a LinearLayout, to typed fields for two TextViews and
 * one ImageView. Inflation goes through bind, which searches for the three child IDs in order and
 * throws naming the first one that is absent, so a returned binding never holds a missing view.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class OperatorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoAhead;

  @NonNull
  public final TextView tvCurrentAccount;

  @NonNull
  public final TextView tvTitle;

  private OperatorItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGoAhead,
      @NonNull TextView tvCurrentAccount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGoAhead = ivGoAhead;
    this.tvCurrentAccount = tvCurrentAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the root is added by parent.addView
    // below. parent supplies the layout params and must not be null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.operator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.iv_go_ahead;
      ImageView ivGoAhead = ViewBindings.findChildViewById(rootView, id);
      if (ivGoAhead == null) {
        break missingId;
      }

      id = IdRes.tv_current_account;
      TextView tvCurrentAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAccount == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, and the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new OperatorItemBinding((LinearLayout) rootView, ivGoAhead, tvCurrentAccount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
