/*
 * Wraps the verify-code layout and exposes a submit button, a SquarePinField for entering the code
 * and two text views, under tv_count_down and tv_phone_num_indicator. The inflate methods defer to
 * bind, which looks up the four children in order and constructs the binding only when all are
 * present. The first absent child stops the search and raises an exception naming its id. getRoot
 * returns the root LinearLayout.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poovam.pinedittextfield.SquarePinField;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final SquarePinField pinField;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView phoneNumIndicatorText;

  private FragmentVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull Button submitButton,
      @NonNull SquarePinField pinField, @NonNull TextView countDownText,
      @NonNull TextView phoneNumIndicatorText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.pinField = pinField;
    this.countDownText = countDownText;
    this.phoneNumIndicatorText = phoneNumIndicatorText;
  }

  /**
   * The layout is inflated unattached; a non-null parent only supplies layout parameters unless
   * attachToParent asks for an explicit addView.
   */
  public static FragmentVerifyCodeBinding inflateAttached(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutRes.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path names the one that failed. If btn_submit and
    // spf_code resolve but tv_count_down does not, the message names tv_count_down and
    // tv_phone_num_indicator is never searched.
    missingId: {
      id = ResourceIds.btn_submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.spf_code;
      // Assigned as SquarePinField from the pinedittextfield library, so a different widget class
      // under spf_code throws ClassCastException here.
      SquarePinField pinField = ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = ResourceIds.tv_count_down;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = ResourceIds.tv_phone_num_indicator;
      TextView phoneNumIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumIndicatorText == null) {
        break missingId;
      }

      // Built only after all four null checks pass. The root must be a LinearLayout for the cast
      // to succeed.
      return new FragmentVerifyCodeBinding((LinearLayout) rootView, submitButton, pinField,
          countDownText, phoneNumIndicatorText);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, attachToParent must be false, since the attach branch calls addView on
    // the parent.
    return inflateAttached(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
