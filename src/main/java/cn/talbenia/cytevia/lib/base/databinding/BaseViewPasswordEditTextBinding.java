/*
 * Binds the password input layout: a LinearLayout root with an EditText and two ImageViews, each
 * reached through a typed public field. inflate delegates to inflateWithParent, which delegates to
 * bind. bind looks up the three children in a fixed order and stops at the first absent one, so
 * the thrown message names only that id.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseViewPasswordEditTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText editText;

  public final ImageView clearIcon;

  public final ImageView viewPasswordIcon;

  /**
   * Holds the same object as the root returned by getRoot, not a separate child view.
   */
  public final LinearLayout container;

  private BaseViewPasswordEditTextBinding(LinearLayout rootView, EditText editText,
      ImageView clearIcon, ImageView viewPasswordIcon, LinearLayout container) {
    this.rootView = rootView;
    this.editText = editText;
    this.clearIcon = clearIcon;
    this.viewPasswordIcon = viewPasswordIcon;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BaseViewPasswordEditTextBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_view_password_edit_text,viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return BaseViewPasswordEditTextBinding.bind(root);
  }

  @NonNull
  public static BaseViewPasswordEditTextBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, which is the one that failed when control leaves the
    // block by break; e.g. with both iv_clear and iv_view_password absent, the lookups stop at
    // iv_clear and the message names only it.
    missingId: {
      id = IdRes.et_content;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = IdRes.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = IdRes.iv_view_password;
      ImageView viewPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordIcon == null) {
        break missingId;
      }

      // The root doubles as container; a root that is not a LinearLayout fails here with
      // ClassCastException rather than the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      return new BaseViewPasswordEditTextBinding((LinearLayout) rootView, editText, clearIcon,
          viewPasswordIcon, container);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewPasswordEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }


}
