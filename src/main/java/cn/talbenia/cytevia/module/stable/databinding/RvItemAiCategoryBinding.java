/*
 * Binds the rv_item_ai_category layout, whose root is a lone TextView. That view is exposed both
 * through getRoot and through the public categoryText field.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resource2.LayoutIds;

public final class RvItemAiCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Refers to the same TextView as root, not a separate child.
   */
  public final TextView categoryText;

  private RvItemAiCategoryBinding(@NonNull TextView root, @NonNull TextView categoryText) {
    this.root = root;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static RvItemAiCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAiCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.rv_item_ai_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAiCategoryBinding bind(@NonNull View rootView) {
    // Fails with a named exception before the casts below run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast twice to the same TextView, and the cast throws ClassCastException if the
    // layout root has another type.
    TextView categoryText = (TextView) rootView;
    return new RvItemAiCategoryBinding((TextView) rootView, categoryText);
  }
}
