/*
 * Wraps the item_ai_text_detail_try_this layout, whose root is itself a single TextView, so the
 * binding holds just that view and does no child lookups.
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

public final class ItemAiTextDetailTryThisBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private ItemAiTextDetailTryThisBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemAiTextDetailTryThisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextDetailTryThisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params. A true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.item_ai_text_detail_try_this, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextDetailTryThisBinding bind(@NonNull View rootView) {
    // This check fails with a named exception before the cast. The cast would throw
    // ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAiTextDetailTryThisBinding((TextView) rootView);
  }
}
