/*
 * Binds the caption_title_edit_menu layout, turning its LinearLayout root and nine child views
 * into final fields; the children include a tab strip, a pager, a text field and two image views.
 * inflate creates the tree and forwards its root to bind, attaching it to the parent first when
 * requested; bind can also wrap a root inflated elsewhere. The constructor runs only after every
 * child lookup has succeeded, so no field is ever null. A missing child throws a
 * NullPointerException carrying its resource name.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.res2.LayoutRes;
import app.res2.ViewIds;

@SuppressWarnings("all")
public final class CaptionTitleEditMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The tab strip is the first lookup in bind, so a layout missing it is reported before any other
   * view is checked.
   */
  @NonNull
  public final SlidingTabLayout ctlTitleCaptionMenu;

  @NonNull
  public final EditText etEditCaption;

  @NonNull
  public final ImageView ivCaptionEnsure;

  @NonNull
  public final ImageView ivClearCaption;

  @NonNull
  public final LinearLayout llBuyVipHint;

  /**
   * Bound as a LinearLayout; the view carrying rl_title_root must be of that type or the lookup in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlTitleRoot;

  @NonNull
  public final TextView tvBuyVipHint;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final ViewPager vpCaptionTitleMenu;

  private CaptionTitleEditMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout ctlTitleCaptionMenu, @NonNull EditText etEditCaption,
      @NonNull ImageView ivCaptionEnsure, @NonNull ImageView ivClearCaption,
      @NonNull LinearLayout llBuyVipHint, @NonNull LinearLayout rlTitleRoot,
      @NonNull TextView tvBuyVipHint, @NonNull TextView tvUpgradeVip,
      @NonNull ViewPager vpCaptionTitleMenu) {
    this.rootView = rootView;
    this.ctlTitleCaptionMenu = ctlTitleCaptionMenu;
    this.etEditCaption = etEditCaption;
    this.ivCaptionEnsure = ivCaptionEnsure;
    this.ivClearCaption = ivClearCaption;
    this.llBuyVipHint = llBuyVipHint;
    this.rlTitleRoot = rlTitleRoot;
    this.tvBuyVipHint = tvBuyVipHint;
    this.tvUpgradeVip = tvUpgradeVip;
    this.vpCaptionTitleMenu = vpCaptionTitleMenu;
  }

  /**
   * Returns the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionTitleEditMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptionTitleEditMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot stays false so the result is the
    // layout's root view rather than the parent, which is what bind has to receive.
    View root = inflater.inflate(LayoutRes.caption_title_edit_menu, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionTitleEditMenuBinding bind(@NonNull View rootView) {
    // Look up each child view in turn; the first one missing is reported by its ID.
    int id;
    // Each ID is assigned before its lookup, so when a check breaks out, id still names the failed
    // view. For example, if tv_buy_vip_hint is absent, id holds ViewIds.tv_buy_vip_hint and only
    // tv_upgrade_vip and vp_caption_title_menu are left unchecked.
    missingId: {
      id = ViewIds.ctl_title_caption_menu;
      SlidingTabLayout ctlTitleCaptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (ctlTitleCaptionMenu == null) {
        break missingId;
      }

      id = ViewIds.et_edit_caption;
      EditText etEditCaption = ViewBindings.findChildViewById(rootView, id);
      if (etEditCaption == null) {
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

      id = ViewIds.ll_buy_vip_hint;
      LinearLayout llBuyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVipHint == null) {
        break missingId;
      }

      id = ViewIds.rl_title_root;
      LinearLayout rlTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleRoot == null) {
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

      id = ViewIds.vp_caption_title_menu;
      ViewPager vpCaptionTitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (vpCaptionTitleMenu == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new CaptionTitleEditMenuBinding((LinearLayout) rootView, ctlTitleCaptionMenu,
          etEditCaption, ivCaptionEnsure, ivClearCaption, llBuyVipHint, rlTitleRoot, tvBuyVipHint,
          tvUpgradeVip, vpCaptionTitleMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
