/*
 * Binds the base_ld_item_color_select_recent_use layout, a RelativeLayout root containing a
 * RecyclerView under rv_recent_colors. inflate loads the layout before calling bind. bind reuses
 * the root as the container field, then fetches the RecyclerView and throws if it is absent.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import res.ViewIds;

/**
 * 色盘上的最近使用颜色
 */
public final class BaseLdItemColorSelectRecentUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView, published as a field.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView rvRecentColors;

  private BaseLdItemColorSelectRecentUseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView rvRecentColors) {
    this.rootView = rootView;
    this.container = container;
    this.rvRecentColors = rvRecentColors;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLdItemColorSelectRecentUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView rather than by the inflater, so bind always receives the
   * inflated root itself, never the parent.
   */
  @NonNull
  public static BaseLdItemColorSelectRecentUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_ld_item_color_select_recent_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLdItemColorSelectRecentUseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById only searches below the root; a root
      // that is not a RelativeLayout fails here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.rv_recent_colors;
      RecyclerView rvRecentColors = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentColors == null) {
        break missingId;
      }

      return new BaseLdItemColorSelectRecentUseBinding((RelativeLayout) rootView, container,
          rvRecentColors);
    }
    // rv_recent_colors is the only id that can fail, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
