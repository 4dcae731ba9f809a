/*
 * Binds the base_item_horizontal_bar1 layout in the same shape as the bar0 binding: a LinearLayout
 * root exposed both as rootView and as container, plus a BarItem under bar and a TextView under
 * lable. inflate loads that layout and calls bind. bind resolves the two children in order and
 * throws on the first one absent.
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
public final class BaseItemHorizontalBar1Binding implements ViewBinding {
  /**
   * Returned by getRoot; identical to container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BarItem bar;

  @NonNull
  public final TextView lable;

  private BaseItemHorizontalBar1Binding(@NonNull LinearLayout rootView,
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
  public static BaseItemHorizontalBar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false. When attachToParent is true the root is added
   * afterwards with addView, so parent must be non-null in that case.
   */
  @NonNull
  public static BaseItemHorizontalBar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_item_horizontal_bar1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemHorizontalBar1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly rather than searched, because the lookups below see only
      // descendants; a root of another type fails this cast first.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.bar;
      // A null result, meaning no descendant has id bar, sends control to the throw with id still
      // set to ViewIds.bar.
      BarItem bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = ViewIds.lable;
      TextView lable = ViewBindings.findChildViewById(rootView, id);
      if (lable == null) {
        break missingId;
      }

      return new BaseItemHorizontalBar1Binding((LinearLayout) rootView, container, bar, lable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
