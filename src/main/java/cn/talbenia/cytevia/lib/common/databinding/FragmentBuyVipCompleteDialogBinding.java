/*
 * Binds LayoutRes.fragment_buy_vip_complete_dialog: a FrameLayout root with a close image, an
 * EqxRoundImageView and four TextViews. bind resolves the six children in a fixed order and stops
 * at the first absent one, throwing NullPointerException with its resource name. Otherwise it
 * passes all six to the private constructor. inflate and inflateInto only create the tree and then
 * call bind.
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

import cn.talbenia.cytevia.lib.base.widget.EqxRoundImageView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentBuyVipCompleteDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBuyVipCompleteClose;

  /**
   * Typed as EqxRoundImageView, so the view with ID iv_works_cover must be that class or a
   * subclass of it.
   */
  @NonNull
  public final EqxRoundImageView ivWorksCover;

  @NonNull
  public final TextView tvGoAdvert;

  @NonNull
  public final TextView tvGoAudit;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvWorksTitle;

  /**
   * Only bind calls this, after all six lookups returned non-null views.
   */
  private FragmentBuyVipCompleteDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBuyVipCompleteClose, @NonNull EqxRoundImageView ivWorksCover,
      @NonNull TextView tvGoAdvert, @NonNull TextView tvGoAudit, @NonNull TextView tvGoSetting,
      @NonNull TextView tvWorksTitle) {
    this.rootView = rootView;
    this.ivBuyVipCompleteClose = ivBuyVipCompleteClose;
    this.ivWorksCover = ivWorksCover;
    this.tvGoAdvert = tvGoAdvert;
    this.tvGoAudit = tvGoAudit;
    this.tvGoSetting = tvGoSetting;
    this.tvWorksTitle = tvWorksTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyVipCompleteDialogBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root rather than parent, and bind
    // receives the right view. With attachToParent true the addView below needs a non-null parent.
    View root = inflater.inflate(LayoutRes.fragment_buy_vip_complete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyVipCompleteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the code after this block with id still naming the view that was
    // not found.
    missingId: {
      id = ResourceIds.iv_buy_vip_complete_close;
      ImageView ivBuyVipCompleteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyVipCompleteClose == null) {
        break missingId;
      }

      id = ResourceIds.iv_works_cover;
      // findChildViewById returns a generic type, so the cast to EqxRoundImageView happens at this
      // assignment and a mismatched class throws ClassCastException.
      EqxRoundImageView ivWorksCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWorksCover == null) {
        break missingId;
      }

      id = ResourceIds.tv_go_advert;
      TextView tvGoAdvert = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAdvert == null) {
        break missingId;
      }

      id = ResourceIds.tv_go_audit;
      TextView tvGoAudit = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAudit == null) {
        break missingId;
      }

      id = ResourceIds.tv_go_setting;
      TextView tvGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = ResourceIds.tv_works_title;
      TextView tvWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorksTitle == null) {
        break missingId;
      }

      // Only reached when all six views exist; the FrameLayout cast fails with ClassCastException
      // for a root of another class.
      return new FragmentBuyVipCompleteDialogBinding((FrameLayout) rootView, ivBuyVipCompleteClose,
          ivWorksCover, tvGoAdvert, tvGoAudit, tvGoSetting, tvWorksTitle);
    }
    // A missing tv_go_audit, for example, passes three checks and fails on the fourth, giving a
    // message ending in id/tv_go_audit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBuyVipCompleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
