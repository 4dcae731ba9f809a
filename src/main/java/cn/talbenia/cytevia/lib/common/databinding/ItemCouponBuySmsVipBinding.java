/*
 * Binds the item_coupon_buy_sms_vip layout, a RelativeLayout root holding an ImageView and a
 * TextView. Both inflate overloads end in bind, which casts the root, finds the two children by
 * id, and throws with the resource name of the first one missing.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ItemCouponBuySmsVipBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView select;

  private ItemCouponBuySmsVipBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView select) {
    this.rootView = rootView;
    this.name = name;
    this.rootLayout = rootLayout;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBuySmsVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBuySmsVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root, not parent, is returned. attachToParent true
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_coupon_buy_sms_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBuySmsVipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast first, so a wrong root class throws ClassCastException before any lookup.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // iv_select is checked before tv_name, so if both are missing the message names iv_select.
      id = IdRes.iv_select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = IdRes.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootLayout fills both the private root and the public rootLayout.
      return new ItemCouponBuySmsVipBinding(rootLayout, name, rootLayout, select);
    }
    // The id left by the failing break is turned into a name such as <package>:id/tv_name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
