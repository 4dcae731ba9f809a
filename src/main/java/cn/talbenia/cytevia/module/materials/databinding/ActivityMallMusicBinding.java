/*
 * Wraps the mall music screen's inflated layout and holds fifteen of its views in final fields.
 * The views include a refresh layout with its RecyclerView, several RelativeLayout sections, three
 * TextViews and two FilterScreenWrapLayouts. inflate builds the tree from
 * LayoutConstants.activity_mall_music and always passes it to bind. bind resolves fourteen
 * children by ID and takes the fifteenth, rootLayout, from the root itself before calling the
 * private constructor. Any missing child stops bind with an exception that names it, so a
 * constructed binding holds only non-null views.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.common.widget.wrapper.FilterScreenWrapLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ActivityMallMusicBinding implements ViewBinding {
  /**
   * Refers to the same object as rootLayout; it backs getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buyVipHintLayout;

  @NonNull
  public final ImageView musicBackImage;

  @NonNull
  public final SmartRefreshLayout selectMusicRefreshLayout;

  @NonNull
  public final RecyclerView musicRecyclerView;

  @NonNull
  public final RelativeLayout blueBgLayout;

  @NonNull
  public final RelativeLayout emptyViewLayout;

  @NonNull
  public final RelativeLayout filterGridListParent;

  /**
   * Not an ID lookup. bind sets it by casting the root, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout searchTabSelectList;

  @NonNull
  public final TextView buyVipHintText;

  @NonNull
  public final TextView noMusicText;

  @NonNull
  public final TextView upgradeVipText;

  /**
   * Typed as plain View, so any view type under view_placeholder passes the check.
   */
  @NonNull
  public final View placeholderView;

  /**
   * priceWrapLayout and sortWrapLayout share a type; only their IDs, wrap_layout_price and
   * wrap_layout_sort, tell them apart.
   */
  @NonNull
  public final FilterScreenWrapLayout priceWrapLayout;

  @NonNull
  public final FilterScreenWrapLayout sortWrapLayout;

  /**
   * Private, so bind is the only caller. The arguments were already null-checked there.
   */
  private ActivityMallMusicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buyVipHintLayout, @NonNull ImageView musicBackImage,
      @NonNull SmartRefreshLayout selectMusicRefreshLayout, @NonNull RecyclerView musicRecyclerView,
      @NonNull RelativeLayout blueBgLayout, @NonNull RelativeLayout emptyViewLayout,
      @NonNull RelativeLayout filterGridListParent, @NonNull LinearLayout rootLayout,
      @NonNull FrameLayout searchTabSelectList, @NonNull TextView buyVipHintText,
      @NonNull TextView noMusicText, @NonNull TextView upgradeVipText, @NonNull View placeholderView,
      @NonNull FilterScreenWrapLayout priceWrapLayout,
      @NonNull FilterScreenWrapLayout sortWrapLayout) {
    this.rootView = rootView;
    this.buyVipHintLayout = buyVipHintLayout;
    this.musicBackImage = musicBackImage;
    this.selectMusicRefreshLayout = selectMusicRefreshLayout;
    this.musicRecyclerView = musicRecyclerView;
    this.blueBgLayout = blueBgLayout;
    this.emptyViewLayout = emptyViewLayout;
    this.filterGridListParent = filterGridListParent;
    this.rootLayout = rootLayout;
    this.searchTabSelectList = searchTabSelectList;
    this.buyVipHintText = buyVipHintText;
    this.noMusicText = noMusicText;
    this.upgradeVipText = upgradeVipText;
    this.placeholderView = placeholderView;
    this.priceWrapLayout = priceWrapLayout;
    this.sortWrapLayout = sortWrapLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned. parent, if given, only supplies
    // layout params, and the optional addView below needs parent to be non-null.
    View root = inflater.inflate(LayoutConstants.activity_mall_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallMusicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if ll_buy_vip_hint and
    // tv_no_music are both absent, only ll_buy_vip_hint is reported, because the block breaks
    // before tv_no_music is tried.
    missingId: {
      id = ViewIds.ll_buy_vip_hint;
      LinearLayout buyVipHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyVipHintLayout == null) {
        break missingId;
      }

      id = ViewIds.music_back;
      ImageView musicBackImage = ViewBindings.findChildViewById(rootView, id);
      if (musicBackImage == null) {
        break missingId;
      }

      id = ViewIds.prl_select_music;
      SmartRefreshLayout selectMusicRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMusicRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.prv_music;
      RecyclerView musicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (musicRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_blue_bg_parent;
      RelativeLayout blueBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (blueBgLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_empty_view;
      RelativeLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_filter_grid_list_parent;
      RelativeLayout filterGridListParent = ViewBindings.findChildViewById(rootView, id);
      if (filterGridListParent == null) {
        break missingId;
      }

      // The cast comes after seven lookups. A root that is not a LinearLayout therefore yields the
      // missing-view exception if one of those earlier views is absent, and ClassCastException
      // here otherwise.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.search_tab_select_list;
      FrameLayout searchTabSelectList = ViewBindings.findChildViewById(rootView, id);
      if (searchTabSelectList == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_vip_hint;
      TextView buyVipHintText = ViewBindings.findChildViewById(rootView, id);
      if (buyVipHintText == null) {
        break missingId;
      }

      id = ViewIds.tv_no_music;
      TextView noMusicText = ViewBindings.findChildViewById(rootView, id);
      if (noMusicText == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade_vip;
      TextView upgradeVipText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeVipText == null) {
        break missingId;
      }

      id = ViewIds.view_placeholder;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = ViewIds.wrap_layout_price;
      FilterScreenWrapLayout priceWrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceWrapLayout == null) {
        break missingId;
      }

      id = ViewIds.wrap_layout_sort;
      FilterScreenWrapLayout sortWrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortWrapLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root appears twice in the call, as
      // rootView and as rootLayout.
      return new ActivityMallMusicBinding((LinearLayout) rootView, buyVipHintLayout, musicBackImage,
          selectMusicRefreshLayout, musicRecyclerView, blueBgLayout, emptyViewLayout,
          filterGridListParent, rootLayout, searchTabSelectList, buyVipHintText, noMusicText,
          upgradeVipText, placeholderView, priceWrapLayout, sortWrapLayout);
    }
    // Resolves the numeric ID of the first missing view to its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
