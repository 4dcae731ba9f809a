/*
 * Binds a color filter item: a RelativeLayout root, a CircleImageView found by circle_item and an
 * ImageView found by iv_selected. inflate creates the tree and bind resolves both children before
 * the private constructor runs, so no binding exists with a null field.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.CircleImageView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class SearchItemColorFilterNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CircleImageView, so the view with id circle_item must be of that type or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView circleItem;

  @NonNull
  public final ImageView ivSelected;

  private SearchItemColorFilterNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView circleItem, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.circleItem = circleItem;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemColorFilterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemColorFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.search_item_color_filter_new, parent, false);
    // Attaching requires a non-null parent; the one-argument inflate never attempts it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemColorFilterNewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // circle_item is checked before iv_selected, so a layout lacking both reports circle_item.
    missingId: {
      id = ResourceIds.circle_item;
      CircleImageView circleItem = ViewBindings.findChildViewById(rootView, id);
      if (circleItem == null) {
        break missingId;
      }

      id = ResourceIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      return new SearchItemColorFilterNewBinding((RelativeLayout) rootView, circleItem, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
