/*
 * Binds the item_vip_dialog_benefits layout to typed fields for its icon, its promotion image and
 * its title; the root FrameLayout doubles as benefitsContainer. Inflation always ends in bind,
 * which returns a binding only when all three child views are found and otherwise throws with the
 * missing view's resource name.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ItemVipDialogBenefitsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout benefitsContainer;

  @NonNull
  public final ImageView ivVipBenefitsIcon;

  @NonNull
  public final ImageView ivVipPromotion;

  @NonNull
  public final TextView tvVipBenefitsTitle;

  private ItemVipDialogBenefitsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout benefitsContainer, @NonNull ImageView ivVipBenefitsIcon,
      @NonNull ImageView ivVipPromotion, @NonNull TextView tvVipBenefitsTitle) {
    this.rootView = rootView;
    this.benefitsContainer = benefitsContainer;
    this.ivVipBenefitsIcon = ivVipBenefitsIcon;
    this.ivVipPromotion = ivVipPromotion;
    this.tvVipBenefitsTitle = tvVipBenefitsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipDialogBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipDialogBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create the root's layout params. The root is added
    // afterward when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_vip_dialog_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipDialogBenefitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, so it is cast rather than searched for; a root of
      // another type throws ClassCastException before any lookup runs.
      FrameLayout benefitsContainer = (FrameLayout) rootView;

      // id is set before each search so that, after a break, it names the view that was not found.
      id = IdRes.iv_vip_benefits_icon;
      ImageView ivVipBenefitsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBenefitsIcon == null) {
        break missingId;
      }

      id = IdRes.iv_vip_promotion;
      ImageView ivVipPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivVipPromotion == null) {
        break missingId;
      }

      id = IdRes.tv_vip_benefits_title;
      TextView tvVipBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBenefitsTitle == null) {
        break missingId;
      }

      return new ItemVipDialogBenefitsBinding((FrameLayout) rootView, benefitsContainer,
          ivVipBenefitsIcon, ivVipPromotion, tvVipBenefitsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
