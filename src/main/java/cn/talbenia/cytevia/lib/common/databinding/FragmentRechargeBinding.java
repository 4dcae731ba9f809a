/*
 * Binds the fragment_recharge layout to typed fields. The inflate overloads inflate it and pass
 * the root to bind, which finds eight child views by id and throws on the first absent one, naming
 * its resource. The LinearLayout root is kept both as rootView, for getRoot, and as the public
 * rootLayout.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.EqxRoundImageView;

import res.IdRes;
import res.LayoutIds;

public final class FragmentRechargeBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxRoundImageView buyVipIcon;

  @NonNull
  public final LinearLayout buyVip;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout usePayCoupon;

  /**
   * Bound from id lv_pay_method but typed as RecyclerView, so that view must be a RecyclerView or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView payMethodList;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final TextView cyteviaWx;

  /**
   * Bound from id tv_use_xiu_dian_coupon_price.
   */
  @NonNull
  public final TextView useCouponPrice;

  @NonNull
  public final TextView vipInvoice;

  private FragmentRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull EqxRoundImageView buyVipIcon, @NonNull LinearLayout buyVip,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout usePayCoupon,
      @NonNull RecyclerView payMethodList, @NonNull RecyclerView goodsList,
      @NonNull TextView cyteviaWx, @NonNull TextView useCouponPrice, @NonNull TextView vipInvoice) {
    this.rootView = rootView;
    this.buyVipIcon = buyVipIcon;
    this.buyVip = buyVip;
    this.rootLayout = rootLayout;
    this.usePayCoupon = usePayCoupon;
    this.payMethodList = payMethodList;
    this.goodsList = goodsList;
    this.cyteviaWx = cyteviaWx;
    this.useCouponPrice = useCouponPrice;
    this.vipInvoice = vipInvoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached against parent so its layout params apply, and attaches below only on
    // request. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the throw, with id holding the lookup that came back
    // null.
    missingId: {
      id = IdRes.iv_buy_vip;
      EqxRoundImageView buyVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyVipIcon == null) {
        break missingId;
      }

      id = IdRes.ll_buy_vip;
      LinearLayout buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      // The root cast sits after the iv_buy_vip and ll_buy_vip lookups. If either of those is
      // missing, the missing-view exception is thrown before a non-LinearLayout root could raise
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = IdRes.ll_use_pay_coupon;
      LinearLayout usePayCoupon = ViewBindings.findChildViewById(rootView, id);
      if (usePayCoupon == null) {
        break missingId;
      }

      id = IdRes.lv_pay_method;
      RecyclerView payMethodList = ViewBindings.findChildViewById(rootView, id);
      if (payMethodList == null) {
        break missingId;
      }

      id = IdRes.rv_goods;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = IdRes.tv_cytevia_wx;
      TextView cyteviaWx = ViewBindings.findChildViewById(rootView, id);
      if (cyteviaWx == null) {
        break missingId;
      }

      id = IdRes.tv_use_xiu_dian_coupon_price;
      TextView useCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (useCouponPrice == null) {
        break missingId;
      }

      id = IdRes.tv_vip_invoice;
      TextView vipInvoice = ViewBindings.findChildViewById(rootView, id);
      if (vipInvoice == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as rootView and once as the public rootLayout.
      return new FragmentRechargeBinding(rootLayout, buyVipIcon, buyVip, rootLayout,
          usePayCoupon, payMethodList, goodsList, cyteviaWx, useCouponPrice, vipInvoice);
    }
    // Example: with only tv_vip_invoice absent, every earlier lookup succeeds, id is
    // IdRes.tv_vip_invoice here, and the message ends in that id's resource name, such as
    // <package>:id/tv_vip_invoice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
