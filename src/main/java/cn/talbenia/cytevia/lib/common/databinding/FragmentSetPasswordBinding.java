/*
 * Wraps the set-password layout and exposes its register button and password input as non-null
 * fields. Both inflate methods route through bind. bind finds btn_register and then caet_password,
 * builds the binding only if both are present, and otherwise throws with the missing id's resource
 * name. getRoot returns the root LinearLayout.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.CommonPasswordEditText;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final CommonPasswordEditText passwordInput;

  private FragmentSetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button registerButton, @NonNull CommonPasswordEditText passwordInput) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.passwordInput = passwordInput;
  }

  /**
   * The layout is inflated unattached; when attachToParent is true the parent receives it through
   * addView before binding.
   */
  public static FragmentSetPasswordBinding inflateAttached(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutRes.fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // If btn_register is missing, the break fires with id still set to it and caet_password is
    // never looked up. If only caet_password is missing, id has already been reassigned and the
    // message names caet_password.
    missingId: {
      id = ResourceIds.btn_register;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = ResourceIds.caet_password;
      CommonPasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSetPasswordBinding((LinearLayout) rootView, registerButton, passwordInput);
    }
    // Builds the error message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, attachToParent must remain false, since the attach branch calls addView
    // on the parent.
    return inflateAttached(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
