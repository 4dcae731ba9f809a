/*
 * Binds the fragment_dialog_buy_font layout: a LinearLayout root and twenty-one children looked up
 * by id. The children include a Button, TextViews, ImageViews, and LinearLayout, FrameLayout and
 * RelativeLayout containers. Both inflate overloads inflate the layout and delegate to bind, which
 * collects the children in a fixed order. The binding is constructed only if every child is
 * present. A missing id aborts the search with a NullPointerException carrying the id's resource
 * name, so a layout edit that drops or renames one of these ids fails at bind rather than later on
 * use.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class FragmentDialogBuyFontBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated or supplied view itself, not a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only field typed as Button; the view with btn_buy must be a Button or a subclass.
   */
  @NonNull
  public final Button btnBuy;

  /**
   * Typed TextView, so the view with btn_member_buy may be any TextView subclass.
   */
  @NonNull
  public final TextView btnMemberBuy;

  @NonNull
  public final TextView btnVipFree;

  /**
   * Must be a LinearLayout in the layout; another class here fails bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout flPay;

  @NonNull
  public final FrameLayout flVipBuyParent;

  @NonNull
  public final ImageView ivCheckMonth;

  @NonNull
  public final ImageView ivCheckYear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAuthorizationAgreement;

  @NonNull
  public final LinearLayout llEnterpriseCommercial;

  @NonNull
  public final LinearLayout llUseSampleSceneParent;

  @NonNull
  public final RelativeLayout rlPersonalCommercial;

  @NonNull
  public final RelativeLayout rlTypeMonth;

  @NonNull
  public final RelativeLayout rlTypeYear;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLearMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvPriceYear;

  @NonNull
  public final View viewHolder;

  /**
   * Private; only bind calls it, once all twenty-one views are non-null.
   */
  private FragmentDialogBuyFontBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
      @NonNull TextView btnMemberBuy, @NonNull TextView btnVipFree, @NonNull LinearLayout flPay,
      @NonNull FrameLayout flVipBuyParent, @NonNull ImageView ivCheckMonth,
      @NonNull ImageView ivCheckYear, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAuthorizationAgreement,
      @NonNull LinearLayout llEnterpriseCommercial,
      @NonNull LinearLayout llUseSampleSceneParent,
      @NonNull RelativeLayout rlPersonalCommercial, @NonNull RelativeLayout rlTypeMonth,
      @NonNull RelativeLayout rlTypeYear, @NonNull TextView tvBuy, @NonNull TextView tvContent,
      @NonNull TextView tvLearMore, @NonNull TextView tvName, @NonNull TextView tvPriceMonth,
      @NonNull TextView tvPriceYear, @NonNull View viewHolder) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnMemberBuy = btnMemberBuy;
    this.btnVipFree = btnVipFree;
    this.flPay = flPay;
    this.flVipBuyParent = flVipBuyParent;
    this.ivCheckMonth = ivCheckMonth;
    this.ivCheckYear = ivCheckYear;
    this.ivClose = ivClose;
    this.llAuthorizationAgreement = llAuthorizationAgreement;
    this.llEnterpriseCommercial = llEnterpriseCommercial;
    this.llUseSampleSceneParent = llUseSampleSceneParent;
    this.rlPersonalCommercial = rlPersonalCommercial;
    this.rlTypeMonth = rlTypeMonth;
    this.rlTypeYear = rlTypeYear;
    this.tvBuy = tvBuy;
    this.tvContent = tvContent;
    this.tvLearMore = tvLearMore;
    this.tvName = tvName;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceYear = tvPriceYear;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBuyFontBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBuyFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so parent serves only for layout params. The root is added by
    // hand next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dialog_buy_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBuyFontBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // id records each lookup before it runs, so after a break it is the id that was not found. For
    // example, it is IdRes.iv_close if that view is absent, and the thirteen later lookups are
    // skipped.
    missingId: {
      id = IdRes.btn_buy;
      // findChildViewById searches below the root only. Its generic result is cast to the local's
      // type, so a wrong view class throws ClassCastException instead of breaking out.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = IdRes.btn_member_buy;
      TextView btnMemberBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberBuy == null) {
        break missingId;
      }

      id = IdRes.btn_vip_free;
      TextView btnVipFree = ViewBindings.findChildViewById(rootView, id);
      if (btnVipFree == null) {
        break missingId;
      }

      id = IdRes.fl_pay;
      LinearLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = IdRes.fl_vip_buy_parent;
      FrameLayout flVipBuyParent = ViewBindings.findChildViewById(rootView, id);
      if (flVipBuyParent == null) {
        break missingId;
      }

      id = IdRes.iv_check_month;
      ImageView ivCheckMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMonth == null) {
        break missingId;
      }

      id = IdRes.iv_check_year;
      ImageView ivCheckYear = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckYear == null) {
        break missingId;
      }

      id = IdRes.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = IdRes.ll_authorization_agreement;
      LinearLayout llAuthorizationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorizationAgreement == null) {
        break missingId;
      }

      id = IdRes.ll_enterprise_commercial;
      LinearLayout llEnterpriseCommercial = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseCommercial == null) {
        break missingId;
      }

      id = IdRes.ll_use_sample_scene_parent;
      LinearLayout llUseSampleSceneParent = ViewBindings.findChildViewById(rootView, id);
      if (llUseSampleSceneParent == null) {
        break missingId;
      }

      id = IdRes.rl_personal_commercial;
      RelativeLayout rlPersonalCommercial = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalCommercial == null) {
        break missingId;
      }

      id = IdRes.rl_type_month;
      RelativeLayout rlTypeMonth = ViewBindings.findChildViewById(rootView, id);
      if (rlTypeMonth == null) {
        break missingId;
      }

      id = IdRes.rl_type_year;
      RelativeLayout rlTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (rlTypeYear == null) {
        break missingId;
      }

      id = IdRes.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = IdRes.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = IdRes.tv_lear_more;
      TextView tvLearMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearMore == null) {
        break missingId;
      }

      id = IdRes.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = IdRes.tv_price_month;
      TextView tvPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonth == null) {
        break missingId;
      }

      id = IdRes.tv_price_year;
      TextView tvPriceYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYear == null) {
        break missingId;
      }

      id = IdRes.view_holder;
      // Plain View type: any view with this id satisfies the lookup.
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a root of another class throws
      // ClassCastException here even after all lookups pass.
      return new FragmentDialogBuyFontBinding((LinearLayout) rootView, btnBuy, btnMemberBuy,
          btnVipFree, flPay, flVipBuyParent, ivCheckMonth, ivCheckYear, ivClose,
          llAuthorizationAgreement, llEnterpriseCommercial, llUseSampleSceneParent,
          rlPersonalCommercial, rlTypeMonth, rlTypeYear, tvBuy, tvContent, tvLearMore, tvName,
          tvPriceMonth, tvPriceYear, viewHolder);
    }
    // Turned into package:type/entry form only on failure; Resources.getResourceName throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
