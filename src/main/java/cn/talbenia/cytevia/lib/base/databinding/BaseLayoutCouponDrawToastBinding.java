/*
 * Binds the base_layout_coupon_draw_toast layout, a RelativeLayout root with one TextView under
 * tv_coupon_hint. inflate creates that tree, and bind returns the binding or throws naming
 * tv_coupon_hint if the text view is missing.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import res.ViewIds;

/**
 * The root type here is RelativeLayout, so getRoot and the cast in bind both use that type rather
 * than LinearLayout.
 */
public final class BaseLayoutCouponDrawToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCouponHint;

  private BaseLayoutCouponDrawToastBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCouponHint) {
    this.rootView = rootView;
    this.tvCouponHint = tvCouponHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated without a parent, so no parent layout params are applied to the root.
   */
  @NonNull
  public static BaseLayoutCouponDrawToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutCouponDrawToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a parent, the inflater is told not to attach; the root is added below only if
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.base_layout_coupon_draw_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutCouponDrawToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_coupon_hint;
      TextView tvCouponHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponHint == null) {
        break missingId;
      }

      // Casts to RelativeLayout; a root of any other type throws ClassCastException.
      return new BaseLayoutCouponDrawToastBinding((RelativeLayout) rootView, tvCouponHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
