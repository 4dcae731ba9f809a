/*
 * Gives typed access to the nine child views of the caption_sticker layout, whose root is a
 * LinearLayout. inflate builds the tree with the parent used only for layout params, attaches it
 * by hand when asked, and passes the root to bind. bind looks the children up one by one and calls
 * the private constructor only after all nine are found. The first absent one ends the search and
 * is reported in a NullPointerException.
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
public final class CaptionStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEditStickerCaption;

  @NonNull
  public final ImageView ivCaptionStickerEnsure;

  @NonNull
  public final ImageView ivClearStickerCaption;

  @NonNull
  public final LinearLayout llBuyVipHint;

  /**
   * Typed as LinearLayout, so the view under rl_sticker_root must be a LinearLayout or the generic
   * lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlStickerRoot;

  @NonNull
  public final SlidingTabLayout stlStickerMenu;

  @NonNull
  public final TextView tvBuyVipHint;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final ViewPager vpStickerMenu;

  /**
   * Reached only from bind, which passes nothing it has not null-checked.
   */
  private CaptionStickerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEditStickerCaption, @NonNull ImageView ivCaptionStickerEnsure,
      @NonNull ImageView ivClearStickerCaption, @NonNull LinearLayout llBuyVipHint,
      @NonNull LinearLayout rlStickerRoot, @NonNull SlidingTabLayout stlStickerMenu,
      @NonNull TextView tvBuyVipHint, @NonNull TextView tvUpgradeVip,
      @NonNull ViewPager vpStickerMenu) {
    this.rootView = rootView;
    this.etEditStickerCaption = etEditStickerCaption;
    this.ivCaptionStickerEnsure = ivCaptionStickerEnsure;
    this.ivClearStickerCaption = ivClearStickerCaption;
    this.llBuyVipHint = llBuyVipHint;
    this.rlStickerRoot = rlStickerRoot;
    this.stlStickerMenu = stlStickerMenu;
    this.tvBuyVipHint = tvBuyVipHint;
    this.tvUpgradeVip = tvUpgradeVip;
    this.vpStickerMenu = vpStickerMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached tree; with no parent, the root's layout_ attributes are not resolved
   * against a container.
   */
  @NonNull
  public static CaptionStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptionStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, which bind
    // expects; if it were true, inflate would return parent instead.
    View root = inflater.inflate(LayoutRes.caption_sticker, parent, false);
    // Requires a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of caption_sticker, because the constructor call casts
   * it.
   */
  @NonNull
  public static CaptionStickerBinding bind(@NonNull View rootView) {
    // Look up each child view in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves id holding the ID that was just searched for. For instance, a missing
    // rl_sticker_root exits with id equal to ViewIds.rl_sticker_root and skips the four lookups
    // after it.
    missingId: {
      id = ViewIds.et_edit_sticker_caption;
      EditText etEditStickerCaption = ViewBindings.findChildViewById(rootView, id);
      if (etEditStickerCaption == null) {
        break missingId;
      }

      id = ViewIds.iv_caption_sticker_ensure;
      ImageView ivCaptionStickerEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptionStickerEnsure == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_sticker_caption;
      ImageView ivClearStickerCaption = ViewBindings.findChildViewById(rootView, id);
      if (ivClearStickerCaption == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_vip_hint;
      LinearLayout llBuyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVipHint == null) {
        break missingId;
      }

      id = ViewIds.rl_sticker_root;
      LinearLayout rlStickerRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlStickerRoot == null) {
        break missingId;
      }

      id = ViewIds.stl_sticker_menu;
      SlidingTabLayout stlStickerMenu = ViewBindings.findChildViewById(rootView, id);
      if (stlStickerMenu == null) {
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

      id = ViewIds.vp_sticker_menu;
      ViewPager vpStickerMenu = ViewBindings.findChildViewById(rootView, id);
      if (vpStickerMenu == null) {
        break missingId;
      }

      return new CaptionStickerBinding((LinearLayout) rootView, etEditStickerCaption,
          ivCaptionStickerEnsure, ivClearStickerCaption, llBuyVipHint, rlStickerRoot, stlStickerMenu,
          tvBuyVipHint, tvUpgradeVip, vpStickerMenu);
    }
    // Converts the failed ID to its resource name before throwing, so the message names the view
    // rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
