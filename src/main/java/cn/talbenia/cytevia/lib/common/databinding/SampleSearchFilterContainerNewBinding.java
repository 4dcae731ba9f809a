/*
 * Binds a RelativeLayout root holding a GridView, four RecyclerViews and a LinearLayout. bind
 * looks the children up in order and stops at the first missing id to throw a NullPointerException
 * naming it. When all are found, the private constructor stores them in final fields. The root is
 * stored twice, as the private rootView returned by getRoot and as the public field container, so
 * callers can reach it either way.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class SampleSearchFilterContainerNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridColor;

  @NonNull
  public final RecyclerView gridPrice;

  @NonNull
  public final RecyclerView listSort;

  /**
   * Not a child lookup: it is the same object as rootView, cast in bind, so changes made through
   * container affect the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final LinearLayout searchTabSelectList;

  @NonNull
  public final RecyclerView videoGridCat;

  /**
   * Takes rootView and container separately even though bind passes the same view for both.
   */
  private SampleSearchFilterContainerNewBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridColor, @NonNull RecyclerView gridPrice, @NonNull RecyclerView listSort,
      @NonNull RelativeLayout container, @NonNull RecyclerView rvProduct,
      @NonNull LinearLayout searchTabSelectList, @NonNull RecyclerView videoGridCat) {
    this.rootView = rootView;
    this.gridColor = gridColor;
    this.gridPrice = gridPrice;
    this.listSort = listSort;
    this.container = container;
    this.rvProduct = rvProduct;
    this.searchTabSelectList = searchTabSelectList;
    this.videoGridCat = videoGridCat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleSearchFilterContainerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleSearchFilterContainerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the layout's top view, not parent, because attachToRoot is false.
    View root = inflater.inflate(LayoutRes.sample_search_filter_container_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleSearchFilterContainerNewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.grid_color;
      GridView gridColor = ViewBindings.findChildViewById(rootView, id);
      if (gridColor == null) {
        break missingId;
      }

      id = ResourceIds.grid_price;
      RecyclerView gridPrice = ViewBindings.findChildViewById(rootView, id);
      if (gridPrice == null) {
        break missingId;
      }

      id = ResourceIds.list_sort;
      RecyclerView listSort = ViewBindings.findChildViewById(rootView, id);
      if (listSort == null) {
        break missingId;
      }

      // The root doubles as container, so there is no id to find. This cast runs mid-sequence,
      // after grid_color, grid_price and list_sort are found but before rv_product. A root of the
      // wrong type therefore throws ClassCastException before the remaining children are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ResourceIds.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = ResourceIds.search_tab_select_list;
      LinearLayout searchTabSelectList = ViewBindings.findChildViewById(rootView, id);
      if (searchTabSelectList == null) {
        break missingId;
      }

      id = ResourceIds.video_grid_cat;
      RecyclerView videoGridCat = ViewBindings.findChildViewById(rootView, id);
      if (videoGridCat == null) {
        break missingId;
      }

      // rootView is cast a second time here, which succeeds whenever the earlier cast did.
      return new SampleSearchFilterContainerNewBinding((RelativeLayout) rootView, gridColor,
          gridPrice, listSort, container, rvProduct, searchTabSelectList, videoGridCat);
    }
    // For example, if only search_tab_select_list is missing, four lookups and the container cast
    // pass and the message names search_tab_select_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
