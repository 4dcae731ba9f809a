/*
 * Wraps the password-login layout: a user-name field with a delete icon, a password field, a login
 * button, a forget-password text, a panel layout and a nested title bar. bind resolves the seven
 * children by id in order. The first six are stored as found, and the title bar's view is first
 * turned into its own ViewAccountTitleBarBinding. If any lookup returns null, bind throws an
 * exception naming that id and builds no binding. The inflate methods only inflate the layout and
 * defer to bind, and getRoot returns the root LinearLayout.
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

import cn.talbenia.cytevia.lib.base.widget.CommonPasswordEditText;
import cn.talbenia.cytevia.lib.base.widget.EmailAutoCompleteTextView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentPwdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonPasswordEditText passwordInput;

  @NonNull
  public final ImageView deleteUserNameIcon;

  @NonNull
  public final LinearLayout detailPanelLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EmailAutoCompleteTextView loginUserNameInput;

  @NonNull
  public final TextView forgetPwdText;

  /**
   * Holds a nested binding rather than a View, and the raw title bar view is not kept in any field
   * of this class.
   */
  @NonNull
  public final ViewAccountTitleBarBinding titleBar;

  private FragmentPwdLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CommonPasswordEditText passwordInput, @NonNull ImageView deleteUserNameIcon,
      @NonNull LinearLayout detailPanelLayout, @NonNull Button loginButton,
      @NonNull EmailAutoCompleteTextView loginUserNameInput, @NonNull TextView forgetPwdText,
      @NonNull ViewAccountTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.deleteUserNameIcon = deleteUserNameIcon;
    this.detailPanelLayout = detailPanelLayout;
    this.loginButton = loginButton;
    this.loginUserNameInput = loginUserNameInput;
    this.forgetPwdText = forgetPwdText;
    this.titleBar = titleBar;
  }

  /**
   * Inflation never attaches on its own; a non-null parent only shapes layout parameters, and the
   * view is added afterwards only when attachToParent is true.
   */
  public static FragmentPwdLoginBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(LayoutRes.fragment_pwd_login, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentPwdLoginBinding bind(@NonNull View rootView) {
    int id;
    // The label gives all seven lookups one exit that reports the current id. For example, if the
    // first four ids resolve but login_user_name does not, the message names login_user_name, and
    // tv_forget_pwd and view_title_bar are never examined.
    missingId: {
      id = ResourceIds.caet_password;
      CommonPasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ResourceIds.delete_login_user_name;
      ImageView deleteUserNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserNameIcon == null) {
        break missingId;
      }

      id = ResourceIds.detail_panel_layout;
      LinearLayout detailPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailPanelLayout == null) {
        break missingId;
      }

      id = ResourceIds.login_btn;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ResourceIds.login_user_name;
      EmailAutoCompleteTextView loginUserNameInput = ViewBindings.findChildViewById(rootView, id);
      if (loginUserNameInput == null) {
        break missingId;
      }

      id = ResourceIds.tv_forget_pwd;
      TextView forgetPwdText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdText == null) {
        break missingId;
      }

      id = ResourceIds.view_title_bar;
      // Typed as a plain View because it is only passed to the nested bind below. It is not stored
      // directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so this path never hands null to
      // ViewAccountTitleBarBinding.bind. Any exception it throws passes out of this method
      // uncaught.
      ViewAccountTitleBarBinding binding_titleBar = ViewAccountTitleBarBinding.bind(titleBar);

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new FragmentPwdLoginBinding((LinearLayout) rootView, passwordInput, deleteUserNameIcon,
          detailPanelLayout, loginButton, loginUserNameInput, forgetPwdText, binding_titleBar);
    }
    // Maps the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must stay false, because the attach branch
    // dereferences the parent.
    return inflateAttached(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
