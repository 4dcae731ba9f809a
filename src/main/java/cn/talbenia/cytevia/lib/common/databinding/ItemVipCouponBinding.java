/*
 * Holds typed references to the views of the item_vip_coupon layout, whose root LinearLayout also
 * serves as couponContainer. Both inflate methods end in bind, which looks up six child views by
 * ID and builds the binding only when every one is found; otherwise it throws, naming the first
 * missing ID. The fields are final, so a binding stays tied to the view tree it was bound to.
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

public final class ItemVipCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCouponChecked;

  @NonNull
  public final TextView ivCouponPrice;

  @NonNull
  public final TextView ivCouponPriceUnit;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvCouponTitle;

  private ItemVipCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCouponChecked,
      @NonNull TextView ivCouponPrice, @NonNull TextView ivCouponPriceUnit,
      @NonNull LinearLayout couponContainer, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponTime, @NonNull TextView tvCouponTitle) {
    this.rootView = rootView;
    this.ivCouponChecked = ivCouponChecked;
    this.ivCouponPrice = ivCouponPrice;
    this.ivCouponPriceUnit = ivCouponPriceUnit;
    this.couponContainer = couponContainer;
    this.tvCouponName = tvCouponName;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponTitle = tvCouponTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from
    // parent. Attaching is then done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_vip_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCouponBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, where id still holds the
    // ID being searched for, so the exception names the first missing view.
    missingId: {
      id = IdRes.iv_coupon_checked;
      ImageView ivCouponChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponChecked == null) {
        break missingId;
      }

      id = IdRes.iv_coupon_price;
      TextView ivCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponPrice == null) {
        break missingId;
      }

      id = IdRes.iv_coupon_price_unit;
      TextView ivCouponPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponPriceUnit == null) {
        break missingId;
      }

      // couponContainer is the root itself, not a child, so it needs no lookup; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout couponContainer = (LinearLayout) rootView;

      id = IdRes.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = IdRes.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = IdRes.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      return new ItemVipCouponBinding((LinearLayout) rootView, ivCouponChecked, ivCouponPrice,
          ivCouponPriceUnit, couponContainer, tvCouponName, tvCouponTime, tvCouponTitle);
    }
    // Converts the numeric ID into its resource name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
