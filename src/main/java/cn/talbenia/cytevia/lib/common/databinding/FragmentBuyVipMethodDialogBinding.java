/*
 * Holds typed references to the four required child views of the fragment_buy_vip_method_dialog
 * layout, whose root is a LinearLayout. inflate builds the tree and hands it to bind, and bind
 * looks up each id in order before calling the private constructor, so an instance never has a
 * null field. Beyond these final references it keeps no state.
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

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentBuyVipMethodDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBuyVipTipClose;

  @NonNull
  public final LinearLayout llLoginByVisitor;

  @NonNull
  public final TextView tvLoginBuyTip;

  @NonNull
  public final TextView tvLoginByUser;

  /**
   * Private; bind is its only caller and has already null-checked every view.
   */
  private FragmentBuyVipMethodDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBuyVipTipClose, @NonNull LinearLayout llLoginByVisitor,
      @NonNull TextView tvLoginBuyTip, @NonNull TextView tvLoginByUser) {
    this.rootView = rootView;
    this.ivBuyVipTipClose = ivBuyVipTipClose;
    this.llLoginByVisitor = llLoginByVisitor;
    this.tvLoginBuyTip = tvLoginBuyTip;
    this.tvLoginByUser = tvLoginByUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyVipMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it. Inflating
   * without attaching keeps the returned view the layout root, which bind needs.
   */
  @NonNull
  public static FragmentBuyVipMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_buy_vip_method_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentBuyVipMethodDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported. If both iv_buy_vip_tip_close and
    // tv_login_by_user were missing, only iv_buy_vip_tip_close would appear in the exception.
    missingId: {
      id = ResourceIds.iv_buy_vip_tip_close;
      ImageView ivBuyVipTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyVipTipClose == null) {
        break missingId;
      }

      id = ResourceIds.ll_login_by_visitor;
      LinearLayout llLoginByVisitor = ViewBindings.findChildViewById(rootView, id);
      if (llLoginByVisitor == null) {
        break missingId;
      }

      id = ResourceIds.tv_login_buy_tip;
      TextView tvLoginBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBuyTip == null) {
        break missingId;
      }

      id = ResourceIds.tv_login_by_user;
      TextView tvLoginByUser = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByUser == null) {
        break missingId;
      }

      return new FragmentBuyVipMethodDialogBinding((LinearLayout) rootView, ivBuyVipTipClose,
          llLoginByVisitor, tvLoginBuyTip, tvLoginByUser);
    }
    // id still holds the id of the failed lookup here, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a bound view when the binding is built, not when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
