/*
 * Binds a layout consisting of one RadioButton as its root, so the binding holds nothing but that
 * view. inflate and inflateWithParent inflate it, and bind null-checks and casts it.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class BaseViewRadioRectTwoBinding implements ViewBinding {
  private final RadioButton rootView;

  private BaseViewRadioRectTwoBinding(RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  public static BaseViewRadioRectTwoBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToParent) {
    // Inflated without attaching so addView below controls attachment; viewGroup must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.base_view_radio_rect_two,viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return BaseViewRadioRectTwoBinding.bind(root);
  }

  @NonNull
  public static BaseViewRadioRectTwoBinding bind(@NonNull View rootView) {
    // Runs despite @NonNull, which is only a compile-time hint, and names the parameter in the
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for a root of any other type.
    return new BaseViewRadioRectTwoBinding((RadioButton) rootView);
  }

  @NonNull
  public static BaseViewRadioRectTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }


}
