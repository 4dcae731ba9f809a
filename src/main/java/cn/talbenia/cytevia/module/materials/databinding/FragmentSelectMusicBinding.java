/*
 * Binds the fragment_select_music layout, whose LinearLayout root holds two capacity-upgrade
 * LinearLayouts, a ListView, a SmartRefreshLayout, an empty-state RelativeLayout and four
 * TextViews, each exposed as a final field. inflate and inflateAndBind both build the tree and
 * finish in bind. bind resolves nine ids one after another and either passes all nine views, with
 * the root, to the private constructor, or throws naming the first id that was not found. Because
 * the fields are final and set only there, a binding never holds a partial set of views.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class FragmentSelectMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llUpgradeCapacity;

  @NonNull
  public final LinearLayout llUpgradeVipCapacity;

  @NonNull
  public final ListView lvMusic;

  @NonNull
  public final SmartRefreshLayout prlSelectMusic;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final TextView tvGotoMall;

  @NonNull
  public final TextView tvNoSelectMusic;

  @NonNull
  public final TextView tvUpgradeCapacityText;

  @NonNull
  public final TextView tvUsedMaterialSpace;

  /**
   * Arguments arrive in the same order that bind looks them up and that the fields are declared.
   * Swapping two same-typed parameters, such as the TextViews, would still compile but would
   * attach the wrong view to each field.
   */
  private FragmentSelectMusicBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llUpgradeCapacity, @NonNull LinearLayout llUpgradeVipCapacity,
      @NonNull ListView lvMusic, @NonNull SmartRefreshLayout prlSelectMusic,
      @NonNull RelativeLayout rlEmptyView, @NonNull TextView tvGotoMall,
      @NonNull TextView tvNoSelectMusic, @NonNull TextView tvUpgradeCapacityText,
      @NonNull TextView tvUsedMaterialSpace) {
    this.root = root;
    this.llUpgradeCapacity = llUpgradeCapacity;
    this.llUpgradeVipCapacity = llUpgradeVipCapacity;
    this.lvMusic = lvMusic;
    this.prlSelectMusic = prlSelectMusic;
    this.rlEmptyView = rlEmptyView;
    this.tvGotoMall = tvGotoMall;
    this.tvNoSelectMusic = tvNoSelectMusic;
    this.tvUpgradeCapacityText = tvUpgradeCapacityText;
    this.tvUsedMaterialSpace = tvUsedMaterialSpace;
  }

  /**
   * Returns the root passed in by bind, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout params from a parent.
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMusicBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. The actual attach happens in the branch
    // below, which calls addView on parent and so needs it non-null.
    View view = inflater.inflate(LayoutConstants.fragment_select_music, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentSelectMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the failing view. For example, if the
    // first five views are found and tv_goto_mall is missing, the message names tv_goto_mall, and
    // the three TextViews after it are never searched.
    missingId: {
      id = ViewIds.ll_upgrade_capacity;
      // Lookups search the whole subtree under rootView, so a view nested at any depth is still
      // found directly from the root.
      LinearLayout llUpgradeCapacity = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeCapacity == null) {
        break missingId;
      }

      id = ViewIds.ll_upgrade_vip_capacity;
      LinearLayout llUpgradeVipCapacity = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeVipCapacity == null) {
        break missingId;
      }

      id = ViewIds.lv_music;
      ListView lvMusic = ViewBindings.findChildViewById(rootView, id);
      if (lvMusic == null) {
        break missingId;
      }

      id = ViewIds.prl_select_music;
      SmartRefreshLayout prlSelectMusic = ViewBindings.findChildViewById(rootView, id);
      if (prlSelectMusic == null) {
        break missingId;
      }

      id = ViewIds.rl_empty_view;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = ViewIds.tv_goto_mall;
      TextView tvGotoMall = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoMall == null) {
        break missingId;
      }

      id = ViewIds.tv_no_select_music;
      TextView tvNoSelectMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSelectMusic == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade_capacity_text;
      TextView tvUpgradeCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeCapacityText == null) {
        break missingId;
      }

      id = ViewIds.tv_used_material_space;
      TextView tvUsedMaterialSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedMaterialSpace == null) {
        break missingId;
      }

      // The root is cast unchecked and must be a LinearLayout.
      return new FragmentSelectMusicBinding((LinearLayout) rootView, llUpgradeCapacity,
          llUpgradeVipCapacity, lvMusic, prlSelectMusic, rlEmptyView, tvGotoMall, tvNoSelectMusic,
          tvUpgradeCapacityText, tvUsedMaterialSpace);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
