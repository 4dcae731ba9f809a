/*
 * Wraps the item_adjust_effects layout, a LinearLayout root holding a ColorSeekBar, a
 * MagicProgress and a text view. inflate can attach the root to a parent, and bind finds the three
 * children by id in order, returning a binding or throwing for the first one absent. The mp_filter
 * id is also looked up by FragmentFilterMeisheBinding. Each lookup is confined to the given root,
 * so each binding finds only views under its own root.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.meishe.view.ColorSeekBar;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.MagicProgress;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ItemAdjustEffectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorSeekBar adjustSeekBar;

  @NonNull
  public final MagicProgress filterProgress;

  @NonNull
  public final TextView typeName;

  private ItemAdjustEffectsBinding(@NonNull LinearLayout rootView,
      @NonNull ColorSeekBar adjustSeekBar, @NonNull MagicProgress filterProgress,
      @NonNull TextView typeName) {
    this.rootView = rootView;
    this.adjustSeekBar = adjustSeekBar;
    this.filterProgress = filterProgress;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdjustEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The root is added to it afterwards,
   * and only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ItemAdjustEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_adjust_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdjustEffectsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    // If cbb_adjust is found but mp_filter is not, the break leaves id at mp_filter and type_name
    // is not searched.
    missingId: {
      id = ViewIds.cbb_adjust;
      ColorSeekBar adjustSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekBar == null) {
        break missingId;
      }

      id = ViewIds.mp_filter;
      MagicProgress filterProgress = ViewBindings.findChildViewById(rootView, id);
      if (filterProgress == null) {
        break missingId;
      }

      id = ViewIds.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemAdjustEffectsBinding((LinearLayout) rootView, adjustSeekBar, filterProgress,
          typeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
