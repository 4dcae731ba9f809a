/*
 * Holds references to the views of an inflated phone-number input row, built the same way as the
 * plain account edit text but from its own layout resource. The inflate overloads produce the tree
 * and bind resolves etContent and ivClear by id. bind reuses the root view as container rather
 * than searching for it. An exception naming the first absent id is thrown instead of returning a
 * partly filled holder.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseViewAccountPhoneEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout container;

  private BaseViewAccountPhoneEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivClear, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClear = ivClear;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewAccountPhoneEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewAccountPhoneEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Changing this layout's child ids requires matching changes in bind, which expects et_content
    // and iv_clear. A mismatch surfaces only at runtime, as the exception below.
    View root = inflater.inflate(LayoutIds.base_view_account_phone_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewAccountPhoneEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = IdRes.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = IdRes.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Because container is just the cast root, any change to it, such as adding views, also
      // changes what getRoot returns.
      LinearLayout container = (LinearLayout) rootView;

      return new BaseViewAccountPhoneEditTextBinding((LinearLayout) rootView, etContent, ivClear,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
