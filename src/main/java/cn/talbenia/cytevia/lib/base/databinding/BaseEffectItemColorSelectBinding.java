/*
 * Binds the base_effect_item_color_select layout, a FrameLayout root with an ImageView and a plain
 * View, to typed fields. inflate creates the tree, adds it to a parent when asked, and hands it to
 * bind. bind requires both ids and throws naming the first one missing.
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

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseEffectItemColorSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from iv_selected; the field name differs from the id.
   */
  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final View viewBgColor;

  private BaseEffectItemColorSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView selectedIcon, @NonNull View viewBgColor) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.viewBgColor = viewBgColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEffectItemColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params unless attachToParent is true, in which case the root
   * is added to it and parent must be non-null.
   */
  @NonNull
  public static BaseEffectItemColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_effect_item_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEffectItemColorSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // iv_selected is checked first, so it is the id reported if both views are absent.
    missingId: {
      id = IdRes.iv_selected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = IdRes.view_bg_color;
      View viewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColor == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new BaseEffectItemColorSelectBinding((FrameLayout) rootView, selectedIcon,
          viewBgColor);
    }
    // Reached only through a break, so id holds the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
