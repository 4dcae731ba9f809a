/*
 * Binds the small hint dialog layout, a LinearLayout root with a single required close ImageView.
 * inflate produces the tree, and bind checks for iv_close, then returns a binding or throws with
 * that id's resource name.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res2.ViewIds;

public final class FragmentDialogBuyDigitalHumanTimeHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The only child reference the binding keeps; anything else in the layout must be reached
   * through getRoot().
   */
  @NonNull
  public final ImageView close;

  private FragmentDialogBuyDigitalHumanTimeHintBinding(@NonNull LinearLayout root,
      @NonNull ImageView close) {
    this.root = root;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches with addView only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(Layouts.fragment_dialog_buy_digital_human_time_hint, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeHintBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentDialogBuyDigitalHumanTimeHintBinding((LinearLayout) rootView, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
