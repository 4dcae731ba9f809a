/*
 * Wraps the tab_new_search_filter layout, whose root is a LinearLayout, and exposes its filter-tab
 * views as final fields so callers skip repeated view lookups. Either inflate overload reads the
 * layout and hands its root to bind. bind looks up each required child by id in a fixed order and
 * calls the private constructor only when all of them are found. A missing child ends binding with
 * a NullPointerException naming that id, so an instance never holds a null field. getRoot returns
 * the same view that was passed to bind.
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

import cn.talbenia.cytevia.lib.base.widget.RoundImageView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class TabNewSearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivColorTab;

  @NonNull
  public final ImageView ivFilterArrowColor;

  @NonNull
  public final ImageView ivFilterArrowComprehensive;

  @NonNull
  public final ImageView ivFilterArrowPrice;

  @NonNull
  public final ImageView ivLightDesignArrow;

  @NonNull
  public final ImageView ivTabArrowProduct;

  @NonNull
  public final LinearLayout llFilterTabProduct;

  @NonNull
  public final LinearLayout llLightDesignTabCat;

  @NonNull
  public final LinearLayout llSampleDrawCat;

  @NonNull
  public final LinearLayout llSampleTabColor;

  @NonNull
  public final LinearLayout llSampleTabPrice;

  @NonNull
  public final LinearLayout llSampleTabSort;

  /**
   * Not a separate child: bind casts the root view itself into this field, so rootContainer and
   * getRoot refer to one object.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvLightDesignTabTxt;

  @NonNull
  public final TextView tvSampleDrawCat;

  @NonNull
  public final TextView tvSampleFilterColor;

  @NonNull
  public final TextView tvSampleTabPriceTxt;

  @NonNull
  public final TextView tvSampleTabSortTxt;

  @NonNull
  public final TextView tvTabProduct;

  /**
   * Private so that bind is the only way in, which guarantees each argument was found in the view
   * tree before it is stored.
   */
  private TabNewSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivColorTab, @NonNull ImageView ivFilterArrowColor,
      @NonNull ImageView ivFilterArrowComprehensive, @NonNull ImageView ivFilterArrowPrice,
      @NonNull ImageView ivLightDesignArrow, @NonNull ImageView ivTabArrowProduct,
      @NonNull LinearLayout llFilterTabProduct, @NonNull LinearLayout llLightDesignTabCat,
      @NonNull LinearLayout llSampleDrawCat, @NonNull LinearLayout llSampleTabColor,
      @NonNull LinearLayout llSampleTabPrice, @NonNull LinearLayout llSampleTabSort,
      @NonNull LinearLayout rootContainer, @NonNull TextView tvLightDesignTabTxt,
      @NonNull TextView tvSampleDrawCat, @NonNull TextView tvSampleFilterColor,
      @NonNull TextView tvSampleTabPriceTxt, @NonNull TextView tvSampleTabSortTxt,
      @NonNull TextView tvTabProduct) {
    this.rootView = rootView;
    this.ivColorTab = ivColorTab;
    this.ivFilterArrowColor = ivFilterArrowColor;
    this.ivFilterArrowComprehensive = ivFilterArrowComprehensive;
    this.ivFilterArrowPrice = ivFilterArrowPrice;
    this.ivLightDesignArrow = ivLightDesignArrow;
    this.ivTabArrowProduct = ivTabArrowProduct;
    this.llFilterTabProduct = llFilterTabProduct;
    this.llLightDesignTabCat = llLightDesignTabCat;
    this.llSampleDrawCat = llSampleDrawCat;
    this.llSampleTabColor = llSampleTabColor;
    this.llSampleTabPrice = llSampleTabPrice;
    this.llSampleTabSort = llSampleTabSort;
    this.rootContainer = rootContainer;
    this.tvLightDesignTabTxt = tvLightDesignTabTxt;
    this.tvSampleDrawCat = tvSampleDrawCat;
    this.tvSampleFilterColor = tvSampleFilterColor;
    this.tvSampleTabPriceTxt = tvSampleTabPriceTxt;
    this.tvSampleTabSortTxt = tvSampleTabSortTxt;
    this.tvTabProduct = tvTabProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attaching, so the root's layout
   * params from the XML are not resolved against any container.
   */
  @NonNull
  public static TabNewSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabNewSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be built from it, while attaching is forced off
    // here; the optional addView below does the attaching, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(LayoutRes.tab_new_search_filter, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabNewSearchFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the one that failed,
    // which the message below reports.
    int id;
    // Each lookup either succeeds and falls through to the next, or breaks out of this labeled
    // block; only a full pass reaches the return inside it.
    missingId: {
      id = ResourceIds.iv_color_tab;
      // findChildViewById searches beneath rootView. For example, if this first lookup returns
      // null, id is iv_color_tab when control leaves the block and none of the later lookups run.
      RoundImageView ivColorTab = ViewBindings.findChildViewById(rootView, id);
      if (ivColorTab == null) {
        break missingId;
      }

      id = ResourceIds.iv_filter_arrow_color;
      ImageView ivFilterArrowColor = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterArrowColor == null) {
        break missingId;
      }

      id = ResourceIds.iv_filter_arrow_comprehensive;
      ImageView ivFilterArrowComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterArrowComprehensive == null) {
        break missingId;
      }

      id = ResourceIds.iv_filter_arrow_price;
      ImageView ivFilterArrowPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterArrowPrice == null) {
        break missingId;
      }

      id = ResourceIds.iv_light_design_arrow;
      ImageView ivLightDesignArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLightDesignArrow == null) {
        break missingId;
      }

      id = ResourceIds.iv_tab_arrow_product;
      ImageView ivTabArrowProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivTabArrowProduct == null) {
        break missingId;
      }

      id = ResourceIds.ll_filter_tab_product;
      LinearLayout llFilterTabProduct = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTabProduct == null) {
        break missingId;
      }

      id = ResourceIds.ll_light_design_tab_cat;
      LinearLayout llLightDesignTabCat = ViewBindings.findChildViewById(rootView, id);
      if (llLightDesignTabCat == null) {
        break missingId;
      }

      id = ResourceIds.ll_sample_draw_cat;
      LinearLayout llSampleDrawCat = ViewBindings.findChildViewById(rootView, id);
      if (llSampleDrawCat == null) {
        break missingId;
      }

      id = ResourceIds.ll_sample_tab_color;
      LinearLayout llSampleTabColor = ViewBindings.findChildViewById(rootView, id);
      if (llSampleTabColor == null) {
        break missingId;
      }

      id = ResourceIds.ll_sample_tab_price;
      LinearLayout llSampleTabPrice = ViewBindings.findChildViewById(rootView, id);
      if (llSampleTabPrice == null) {
        break missingId;
      }

      id = ResourceIds.ll_sample_tab_sort;
      LinearLayout llSampleTabSort = ViewBindings.findChildViewById(rootView, id);
      if (llSampleTabSort == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is reused as rootContainer, so id is left
      // unchanged, and the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ResourceIds.tv_light_design_tab_txt;
      TextView tvLightDesignTabTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvLightDesignTabTxt == null) {
        break missingId;
      }

      id = ResourceIds.tv_sample_draw_cat;
      TextView tvSampleDrawCat = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleDrawCat == null) {
        break missingId;
      }

      id = ResourceIds.tv_sample_filter_color;
      TextView tvSampleFilterColor = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleFilterColor == null) {
        break missingId;
      }

      id = ResourceIds.tv_sample_tab_price_txt;
      TextView tvSampleTabPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleTabPriceTxt == null) {
        break missingId;
      }

      id = ResourceIds.tv_sample_tab_sort_txt;
      TextView tvSampleTabSortTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleTabSortTxt == null) {
        break missingId;
      }

      id = ResourceIds.tv_tab_product;
      TextView tvTabProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTabProduct == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again to LinearLayout
      // for the private rootView field.
      return new TabNewSearchFilterBinding((LinearLayout) rootView, ivColorTab, ivFilterArrowColor,
          ivFilterArrowComprehensive, ivFilterArrowPrice, ivLightDesignArrow, ivTabArrowProduct,
          llFilterTabProduct, llLightDesignTabCat, llSampleDrawCat, llSampleTabColor,
          llSampleTabPrice, llSampleTabSort, rootContainer, tvLightDesignTabTxt, tvSampleDrawCat,
          tvSampleFilterColor, tvSampleTabPriceTxt, tvSampleTabSortTxt, tvTabProduct);
    }
    // Turns the failing numeric id into its resource name in package:type/entry form, for example
    // ending in id/tv_tab_product if the last lookup failed, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding; binding a view tree that lacks any of these
    // ids fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
