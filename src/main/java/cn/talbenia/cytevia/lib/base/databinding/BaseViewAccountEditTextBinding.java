/*
 * Holds references to the views of an inflated account input row: a LinearLayout root containing
 * an edit text and a clear icon. The inflate overloads create the tree and pass it to bind. bind
 * finds the two children by id and then exposes the root a second time as container. A returned
 * holder therefore has etContent and ivClear present, and container and getRoot return the same
 * object.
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

public final class BaseViewAccountEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout container;

  private BaseViewAccountEditTextBinding(@NonNull LinearLayout rootView,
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
  public static BaseViewAccountEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewAccountEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the base_view_account_edit_text layout is inflated here. The phone variant uses its own
    // layout but the same child ids.
    View root = inflater.inflate(LayoutIds.base_view_account_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewAccountEditTextBinding bind(@NonNull View rootView) {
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

      // container is not looked up by id; it is the root itself. It can never be reported missing,
      // and it refers to the same LinearLayout that getRoot returns.
      LinearLayout container = (LinearLayout) rootView;

      return new BaseViewAccountEditTextBinding((LinearLayout) rootView, etContent, ivClear,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
