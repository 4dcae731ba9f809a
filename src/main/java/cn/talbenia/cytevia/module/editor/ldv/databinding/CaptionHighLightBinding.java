/*
 * Wraps a view tree inflated from the caption_high_light layout so that callers reach its fourteen
 * child views through typed fields instead of repeated lookups. Either inflate overload builds the
 * tree, optionally attaches it to a parent, and hands the root to bind; bind may also be called
 * directly on a root inflated elsewhere. bind resolves every child by ID before the private
 * constructor runs, so an instance exists only when all fourteen views were found. Otherwise a
 * NullPointerException names the first missing ID.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import com.flyco.tablayout.SlidingTabLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

@SuppressWarnings("all")
public final class CaptionHighLightBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot, which the ViewBinding
   * contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the ID bis_zoom_in, not an ID matching this field's name, so a layout change must
   * keep that ID on the seekbar.
   */
  @NonNull
  public final ButtonIndicatorSeekbar seekbar;

  @NonNull
  public final CheckBox cbSetHighLightAll;

  @NonNull
  public final ImageView ivCloseHighLight;

  @NonNull
  public final ImageView ivHighLightEnsure;

  @NonNull
  public final ImageView ivNextCaption;

  @NonNull
  public final ImageView ivPreCaption;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final LinearLayout llBuyVipHint;

  @NonNull
  public final RecyclerView rvSelectWord;

  @NonNull
  public final SlidingTabLayout stlHighLightMenu;

  @NonNull
  public final TextView tvBuyVipHint;

  @NonNull
  public final TextView tvSetHighLightAll;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final ViewPager vpHighLightMenu;

  private CaptionHighLightBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar seekbar, @NonNull CheckBox cbSetHighLightAll,
      @NonNull ImageView ivCloseHighLight, @NonNull ImageView ivHighLightEnsure,
      @NonNull ImageView ivNextCaption, @NonNull ImageView ivPreCaption,
      @NonNull LinearLayout llBottomMenu, @NonNull LinearLayout llBuyVipHint,
      @NonNull RecyclerView rvSelectWord, @NonNull SlidingTabLayout stlHighLightMenu,
      @NonNull TextView tvBuyVipHint, @NonNull TextView tvSetHighLightAll,
      @NonNull TextView tvUpgradeVip, @NonNull ViewPager vpHighLightMenu) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.cbSetHighLightAll = cbSetHighLightAll;
    this.ivCloseHighLight = ivCloseHighLight;
    this.ivHighLightEnsure = ivHighLightEnsure;
    this.ivNextCaption = ivNextCaption;
    this.ivPreCaption = ivPreCaption;
    this.llBottomMenu = llBottomMenu;
    this.llBuyVipHint = llBuyVipHint;
    this.rvSelectWord = rvSelectWord;
    this.stlHighLightMenu = stlHighLightMenu;
    this.tvBuyVipHint = tvBuyVipHint;
    this.tvSetHighLightAll = tvSetHighLightAll;
    this.tvUpgradeVip = tvUpgradeVip;
    this.vpHighLightMenu = vpHighLightMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached and its layout_
   * attributes are not resolved against any container.
   */
  @NonNull
  public static CaptionHighLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptionHighLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false so the returned view is the layout root itself, which bind needs, and attachment is
    // done by hand below.
    View root = inflater.inflate(LayoutRes.caption_high_light, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of caption_high_light; any other view type fails
   * the cast at construction time with a ClassCastException.
   */
  @NonNull
  public static CaptionHighLightBinding bind(@NonNull View rootView) {
    // Look up each child view in turn; the first one missing is reported by its ID.
    int id;
    // Every lookup stores its ID in id before searching, so a break leaves id pointing at the view
    // that was not found, and the return inside the block is the only way out when all are
    // present. For example, if iv_next_caption is absent, the block exits with id set to that ID
    // and the nine later lookups never run.
    missingId: {
      id = ViewIds.bis_zoom_in;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null rather than throwing when the ID is absent.
      ButtonIndicatorSeekbar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = ViewIds.cb_set_high_light_all;
      CheckBox cbSetHighLightAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSetHighLightAll == null) {
        break missingId;
      }

      id = ViewIds.iv_close_high_light;
      ImageView ivCloseHighLight = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseHighLight == null) {
        break missingId;
      }

      id = ViewIds.iv_high_light_ensure;
      ImageView ivHighLightEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivHighLightEnsure == null) {
        break missingId;
      }

      id = ViewIds.iv_next_caption;
      ImageView ivNextCaption = ViewBindings.findChildViewById(rootView, id);
      if (ivNextCaption == null) {
        break missingId;
      }

      id = ViewIds.iv_pre_caption;
      ImageView ivPreCaption = ViewBindings.findChildViewById(rootView, id);
      if (ivPreCaption == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom_menu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_vip_hint;
      LinearLayout llBuyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVipHint == null) {
        break missingId;
      }

      id = ViewIds.rv_select_word;
      RecyclerView rvSelectWord = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectWord == null) {
        break missingId;
      }

      id = ViewIds.stl_high_light_menu;
      SlidingTabLayout stlHighLightMenu = ViewBindings.findChildViewById(rootView, id);
      if (stlHighLightMenu == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_vip_hint;
      TextView tvBuyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipHint == null) {
        break missingId;
      }

      id = ViewIds.tv_set_high_light_all;
      TextView tvSetHighLightAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSetHighLightAll == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade_vip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      id = ViewIds.vp_high_light_menu;
      ViewPager vpHighLightMenu = ViewBindings.findChildViewById(rootView, id);
      if (vpHighLightMenu == null) {
        break missingId;
      }

      return new CaptionHighLightBinding((LinearLayout) rootView, seekbar, cbSetHighLightAll,
          ivCloseHighLight, ivHighLightEnsure, ivNextCaption, ivPreCaption, llBottomMenu,
          llBuyVipHint, rvSelectWord, stlHighLightMenu, tvBuyVipHint, tvSetHighLightAll,
          tvUpgradeVip, vpHighLightMenu);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // as a layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
