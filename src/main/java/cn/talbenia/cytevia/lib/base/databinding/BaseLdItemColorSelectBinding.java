/*
 * Binds the base_ld_item_color_select layout, a FrameLayout holding an ImageView under iv_selected
 * and a plain View under view_bg_color. The inflate overloads create the tree and call bind. bind
 * fetches both children and throws, naming the first missing one.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import res.ViewIds;

/**
 * getRoot and bind use FrameLayout, so the layout's root must be a FrameLayout or the cast in bind
 * fails.
 */
public final class BaseLdItemColorSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Declared as View, so whatever view class the layout places under view_bg_color is accepted.
   */
  @NonNull
  public final View viewBgColor;

  private BaseLdItemColorSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSelected, @NonNull View viewBgColor) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.viewBgColor = viewBgColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLdItemColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLdItemColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_ld_item_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLdItemColorSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_selected is checked first; the labeled block leaves id set to the failing lookup so the
      // throw can name it.
      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.view_bg_color;
      View viewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColor == null) {
        break missingId;
      }

      return new BaseLdItemColorSelectBinding((FrameLayout) rootView, ivSelected, viewBgColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
