/*
 * Wraps the item_coupon_buy_sms_common layout, a RelativeLayout root with two ImageViews and three
 * TextViews, as typed final fields. inflate produces the view and delegates to bind. bind casts
 * the root, finds the five children by id, and throws naming the first absent one.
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

public final class ItemCouponBuySmsCommonBinding implements ViewBinding {
  /**
   * Identical to rootLayout, because bind passes the cast root for both parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView ps;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView select;

  @NonNull
  public final ImageView vip;

  private ItemCouponBuySmsCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView duration, @NonNull TextView name, @NonNull TextView ps,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView select, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.duration = duration;
    this.name = name;
    this.ps = ps;
    this.rootLayout = rootLayout;
    this.select = select;
    this.vip = vip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBuySmsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBuySmsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent supplying layout params, and attaches only through addView,
    // so the returned root is the item itself. A null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(LayoutIds.item_coupon_buy_sms_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBuySmsCommonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A break from any failed lookup lands on the throw below, with id set to that lookup.
    missingId: {
      // Cast before any lookup, so a root of another class throws ClassCastException ahead of the
      // missing-view check.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups go iv_select, iv_vip, tv_duration, tv_name, tv_ps; when several are missing, the
      // earliest in this list is reported.
      id = IdRes.iv_select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = IdRes.iv_vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = IdRes.tv_duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = IdRes.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = IdRes.tv_ps;
      TextView ps = ViewBindings.findChildViewById(rootView, id);
      if (ps == null) {
        break missingId;
      }

      // Constructor order differs from lookup order: duration, name and ps come before the
      // repeated root and the two images.
      return new ItemCouponBuySmsCommonBinding(rootLayout, duration, name, ps,
          rootLayout, select, vip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
