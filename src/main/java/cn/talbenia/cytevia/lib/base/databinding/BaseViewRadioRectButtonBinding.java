/*
 * Binds a layout whose single view is a RadioButton at the root, with no child lookups. Every
 * inflate path funnels into bind, which only null-checks and casts the root.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class BaseViewRadioRectButtonBinding implements ViewBinding {
  private final RadioButton rootView;

  private BaseViewRadioRectButtonBinding(RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  public static BaseViewRadioRectButtonBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToParent) {
    // The parent supplies layout params for the button; addView below attaches it only when asked,
    // and then requires a non-null viewGroup.
    View root = inflater.inflate(LayoutIds.base_view_radio_rect_button,viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return BaseViewRadioRectButtonBinding.bind(root);
  }

  @NonNull
  public static BaseViewRadioRectButtonBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so this check gives the failure a
    // clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RadioButton throws ClassCastException here.
    return new BaseViewRadioRectButtonBinding((RadioButton) rootView);
  }

  @NonNull
  public static BaseViewRadioRectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }


}
