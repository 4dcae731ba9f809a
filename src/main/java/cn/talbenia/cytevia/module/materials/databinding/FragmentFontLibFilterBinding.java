/*
 * Binds the font library filter layout, whose children include an app bar, three RecyclerViews, a
 * SmartRefreshLayout and two FilterScreenWrapLayout rows. inflate inflates
 * LayoutConstants.fragment_font_lib_filter and passes the root to bind. bind resolves twelve child
 * IDs in order and, only when every one is found, builds an instance whose public final fields
 * point at them. The first ID that resolves to nothing ends binding with a NullPointerException
 * carrying that ID's resource name.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.CenterTextView;
import cn.talbenia.cytevia.lib.common.widget.wrapper.FilterScreenWrapLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * Only bind can create an instance, so each field refers to a view that was present and of its
 * declared class when bind ran.
 */
public final class FragmentFontLibFilterBinding implements ViewBinding {
  private final @NonNull RelativeLayout rootView;

  public final @NonNull AppBarLayout appBar;

  public final @NonNull RecyclerView childrenLibList;

  /**
   * Looked up under ViewIds.font_girdview exactly as spelled. A layout that gives the list any
   * other ID makes bind throw at this lookup.
   */
  public final @NonNull RecyclerView gridList;

  public final @NonNull RecyclerView parentLibList;

  public final @NonNull ImageView scrollTopImage;

  public final @NonNull LinearLayout filterWrapLayout;

  public final @NonNull LinearLayout noFontLayout;

  public final @NonNull SmartRefreshLayout refreshLayout;

  public final @NonNull RelativeLayout filterGridListLayout;

  /**
   * Declared CenterTextView, so the view under ViewIds.tv_empty_tip must be that class or a
   * subclass of it. A plain TextView there makes bind throw ClassCastException.
   */
  public final @NonNull CenterTextView emptyTipText;

  /**
   * The price and sort rows share one class but come from distinct IDs, wrap_layout_price and
   * wrap_layout_sort. Swapping those IDs in the layout swaps which field each row lands in.
   */
  public final @NonNull FilterScreenWrapLayout priceFilterWrap;

  public final @NonNull FilterScreenWrapLayout sortFilterWrap;

  private FragmentFontLibFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView childrenLibList,
      @NonNull RecyclerView gridList, @NonNull RecyclerView parentLibList,
      @NonNull ImageView scrollTopImage, @NonNull LinearLayout filterWrapLayout,
      @NonNull LinearLayout noFontLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout filterGridListLayout, @NonNull CenterTextView emptyTipText,
      @NonNull FilterScreenWrapLayout priceFilterWrap,
      @NonNull FilterScreenWrapLayout sortFilterWrap) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.childrenLibList = childrenLibList;
    this.gridList = gridList;
    this.parentLibList = parentLibList;
    this.scrollTopImage = scrollTopImage;
    this.filterWrapLayout = filterWrapLayout;
    this.noFontLayout = noFontLayout;
    this.refreshLayout = refreshLayout;
    this.filterGridListLayout = filterGridListLayout;
    this.emptyTipText = emptyTipText;
    this.priceFilterWrap = priceFilterWrap;
    this.sortFilterWrap = sortFilterWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontLibFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontLibFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams only. Attaching is done below, so the inflated root, not
    // the parent, reaches bind.
    View root = inflater.inflate(LayoutConstants.fragment_font_lib_filter, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontLibFilterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed one. For example, if
    // the first four lookups succeed and iv_scroll_top fails, id equals ViewIds.iv_scroll_top when
    // control leaves the block.
    missingId: {
      id = ViewIds.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.font_children_lib;
      RecyclerView childrenLibList = ViewBindings.findChildViewById(rootView, id);
      if (childrenLibList == null) {
        break missingId;
      }

      id = ViewIds.font_girdview;
      RecyclerView gridList = ViewBindings.findChildViewById(rootView, id);
      if (gridList == null) {
        break missingId;
      }

      id = ViewIds.font_parent_lib;
      RecyclerView parentLibList = ViewBindings.findChildViewById(rootView, id);
      if (parentLibList == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView scrollTopImage = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopImage == null) {
        break missingId;
      }

      id = ViewIds.ll_filter_wrap_parent;
      LinearLayout filterWrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterWrapLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_no_font;
      LinearLayout noFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFontLayout == null) {
        break missingId;
      }

      id = ViewIds.refresh_view;
      // The assignment casts the result to SmartRefreshLayout. A view of another class under
      // refresh_view throws ClassCastException rather than being reported as missing.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_filter_grid_list_parent;
      RelativeLayout filterGridListLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterGridListLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_tip;
      CenterTextView emptyTipText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipText == null) {
        break missingId;
      }

      id = ViewIds.wrap_layout_price;
      FilterScreenWrapLayout priceFilterWrap = ViewBindings.findChildViewById(rootView, id);
      if (priceFilterWrap == null) {
        break missingId;
      }

      id = ViewIds.wrap_layout_sort;
      FilterScreenWrapLayout sortFilterWrap = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterWrap == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. Casting the root to RelativeLayout throws
      // ClassCastException if the layout root has another class.
      return new FragmentFontLibFilterBinding((RelativeLayout) rootView, appBar, childrenLibList,
          gridList, parentLibList, scrollTopImage, filterWrapLayout, noFontLayout, refreshLayout,
          filterGridListLayout, emptyTipText, priceFilterWrap, sortFilterWrap);
    }
    // getResourceName gives the full package:type/entry name of the failed ID, so the message
    // identifies the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
