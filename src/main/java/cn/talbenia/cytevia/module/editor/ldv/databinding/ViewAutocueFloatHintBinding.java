/*
 * Binds a layout whose root is itself a TextView, so bind does no child lookup and has no
 * missing-id path: it checks for null and casts, and root and hintText end up as the same object.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res2.LayoutRes;

public final class ViewAutocueFloatHintBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView hintText;

  private ViewAutocueFloatHintBinding(@NonNull TextView root, @NonNull TextView hintText) {
    this.root = root;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ViewAutocueFloatHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ViewAutocueFloatHintBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View viewRoot = inflater.inflate(LayoutRes.view_autocue_float_hint, parent, false);
    if (attachToParent) {
      parent.addView(viewRoot);
    }
    return bind(viewRoot);
  }

  @NonNull
  public static ViewAutocueFloatHintBinding bind(@NonNull View rootView) {
    // Casting null to TextView would succeed, so without this check a null rootView would yield a
    // binding whose fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView hintText = (TextView) rootView;

    // Both fields get the same reference, so changes made through hintText or through getRoot
    // affect one view.
    return new ViewAutocueFloatHintBinding((TextView) rootView, hintText);
  }
}
