/*
 * Binds the SMS-code input row: a LinearLayout root holding an EditText and a TextView. bind finds
 * et_verify_content, aliases the root as container, then finds tv_get_verify_code. It builds the
 * binding only when both children exist.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseViewVerifySmsCodeEditTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etVerifyContent;

  /**
   * The root itself, the same object getRoot returns.
   */
  public final LinearLayout container;

  public final TextView tvGetVerifyCode;

  private BaseViewVerifySmsCodeEditTextBinding(LinearLayout rootView, EditText etVerifyContent,
      LinearLayout container, TextView tvGetVerifyCode) {
    this.rootView = rootView;
    this.etVerifyContent = etVerifyContent;
    this.container = container;
    this.tvGetVerifyCode = tvGetVerifyCode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BaseViewVerifySmsCodeEditTextBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_view_verify_sms_code_edit_text,viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return BaseViewVerifySmsCodeEditTextBinding.bind(root);
  }

  @NonNull
  public static BaseViewVerifySmsCodeEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.et_verify_content;
      EditText etVerifyContent = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after
      // et_verify_content was found.
      LinearLayout container = (LinearLayout) rootView;

      id = IdRes.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      return new BaseViewVerifySmsCodeEditTextBinding((LinearLayout) rootView, etVerifyContent,
          container, tvGetVerifyCode);
    }
    // id names et_verify_content or tv_get_verify_code, whichever lookup returned null; the
    // missing-view path never reports the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewVerifySmsCodeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached and without parent-derived layout params.
    return inflateWithParent(inflater, null, false);
  }


}
