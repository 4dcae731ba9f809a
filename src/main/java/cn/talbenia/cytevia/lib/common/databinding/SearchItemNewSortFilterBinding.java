/*
 * Binds a sort filter item made of a LinearLayout root, an ImageView found by iv_line and a
 * TextView found by tv_sample_filter_item. The inflate overloads create the views and pass them to
 * bind. bind finds both children in that order and throws naming the first missing id instead of
 * returning a partial binding.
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

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class SearchItemNewSortFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvSampleFilterItem;

  /**
   * Reachable only from bind, after both lookups returned non-null views.
   */
  private SearchItemNewSortFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
      @NonNull TextView tvSampleFilterItem) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvSampleFilterItem = tvSampleFilterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemNewSortFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemNewSortFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tv_sample_filter_item id also appears in the price filter binding; each binding searches
    // only under its own root, so the two do not collide.
    View root = inflater.inflate(LayoutRes.search_item_new_sort_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemNewSortFilterBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = ResourceIds.tv_sample_filter_item;
      TextView tvSampleFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleFilterItem == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last step; a root of another type throws
      // ClassCastException here.
      return new SearchItemNewSortFilterBinding((LinearLayout) rootView, ivLine, tvSampleFilterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
