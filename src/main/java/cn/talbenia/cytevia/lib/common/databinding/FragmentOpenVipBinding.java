/*
 * Holds typed references to the views of the fragment_open_vip layout, so callers can reach them
 * without doing their own ID lookups. The inflate overloads build the view tree from that layout
 * and hand its root to bind. bind can also be called directly on a tree inflated elsewhere. It
 * finds every required descendant by resource ID and passes them all to the private constructor.
 * Because instances come only from bind, every public field is set and non-null, and rlContent is
 * the same object as the root. A tree lacking any looked-up view makes bind throw rather than
 * return a partial binding.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

/**
 * Implements ViewBinding so that generic code can obtain the root through getRoot. All fields are
 * final and captured once at bind time, so later removal or replacement of views in the tree is
 * not reflected here.
 */
public final class FragmentOpenVipBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It holds the same object as rlContent, because bind fills both
   * from one cast of the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final FrameLayout flPay;

  @NonNull
  public final ImageView ivVipGoods;

  @NonNull
  public final LinearLayout llBtnBg;

  @NonNull
  public final LinearLayout llDialogCountDownTop;

  @NonNull
  public final LinearLayout llUseCoupon;

  @NonNull
  public final LinearLayout llUseXiuDian;

  @NonNull
  public final LinearLayout llVipDialogBg;

  @NonNull
  public final LinearLayout llVipExchangeTitle;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final RecyclerView rvVipGoods;

  @NonNull
  public final TextView tvAppVipProtocol;

  @NonNull
  public final TextView tvAppVipTips;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDialogVipPayInfo;

  @NonNull
  public final TextView tvGivePriceDifference;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvUseCouponPrice;

  @NonNull
  public final TextView tvUseXiuDianPrice;

  /**
   * The hour, minute, second and millisecond countdown each have a plain field and a DialogA field
   * bound to distinct IDs. The two sets are separate views, and writing text to one leaves the
   * other unchanged.
   */
  @NonNull
  public final TextView tvVipCountDownHour;

  @NonNull
  public final TextView tvVipCountDownHourDialogA;

  @NonNull
  public final TextView tvVipCountDownHourTitle;

  @NonNull
  public final TextView tvVipCountDownMillisecond;

  @NonNull
  public final TextView tvVipCountDownMillisecondDialogA;

  @NonNull
  public final TextView tvVipCountDownMinute;

  @NonNull
  public final TextView tvVipCountDownMinuteDialogA;

  @NonNull
  public final TextView tvVipCountDownSecond;

  @NonNull
  public final TextView tvVipCountDownSecondDialogA;

  /**
   * Typed only as View despite its prefix, so only View methods are available on it without a
   * cast, and bind accepts any view class under that ID.
   */
  @NonNull
  public final View tvVipLine16;

  @NonNull
  public final TextView tvXiuDianNum;

  @NonNull
  public final TextView tvXiuDianTitle;

  /**
   * Also a plain View, so bind puts no class requirement on the view found under this ID.
   */
  @NonNull
  public final View view8dpLine;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * The constructor just stores the references.
   */
  private FragmentOpenVipBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAgreement,
      @NonNull FrameLayout flPay, @NonNull ImageView ivVipGoods, @NonNull LinearLayout llBtnBg,
      @NonNull LinearLayout llDialogCountDownTop, @NonNull LinearLayout llUseCoupon,
      @NonNull LinearLayout llUseXiuDian, @NonNull LinearLayout llVipDialogBg,
      @NonNull LinearLayout llVipExchangeTitle, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvInterests, @NonNull RecyclerView rvPayMethod,
      @NonNull RecyclerView rvVipGoods, @NonNull TextView tvAppVipProtocol,
      @NonNull TextView tvAppVipTips, @NonNull TextView tvCountDown,
      @NonNull TextView tvDialogVipPayInfo, @NonNull TextView tvGivePriceDifference,
      @NonNull TextView tvGoodsDesc, @NonNull TextView tvUseCouponPrice,
      @NonNull TextView tvUseXiuDianPrice, @NonNull TextView tvVipCountDownHour,
      @NonNull TextView tvVipCountDownHourDialogA, @NonNull TextView tvVipCountDownHourTitle,
      @NonNull TextView tvVipCountDownMillisecond,
      @NonNull TextView tvVipCountDownMillisecondDialogA, @NonNull TextView tvVipCountDownMinute,
      @NonNull TextView tvVipCountDownMinuteDialogA, @NonNull TextView tvVipCountDownSecond,
      @NonNull TextView tvVipCountDownSecondDialogA, @NonNull View tvVipLine16,
      @NonNull TextView tvXiuDianNum, @NonNull TextView tvXiuDianTitle,
      @NonNull View view8dpLine) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.flPay = flPay;
    this.ivVipGoods = ivVipGoods;
    this.llBtnBg = llBtnBg;
    this.llDialogCountDownTop = llDialogCountDownTop;
    this.llUseCoupon = llUseCoupon;
    this.llUseXiuDian = llUseXiuDian;
    this.llVipDialogBg = llVipDialogBg;
    this.llVipExchangeTitle = llVipExchangeTitle;
    this.rlContent = rlContent;
    this.rvInterests = rvInterests;
    this.rvPayMethod = rvPayMethod;
    this.rvVipGoods = rvVipGoods;
    this.tvAppVipProtocol = tvAppVipProtocol;
    this.tvAppVipTips = tvAppVipTips;
    this.tvCountDown = tvCountDown;
    this.tvDialogVipPayInfo = tvDialogVipPayInfo;
    this.tvGivePriceDifference = tvGivePriceDifference;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvUseCouponPrice = tvUseCouponPrice;
    this.tvUseXiuDianPrice = tvUseXiuDianPrice;
    this.tvVipCountDownHour = tvVipCountDownHour;
    this.tvVipCountDownHourDialogA = tvVipCountDownHourDialogA;
    this.tvVipCountDownHourTitle = tvVipCountDownHourTitle;
    this.tvVipCountDownMillisecond = tvVipCountDownMillisecond;
    this.tvVipCountDownMillisecondDialogA = tvVipCountDownMillisecondDialogA;
    this.tvVipCountDownMinute = tvVipCountDownMinute;
    this.tvVipCountDownMinuteDialogA = tvVipCountDownMinuteDialogA;
    this.tvVipCountDownSecond = tvVipCountDownSecond;
    this.tvVipCountDownSecondDialogA = tvVipCountDownSecondDialogA;
    this.tvVipLine16 = tvVipLine16;
    this.tvXiuDianNum = tvXiuDianNum;
    this.tvXiuDianTitle = tvXiuDianTitle;
    this.view8dpLine = view8dpLine;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. bind already casts the root to that
   * class, so a root of another class fails in bind, never here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached.
   * The caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to inflate only so that the root's layout params are generated for
   * that container. Attachment is a separate addView step. When attachToParent is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(LayoutIds.fragment_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Looks up each view under rootView with ViewBindings.findChildViewById, which searches the
   * root's descendants but not the root itself. The generic result is assigned straight to the
   * field type, so a view with the right ID but a different class throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static FragmentOpenVipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup leaves this labeled block through the same break, and id still holds the
    // ID that just failed. A successful bind returns from inside the block, so reaching the code
    // after it always means a view was missing.
    missingId: {
      id = IdRes.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = IdRes.fl_pay;
      FrameLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = IdRes.iv_vip_goods;
      ImageView ivVipGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivVipGoods == null) {
        break missingId;
      }

      id = IdRes.ll_btn_bg;
      LinearLayout llBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBg == null) {
        break missingId;
      }

      id = IdRes.ll_dialog_count_down_top;
      LinearLayout llDialogCountDownTop = ViewBindings.findChildViewById(rootView, id);
      if (llDialogCountDownTop == null) {
        break missingId;
      }

      id = IdRes.ll_use_coupon;
      LinearLayout llUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llUseCoupon == null) {
        break missingId;
      }

      id = IdRes.ll_use_xiu_dian;
      LinearLayout llUseXiuDian = ViewBindings.findChildViewById(rootView, id);
      if (llUseXiuDian == null) {
        break missingId;
      }

      id = IdRes.ll_vip_dialog_bg;
      LinearLayout llVipDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (llVipDialogBg == null) {
        break missingId;
      }

      id = IdRes.ll_vip_exchange_title;
      LinearLayout llVipExchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llVipExchangeTitle == null) {
        break missingId;
      }

      // rlContent is the root itself rather than a child lookup, so it is obtained by cast with no
      // ID check. A root that is not a RelativeLayout throws ClassCastException here, after the
      // nine lookups above have succeeded.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = IdRes.rv_interests;
      RecyclerView rvInterests = ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      id = IdRes.rv_pay_method;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      id = IdRes.rv_vip_goods;
      RecyclerView rvVipGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvVipGoods == null) {
        break missingId;
      }

      id = IdRes.tv_app_vip_protocol;
      TextView tvAppVipProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVipProtocol == null) {
        break missingId;
      }

      id = IdRes.tv_app_vip_tips;
      TextView tvAppVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVipTips == null) {
        break missingId;
      }

      id = IdRes.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = IdRes.tv_dialog_vip_pay_info;
      TextView tvDialogVipPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogVipPayInfo == null) {
        break missingId;
      }

      id = IdRes.tv_give_price_difference;
      TextView tvGivePriceDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvGivePriceDifference == null) {
        break missingId;
      }

      id = IdRes.tv_goods_desc;
      TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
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

      id = IdRes.tv_vip_count_down_hour;
      TextView tvVipCountDownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCountDownHour == null) {
        break missingId;
      }

      id = IdRes.tv_vip_count_down_hour_dialog_a;
      TextView tvVipCountDownHourDialogA = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCountDownHourDialogA == null) {
        break missingId;
      }

      id = IdRes.tv_vip_count_down_hour_title;
      TextView tvVipCountDownHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCountDownHourTitle == null) {
        break missingId;
      }

      id = IdRes.tv_vip_count_down_millisecond;
      TextView tvVipCountDownMillisecond = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCountDownMillisecond == null) {
        break missingId;
      }

      id = IdRes.tv_vip_count_down_millisecond_dialog_a;
      TextView tvVipCountDownMillisecondDialogA = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCountDownMillisecondDialogA == null) {
        break missingId;
      }

      id = IdRes.tv_vip_count_down_minute;
      TextView tvVipCountDownMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCountDownMinute == null) {
        break missingId;
      }

      id = IdRes.tv_vip_count_down_minute_dialog_a;
      TextView tvVipCountDownMinuteDialogA = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCountDownMinuteDialogA == null) {
        break missingId;
      }

      id = IdRes.tv_vip_count_down_second;
      TextView tvVipCountDownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCountDownSecond == null) {
        break missingId;
      }

      id = IdRes.tv_vip_count_down_second_dialog_a;
      TextView tvVipCountDownSecondDialogA = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCountDownSecondDialogA == null) {
        break missingId;
      }

      id = IdRes.tv_vip_line16;
      View tvVipLine16 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLine16 == null) {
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

      id = IdRes.view_8dp_line;
      View view8dpLine = ViewBindings.findChildViewById(rootView, id);
      if (view8dpLine == null) {
        break missingId;
      }

      // Reached only when all 33 ID lookups returned views. The root appears twice, once as
      // rootView and once as rlContent. Arguments must follow the constructor's parameter order
      // exactly; many share a type, so a swapped pair would compile and silently bind the wrong
      // views.
      return new FragmentOpenVipBinding((RelativeLayout) rootView, cbAgreement, flPay, ivVipGoods,
          llBtnBg, llDialogCountDownTop, llUseCoupon, llUseXiuDian, llVipDialogBg,
          llVipExchangeTitle, rlContent, rvInterests, rvPayMethod, rvVipGoods, tvAppVipProtocol,
          tvAppVipTips, tvCountDown, tvDialogVipPayInfo, tvGivePriceDifference, tvGoodsDesc,
          tvUseCouponPrice, tvUseXiuDianPrice, tvVipCountDownHour, tvVipCountDownHourDialogA,
          tvVipCountDownHourTitle, tvVipCountDownMillisecond, tvVipCountDownMillisecondDialogA,
          tvVipCountDownMinute, tvVipCountDownMinuteDialogA, tvVipCountDownSecond,
          tvVipCountDownSecondDialogA, tvVipLine16, tvXiuDianNum, tvXiuDianTitle, view8dpLine);
    }
    // Converts the numeric ID into its resource name. For example, a failed lookup of
    // tv_goods_desc yields a message ending in that entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout mismatch shows up at bind time, instead of as a null field on
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
