/*
 * Binds the base_item_horizontal_bar0 layout, whose LinearLayout root holds a BarItem and a
 * TextView. inflate creates the tree from the layout first. bind then takes the root itself as
 * container, looks up bar and lable among its children, and builds the binding only when both
 * exist. The root is stored twice: as rootView for getRoot and as the public container field.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.horizontalbar.BarItem;

import app.res.LayoutIds;
import res.ViewIds;

/**
 * Base包:item布局
 */
public final class BaseItemHorizontalBar0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BarItem bar;

  @NonNull
  public final TextView lable;

  private BaseItemHorizontalBar0Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull BarItem bar, @NonNull TextView lable) {
    this.rootView = rootView;
    this.container = container;
    this.bar = bar;
    this.lable = lable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemHorizontalBar0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemHorizontalBar0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_item_horizontal_bar0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemHorizontalBar0Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root. A root that is not a LinearLayout throws ClassCastException here, before any id is
      // checked.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.bar;
      BarItem bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = ViewIds.lable;
      TextView lable = ViewBindings.findChildViewById(rootView, id);
      if (lable == null) {
        break missingId;
      }

      return new BaseItemHorizontalBar0Binding((LinearLayout) rootView, container, bar, lable);
    }
    // Reached only when bar or lable is missing; id holds the one that failed, with bar taking
    // precedence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
