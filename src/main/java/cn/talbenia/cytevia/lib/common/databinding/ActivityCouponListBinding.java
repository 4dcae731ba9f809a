/*
 * Binds the activity_coupon_list layout: a LinearLayout root holding a TextView, a RelativeLayout,
 * two ImageViews and a RecyclerView. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up the five children by id and returns a binding holding them all. If any
 * child is not found, it throws a NullPointerException naming the first missing id.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ActivityCouponListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editText;

  @NonNull
  public final RelativeLayout editTop;

  @NonNull
  public final ImageView ivCouponClose;

  @NonNull
  public final ImageView ivCouponSave;

  @NonNull
  public final RecyclerView rvCouponRecycle;

  private ActivityCouponListBinding(@NonNull LinearLayout rootView, @NonNull TextView editText,
      @NonNull RelativeLayout editTop, @NonNull ImageView ivCouponClose,
      @NonNull ImageView ivCouponSave, @NonNull RecyclerView rvCouponRecycle) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTop = editTop;
    this.ivCouponClose = ivCouponClose;
    this.ivCouponSave = ivCouponSave;
    this.rvCouponRecycle = rvCouponRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so parent only supplies layout params. addView then
    // attaches by hand, and throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(LayoutIds.activity_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the failing view. For example,
    // if edit_top is absent, id is IdRes.edit_top and the three later lookups are skipped.
    missingId: {
      id = IdRes.edit_text;
      // findChildViewById searches only the root's descendants, not the root itself. A view with
      // this id but another class fails the cast to the local's type with ClassCastException
      // instead of breaking out.
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = IdRes.edit_top;
      RelativeLayout editTop = ViewBindings.findChildViewById(rootView, id);
      if (editTop == null) {
        break missingId;
      }

      id = IdRes.iv_coupon_close;
      ImageView ivCouponClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponClose == null) {
        break missingId;
      }

      id = IdRes.iv_coupon_save;
      ImageView ivCouponSave = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponSave == null) {
        break missingId;
      }

      id = IdRes.rv_coupon_recycle;
      RecyclerView rvCouponRecycle = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponRecycle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // lookups pass.
      return new ActivityCouponListBinding((LinearLayout) rootView, editText, editTop,
          ivCouponClose, ivCouponSave, rvCouponRecycle);
    }
    // Resolved only on failure, into package:type/entry form, so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
