/*
 * Wraps the phone verify-code login layout and exposes five non-null fields: a login button, a
 * back icon, a password-login text and two custom input widgets. Both inflate paths end in bind,
 * which finds the children by id in a fixed order. It builds the binding only if all five are
 * present and otherwise throws with the resource name of the first missing id. getRoot returns the
 * root LinearLayout.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.CommonPhoneEditText;
import cn.talbenia.cytevia.lib.base.widget.VerifySmsCodeEditText;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentPhoneVerifyCodeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final CommonPhoneEditText verifyCodeInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView loginByPwdText;

  @NonNull
  public final VerifySmsCodeEditText smsCodeInput;

  private FragmentPhoneVerifyCodeLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button loginButton, @NonNull CommonPhoneEditText verifyCodeInput,
      @NonNull ImageView backIcon, @NonNull TextView loginByPwdText,
      @NonNull VerifySmsCodeEditText smsCodeInput) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.verifyCodeInput = verifyCodeInput;
    this.backIcon = backIcon;
    this.loginByPwdText = loginByPwdText;
    this.smsCodeInput = smsCodeInput;
  }

  /**
   * Inflates without attaching, so a non-null parent only provides layout parameters, then calls
   * addView itself when attachToParent is true before binding.
   */
  public static FragmentPhoneVerifyCodeLoginBinding inflateAttached(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutRes.fragment_phone_verify_code_login, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentPhoneVerifyCodeLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path below reports the one that failed. If
    // btn_login and caet_verify_code resolve but iv_back does not, the break fires with id equal
    // to iv_back, and tv_login_by_pwd and vcet_get_sms_code are never searched.
    missingId: {
      id = ResourceIds.btn_login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ResourceIds.caet_verify_code;
      // The generic result is assigned to CommonPhoneEditText, so a view of another class under
      // caet_verify_code throws ClassCastException here instead of reaching the null check.
      CommonPhoneEditText verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_login_by_pwd;
      TextView loginByPwdText = ViewBindings.findChildViewById(rootView, id);
      if (loginByPwdText == null) {
        break missingId;
      }

      id = ResourceIds.vcet_get_sms_code;
      VerifySmsCodeEditText smsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInput == null) {
        break missingId;
      }

      // Runs only after all five non-null checks pass. The root must be a LinearLayout or the cast
      // throws.
      return new FragmentPhoneVerifyCodeLoginBinding((LinearLayout) rootView, loginButton,
          verifyCodeInput, backIcon, loginByPwdText, smsCodeInput);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPhoneVerifyCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so attachToParent has to be false here; the attach branch would otherwise
    // call addView on null.
    return inflateAttached(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
