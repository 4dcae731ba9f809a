/*
 * Binds a layout whose root is itself a RadioButton, so there are no children to look up and
 * getRoot is the only accessor. bind just null-checks and casts the view it is given.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class BaseViewRadioButtonBinding implements ViewBinding {
  private final RadioButton rootView;

  private BaseViewRadioButtonBinding(RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  public static BaseViewRadioButtonBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_view_radio_button,viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return BaseViewRadioButtonBinding.bind(root);
  }

  @NonNull
  public static BaseViewRadioButtonBinding bind(@NonNull View rootView) {
    // Fails with a named NullPointerException even though the parameter is annotated @NonNull,
    // since that annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new BaseViewRadioButtonBinding((RadioButton) rootView);
  }

  @NonNull
  public static BaseViewRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }


}
