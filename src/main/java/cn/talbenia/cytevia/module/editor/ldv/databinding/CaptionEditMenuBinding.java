/*
 * Binds the caption_edit_menu layout to typed view references. The inflate methods expand the
 * layout and pass the root to bind, which checks twelve descendant ids in a fixed order and
 * constructs the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public final class CaptionEditMenuBinding implements ViewBinding {
  /**
   * The LinearLayout that bind receives and casts. It is distinct from rlRoot, because the lookups
   * search only below the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbApplyAll;

  @NonNull
  public final SlidingTabLayout ctlCaptionMenu;

  @NonNull
  public final EditText etCaptionEditCaption;

  @NonNull
  public final ImageView ivCaptionEnsure;

  @NonNull
  public final ImageView ivClearCaption;

  @NonNull
  public final LinearLayout llApplyAll;

  @NonNull
  public final LinearLayout llBuyVipHint;

  /**
   * Found by the rl_root id among the root's descendants, so it is a nested LinearLayout and never
   * the same object as rootView.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvApplyAll;

  @NonNull
  public final TextView tvBuyVipHint;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final ViewPager vpCaptionMenu;

  private CaptionEditMenuBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbApplyAll,
      @NonNull SlidingTabLayout ctlCaptionMenu, @NonNull EditText etCaptionEditCaption,
      @NonNull ImageView ivCaptionEnsure, @NonNull ImageView ivClearCaption,
      @NonNull LinearLayout llApplyAll, @NonNull LinearLayout llBuyVipHint,
      @NonNull LinearLayout rlRoot, @NonNull TextView tvApplyAll, @NonNull TextView tvBuyVipHint,
      @NonNull TextView tvUpgradeVip, @NonNull ViewPager vpCaptionMenu) {
    this.rootView = rootView;
    this.cbApplyAll = cbApplyAll;
    this.ctlCaptionMenu = ctlCaptionMenu;
    this.etCaptionEditCaption = etCaptionEditCaption;
    this.ivCaptionEnsure = ivCaptionEnsure;
    this.ivClearCaption = ivClearCaption;
    this.llApplyAll = llApplyAll;
    this.llBuyVipHint = llBuyVipHint;
    this.rlRoot = rlRoot;
    this.tvApplyAll = tvApplyAll;
    this.tvBuyVipHint = tvBuyVipHint;
    this.tvUpgradeVip = tvUpgradeVip;
    this.vpCaptionMenu = vpCaptionMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionEditMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at parent.addView. The inflater gets
   * parent only to build layout params, and this method adds the root itself before binding.
   */
  @NonNull
  public static CaptionEditMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.caption_edit_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root whose descendants carry all twelve ids. A missing id stops
   * binding at the first failed check, and a root of the wrong type fails at the cast after every
   * lookup has passed.
   */
  @NonNull
  public static CaptionEditMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.cb_apply_all;
      CheckBox cbApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (cbApplyAll == null) {
        break missingId;
      }

      id = ViewIds.ctl_caption_menu;
      SlidingTabLayout ctlCaptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (ctlCaptionMenu == null) {
        break missingId;
      }

      id = ViewIds.et_caption_edit_caption;
      EditText etCaptionEditCaption = ViewBindings.findChildViewById(rootView, id);
      if (etCaptionEditCaption == null) {
        break missingId;
      }

      id = ViewIds.iv_caption_ensure;
      ImageView ivCaptionEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptionEnsure == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_caption;
      ImageView ivClearCaption = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCaption == null) {
        break missingId;
      }

      id = ViewIds.ll_apply_all;
      LinearLayout llApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (llApplyAll == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_vip_hint;
      LinearLayout llBuyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVipHint == null) {
        break missingId;
      }

      id = ViewIds.rl_root;
      LinearLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = ViewIds.tv_apply_all;
      TextView tvApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyAll == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_vip_hint;
      TextView tvBuyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipHint == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade_vip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      id = ViewIds.vp_caption_menu;
      ViewPager vpCaptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (vpCaptionMenu == null) {
        break missingId;
      }

      // Runs only after every lookup above is non-null, so each final field of the new binding is
      // set.
      return new CaptionEditMenuBinding((LinearLayout) rootView, cbApplyAll, ctlCaptionMenu,
          etCaptionEditCaption, ivCaptionEnsure, ivClearCaption, llApplyAll, llBuyVipHint, rlRoot,
          tvApplyAll, tvBuyVipHint, tvUpgradeVip, vpCaptionMenu);
    }
    // Only a break reaches this line, with id left at the failed lookup; its resource name becomes
    // the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
