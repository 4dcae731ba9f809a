/*
 * Binds the auto-renew management layout to typed fields. inflate builds the view tree from the
 * layout resource and hands it to bind. bind looks up thirteen required children by id in a fixed
 * order and creates the holder only if every one is found. The root is cast to LinearLayout, so
 * the layout's top-level view must be one. All fields are final and set once.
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

import cn.talbenia.cytevia.lib.base.widget.LoadingView;
import cn.talbenia.cytevia.lib.base.widget.TitleBar;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ActivityAutoRenewManagementBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind, not the result of a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRenewBanner;

  @NonNull
  public final ImageView ivVipAutoRenew;

  @NonNull
  public final LinearLayout llVipInfoContainer;

  /**
   * This is a project widget type. The generic lookup casts on assignment, so a view of another
   * class under loading_view makes bind throw ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvCancelRenew;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRenewDate;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAutoRenewManagementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivRenewBanner,
      @NonNull ImageView ivVipAutoRenew, @NonNull LinearLayout llVipInfoContainer,
      @NonNull LoadingView loadingView, @NonNull TitleBar tbTitle, @NonNull TextView tvCancelRenew,
      @NonNull TextView tvExpireTime, @NonNull TextView tvGoodsName,
      @NonNull TextView tvPayMethod, @NonNull TextView tvPrice, @NonNull TextView tvRenewDate,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRenewBanner = ivRenewBanner;
    this.ivVipAutoRenew = ivVipAutoRenew;
    this.llVipInfoContainer = llVipInfoContainer;
    this.loadingView = loadingView;
    this.tbTitle = tbTitle;
    this.tvCancelRenew = tvCancelRenew;
    this.tvExpireTime = tvExpireTime;
    this.tvGoodsName = tvGoodsName;
    this.tvPayMethod = tvPayMethod;
    this.tvPrice = tvPrice;
    this.tvRenewDate = tvRenewDate;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityAutoRenewManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoRenewManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true the root is added
    // afterwards with addView, and a null parent then throws NullPointerException.
    View root = inflater.inflate(LayoutRes.activity_auto_renew_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoRenewManagementBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A null result breaks out of this labelled block
    // with id still set to the view that was not found. For example, a layout without tv_price
    // stops after ten successful lookups with id equal to ResourceIds.tv_price, and tv_renew_date
    // and tv_username are never searched.
    missingId: {
      id = ResourceIds.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ResourceIds.iv_renew_banner;
      ImageView ivRenewBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewBanner == null) {
        break missingId;
      }

      id = ResourceIds.iv_vip_auto_renew;
      ImageView ivVipAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (ivVipAutoRenew == null) {
        break missingId;
      }

      id = ResourceIds.ll_vip_info_container;
      LinearLayout llVipInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfoContainer == null) {
        break missingId;
      }

      id = ResourceIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_cancel_renew;
      TextView tvCancelRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRenew == null) {
        break missingId;
      }

      id = ResourceIds.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = ResourceIds.tv_pay_method;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = ResourceIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ResourceIds.tv_renew_date;
      TextView tvRenewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDate == null) {
        break missingId;
      }

      id = ResourceIds.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the root view is a
      // LinearLayout.
      return new ActivityAutoRenewManagementBinding((LinearLayout) rootView, ivAvatar, ivRenewBanner,
          ivVipAutoRenew, llVipInfoContainer, loadingView, tbTitle, tvCancelRenew, tvExpireTime,
          tvGoodsName, tvPayMethod, tvPrice, tvRenewDate, tvUsername);
    }
    // Reached only through break. getResourceName turns the failed id into its full resource name
    // for the message, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
