/*
 * Wraps the reset-password email-success layout, rooted in a RelativeLayout, and exposes a confirm
 * button, an email text view and a nested title bar binding. Both inflate methods route through
 * bind, which finds the three children by id in order. It turns the title bar view into a
 * ViewAccountTitleBarBinding before constructing the result. A missing child raises an exception
 * naming its id.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentResetPasswordEmailSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ViewAccountTitleBarBinding titleBar;

  private FragmentResetPasswordEmailSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView emailText,
      @NonNull ViewAccountTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.emailText = emailText;
    this.titleBar = titleBar;
  }

  /**
   * Inflates unattached and then adds the view to the parent by hand only when attachToParent is
   * true, so a non-null parent only contributes layout parameters.
   */
  public static FragmentResetPasswordEmailSuccessBinding inflateAttached(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutRes.fragment_reset_password_email_success, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentResetPasswordEmailSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error path can report it. For example, a missing
    // tv_email stops the search before view_title_bar is examined, and the message names tv_email.
    missingId: {
      id = ResourceIds.btn_ok;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.tv_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = ResourceIds.view_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Reached only with a non-null title bar view; failures inside the nested bind propagate
      // unchanged.
      ViewAccountTitleBarBinding binding_titleBar = ViewAccountTitleBarBinding.bind(titleBar);

      // The root view must be a RelativeLayout, since any other class makes this cast throw.
      return new FragmentResetPasswordEmailSuccessBinding((RelativeLayout) rootView, confirmButton,
          emailText, binding_titleBar);
    }
    // Converts the failing numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentResetPasswordEmailSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no layout parameters and requires attachToParent to stay false.
    return inflateAttached(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
