/*
 * Binds the fragment_cash_pay layout, whose FrameLayout root holds nineteen children looked up by
 * id: image and text views, LinearLayout and FrameLayout containers, a RecyclerView and a plain
 * View. The inflate overloads inflate the layout and hand its root to bind, which fetches each
 * child in a fixed order. bind returns a binding only when all nineteen are found. The first
 * absent id stops the search and is reported in a NullPointerException.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class FragmentCashPayBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a looked-up child: bind fills it with the root itself, so it aliases rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView ivCouponCover;

  @NonNull
  public final FrameLayout llBtnBg;

  @NonNull
  public final LinearLayout llHeadLayout;

  @NonNull
  public final LinearLayout llTemplateUsageHint;

  @NonNull
  public final LinearLayout llUseAppCoupon;

  @NonNull
  public final LinearLayout llVipUseXiuDian;

  @NonNull
  public final RecyclerView lvPayMethod;

  @NonNull
  public final TextView tvAdFreeDescribe;

  @NonNull
  public final TextView tvAppCountDown;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvCyteViaWx;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvUseCouponPrice;

  @NonNull
  public final TextView tvUseXiuDianPrice;

  @NonNull
  public final TextView tvVipInvoice;

  @NonNull
  public final TextView tvXiuDianNum;

  @NonNull
  public final TextView tvXiuDianTitle;

  @NonNull
  public final View viewLine2;

  private FragmentCashPayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull ImageView ivCouponCover, @NonNull FrameLayout llBtnBg,
      @NonNull LinearLayout llHeadLayout, @NonNull LinearLayout llTemplateUsageHint,
      @NonNull LinearLayout llUseAppCoupon, @NonNull LinearLayout llVipUseXiuDian,
      @NonNull RecyclerView lvPayMethod, @NonNull TextView tvAdFreeDescribe,
      @NonNull TextView tvAppCountDown, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvCyteViaWx, @NonNull TextView tvPay,
      @NonNull TextView tvUseCouponPrice, @NonNull TextView tvUseXiuDianPrice,
      @NonNull TextView tvVipInvoice, @NonNull TextView tvXiuDianNum,
      @NonNull TextView tvXiuDianTitle, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivCouponCover = ivCouponCover;
    this.llBtnBg = llBtnBg;
    this.llHeadLayout = llHeadLayout;
    this.llTemplateUsageHint = llTemplateUsageHint;
    this.llUseAppCoupon = llUseAppCoupon;
    this.llVipUseXiuDian = llVipUseXiuDian;
    this.lvPayMethod = lvPayMethod;
    this.tvAdFreeDescribe = tvAdFreeDescribe;
    this.tvAppCountDown = tvAppCountDown;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponTitle = tvCouponTitle;
    this.tvCyteViaWx = tvCyteViaWx;
    this.tvPay = tvPay;
    this.tvUseCouponPrice = tvUseCouponPrice;
    this.tvUseXiuDianPrice = tvUseXiuDianPrice;
    this.tvVipInvoice = tvVipInvoice;
    this.tvXiuDianNum = tvXiuDianNum;
    this.tvXiuDianTitle = tvXiuDianTitle;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params. The root is added afterwards when
    // asked, so attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fragment_cash_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashPayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // findChildViewById looks only below the root, so this field comes from a cast of the root
      // rather than a lookup. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = IdRes.iv_coupon_cover;
      // Each lookup result is cast to its local's type, so a view with the right id but a
      // different class throws ClassCastException rather than breaking out.
      ImageView ivCouponCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponCover == null) {
        break missingId;
      }

      id = IdRes.ll_btn_bg;
      // This id must name a FrameLayout in the layout, unlike the LinearLayout containers that
      // follow.
      FrameLayout llBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBg == null) {
        break missingId;
      }

      id = IdRes.ll_head_layout;
      LinearLayout llHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHeadLayout == null) {
        break missingId;
      }

      id = IdRes.ll_template_usage_hint;
      LinearLayout llTemplateUsageHint = ViewBindings.findChildViewById(rootView, id);
      if (llTemplateUsageHint == null) {
        break missingId;
      }

      id = IdRes.ll_use_app_coupon;
      LinearLayout llUseAppCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llUseAppCoupon == null) {
        break missingId;
      }

      id = IdRes.ll_vip_use_xiu_dian;
      LinearLayout llVipUseXiuDian = ViewBindings.findChildViewById(rootView, id);
      if (llVipUseXiuDian == null) {
        break missingId;
      }

      id = IdRes.lv_pay_method;
      // Must be a RecyclerView in the layout for the cast to hold.
      RecyclerView lvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (lvPayMethod == null) {
        break missingId;
      }

      id = IdRes.tv_ad_free_describe;
      TextView tvAdFreeDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFreeDescribe == null) {
        break missingId;
      }

      id = IdRes.tv_app_count_down;
      TextView tvAppCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCountDown == null) {
        break missingId;
      }

      id = IdRes.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = IdRes.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      // The field tvCyteViaWx is filled from the view with id tv_eq_xiu_wx; the field name does
      // not follow the id, so match on the id when checking the layout XML.
      id = IdRes.tv_eq_xiu_wx;
      TextView tvCyteViaWx = ViewBindings.findChildViewById(rootView, id);
      if (tvCyteViaWx == null) {
        break missingId;
      }

      id = IdRes.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = IdRes.tv_use_coupon_price;
      TextView tvUseCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCouponPrice == null) {
        break missingId;
      }

      id = IdRes.tv_use_xiu_dian_price;
      TextView tvUseXiuDianPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUseXiuDianPrice == null) {
        break missingId;
      }

      id = IdRes.tv_vip_invoice;
      TextView tvVipInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInvoice == null) {
        break missingId;
      }

      id = IdRes.tv_xiu_dian_num;
      TextView tvXiuDianNum = ViewBindings.findChildViewById(rootView, id);
      if (tvXiuDianNum == null) {
        break missingId;
      }

      id = IdRes.tv_xiu_dian_title;
      TextView tvXiuDianTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvXiuDianTitle == null) {
        break missingId;
      }

      id = IdRes.view_line2;
      // Declared as plain View, so any view class with this id is accepted.
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root is passed twice, as rootView
      // and as rootLayout.
      return new FragmentCashPayBinding((FrameLayout) rootView, rootLayout, ivCouponCover, llBtnBg,
          llHeadLayout, llTemplateUsageHint, llUseAppCoupon, llVipUseXiuDian, lvPayMethod,
          tvAdFreeDescribe, tvAppCountDown, tvCouponPrice, tvCouponTitle, tvCyteViaWx, tvPay,
          tvUseCouponPrice, tvUseXiuDianPrice, tvVipInvoice, tvXiuDianNum, tvXiuDianTitle,
          viewLine2);
    }
    // id still holds the lookup that failed. For example, a missing tv_pay leaves id at
    // IdRes.tv_pay and skips the six lookups after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
