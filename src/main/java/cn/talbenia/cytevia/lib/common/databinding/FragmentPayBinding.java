/*
 * Holds typed references to the views of the fragment_pay layout, so callers can reach them
 * without repeated id lookups. Either inflate overload inflates that layout and hands the new root
 * to bind, or a caller can pass an already inflated root straight to bind. bind looks up 22 child
 * views by id in a fixed order. It stops at the first one that is absent and throws with that id's
 * resource name; otherwise it builds the immutable binding from the views it found. The root
 * itself must be a FrameLayout and is stored twice, as rootView and as rootLayout.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.EqxRoundImageView;

import res.IdRes;
import res.LayoutIds;

public final class FragmentPayBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind passes the same object for rootLayout, so both
   * fields always refer to one view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under id ll_btn_bg and cast to FrameLayout, so that view in the layout must be a
   * FrameLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnBg;

  @NonNull
  public final EqxRoundImageView couponCover;

  @NonNull
  public final TextView couponDeduction;

  @NonNull
  public final TextView couponName;

  /**
   * Bound from id rv_coupon.
   */
  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final FrameLayout rechargeContainer;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final TextView pay;

  /**
   * The root view itself, cast from rootView in bind rather than found by id, and the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RelativeLayout selectCoupon;

  @NonNull
  public final LinearLayout xiudianMoney;

  @NonNull
  public final LinearLayout templateUsageHint;

  @NonNull
  public final TextView templateUsage;

  @NonNull
  public final TextView xiudianRemain;

  @NonNull
  public final TextView zhye;

  @NonNull
  public final View line;

  @NonNull
  public final TextView adFreeDescribe;

  @NonNull
  public final TextView actualAmount;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView balanceInsufficient;

  /**
   * Private, so every instance comes from bind, which has already checked that each of the 22
   * looked-up views is non-null before calling here.
   */
  private FragmentPayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBg,
      @NonNull EqxRoundImageView couponCover, @NonNull TextView couponDeduction,
      @NonNull TextView couponName, @NonNull RecyclerView couponList,
      @NonNull TextView couponPrice, @NonNull TextView couponTitle,
      @NonNull FrameLayout rechargeContainer, @NonNull LinearLayout headLayout,
      @NonNull TextView pay, @NonNull FrameLayout rootLayout,
      @NonNull RelativeLayout selectCoupon, @NonNull LinearLayout xiudianMoney,
      @NonNull LinearLayout templateUsageHint, @NonNull TextView templateUsage,
      @NonNull TextView xiudianRemain, @NonNull TextView zhye, @NonNull View line,
      @NonNull TextView adFreeDescribe, @NonNull TextView actualAmount,
      @NonNull TextView recharge, @NonNull View line2, @NonNull TextView balanceInsufficient) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.couponCover = couponCover;
    this.couponDeduction = couponDeduction;
    this.couponName = couponName;
    this.couponList = couponList;
    this.couponPrice = couponPrice;
    this.couponTitle = couponTitle;
    this.rechargeContainer = rechargeContainer;
    this.headLayout = headLayout;
    this.pay = pay;
    this.rootLayout = rootLayout;
    this.selectCoupon = selectCoupon;
    this.xiudianMoney = xiudianMoney;
    this.templateUsageHint = templateUsageHint;
    this.templateUsage = templateUsage;
    this.xiudianRemain = xiudianRemain;
    this.zhye = zhye;
    this.line = line;
    this.adFreeDescribe = adFreeDescribe;
    this.actualAmount = actualAmount;
    this.recharge = recharge;
    this.line2 = line2;
    this.balanceInsufficient = balanceInsufficient;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout_ attributes are resolved against it, but always inflates
    // detached. Attaching is done separately below, so the View returned here is the layout root
    // rather than parent.
    View root = inflater.inflate(LayoutIds.fragment_pay, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * A missing child makes the labelled block exit early, with id still holding the failed lookup,
   * so only the first absent id in this order is reported. For example, if both tv_pay and
   * view_line are absent, the lookups stop at tv_pay and the message names only tv_pay.
   */
  @NonNull
  public static FragmentPayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Every break targets this label and lands on the throw after it; the only normal exit is the
    // return at the end of the block.
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails with ClassCastException
      // rather than with the missing-view message.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // Lookups run in alphabetical order of id name, from fl_recharge_container to view_line2,
      // and that order decides which id is named when several are missing.
      id = IdRes.fl_recharge_container;
      // Assigning the generic result casts it to the local type, so a view of an unrelated class
      // under this id throws ClassCastException instead of breaking out.
      FrameLayout rechargeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rechargeContainer == null) {
        break missingId;
      }

      id = IdRes.iv_coupon_cover;
      EqxRoundImageView couponCover = ViewBindings.findChildViewById(rootView, id);
      if (couponCover == null) {
        break missingId;
      }

      id = IdRes.ll_btn_bg;
      FrameLayout btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = IdRes.ll_head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = IdRes.ll_template_usage_hint;
      LinearLayout templateUsageHint = ViewBindings.findChildViewById(rootView, id);
      if (templateUsageHint == null) {
        break missingId;
      }

      id = IdRes.ll_xiudian_money;
      LinearLayout xiudianMoney = ViewBindings.findChildViewById(rootView, id);
      if (xiudianMoney == null) {
        break missingId;
      }

      id = IdRes.rl_select_coupon;
      RelativeLayout selectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (selectCoupon == null) {
        break missingId;
      }

      id = IdRes.rv_coupon;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = IdRes.tv_actual_amount;
      TextView actualAmount = ViewBindings.findChildViewById(rootView, id);
      if (actualAmount == null) {
        break missingId;
      }

      id = IdRes.tv_ad_free_describe;
      TextView adFreeDescribe = ViewBindings.findChildViewById(rootView, id);
      if (adFreeDescribe == null) {
        break missingId;
      }

      id = IdRes.tv_balance_insufficient;
      TextView balanceInsufficient = ViewBindings.findChildViewById(rootView, id);
      if (balanceInsufficient == null) {
        break missingId;
      }

      id = IdRes.tv_coupon_deduction;
      TextView couponDeduction = ViewBindings.findChildViewById(rootView, id);
      if (couponDeduction == null) {
        break missingId;
      }

      id = IdRes.tv_coupon_name;
      TextView couponName = ViewBindings.findChildViewById(rootView, id);
      if (couponName == null) {
        break missingId;
      }

      id = IdRes.tv_coupon_price;
      TextView couponPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponPrice == null) {
        break missingId;
      }

      id = IdRes.tv_coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = IdRes.tv_pay;
      TextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = IdRes.tv_recharge;
      TextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = IdRes.tv_template_usage;
      TextView templateUsage = ViewBindings.findChildViewById(rootView, id);
      if (templateUsage == null) {
        break missingId;
      }

      id = IdRes.tv_xiudian_remain;
      TextView xiudianRemain = ViewBindings.findChildViewById(rootView, id);
      if (xiudianRemain == null) {
        break missingId;
      }

      id = IdRes.tv_zhye;
      TextView zhye = ViewBindings.findChildViewById(rootView, id);
      if (zhye == null) {
        break missingId;
      }

      id = IdRes.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = IdRes.view_line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters. Arguments follow constructor
      // order, not the lookup order above, so a new view must be added to both lists in matching
      // positions.
      return new FragmentPayBinding(rootLayout, btnBg, couponCover, couponDeduction,
          couponName, couponList, couponPrice, couponTitle, rechargeContainer, headLayout, pay,
          rootLayout, selectCoupon, xiudianMoney, templateUsageHint, templateUsage, xiudianRemain,
          zhye, line, adFreeDescribe, actualAmount, recharge, line2, balanceInsufficient);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // reads like Missing required view with ID: <package>:id/tv_pay.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract on every field, because bind never returns a
    // binding that holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
