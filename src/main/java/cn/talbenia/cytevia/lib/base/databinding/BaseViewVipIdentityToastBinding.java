/*
 * Binds the VIP identity toast layout: a RelativeLayout root with one required TextView. bind
 * aliases the root as container and looks up tv_vip_exalted_tips, the only id that can appear in
 * the missing-view message.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseViewVipIdentityToastBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView; no child lookup backs it.
   */
  public final RelativeLayout container;

  public final TextView tvVipExaltedTips;

  private BaseViewVipIdentityToastBinding(RelativeLayout rootView, RelativeLayout container,
      TextView tvVipExaltedTips) {
    this.rootView = rootView;
    this.container = container;
    this.tvVipExaltedTips = tvVipExaltedTips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BaseViewVipIdentityToastBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_view_vip_identity_toast,viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    // The inflated root goes straight to bind, so a layout lacking tv_vip_exalted_tips throws from
    // here even after attachToParent has added it to viewGroup.
    return BaseViewVipIdentityToastBinding.bind(root);
  }

  @NonNull
  public static BaseViewVipIdentityToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is assigned; Java accepts id on the error path because every break
      // follows its assignment. A root of the wrong type throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = IdRes.tv_vip_exalted_tips;
      TextView tvVipExaltedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExaltedTips == null) {
        break missingId;
      }

      return new BaseViewVipIdentityToastBinding((RelativeLayout) rootView, container,
          tvVipExaltedTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewVipIdentityToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }


}
