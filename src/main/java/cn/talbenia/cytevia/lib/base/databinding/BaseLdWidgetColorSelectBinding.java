/*
 * Binds the base_ld_widget_color_select layout, a LinearLayout root with a single RecyclerView
 * under rv_colors. The inflate overloads load the layout and call bind. bind returns the binding,
 * or throws naming rv_colors when that view is missing.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import res.ViewIds;

/**
 * 色盘
 */
public final class BaseLdWidgetColorSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a descendant of the root; findChildViewById does not match the root's own id.
   */
  @NonNull
  public final RecyclerView rvColors;

  private BaseLdWidgetColorSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvColors) {
    this.rootView = rootView;
    this.rvColors = rvColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for inflate with a null parent and no attaching.
   */
  @NonNull
  public static BaseLdWidgetColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLdWidgetColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_ld_widget_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLdWidgetColorSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      return new BaseLdWidgetColorSelectBinding((LinearLayout) rootView, rvColors);
    }
    // rv_colors is the only id checked, so reaching this line means it was absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
