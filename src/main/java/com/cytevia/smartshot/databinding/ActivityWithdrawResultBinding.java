/*
 * Wraps the withdraw result layout from LayoutRes.activity_withdraw_result. It has a LinearLayout
 * root holding a text editor, a back icon, copy and create-script labels, and a LoadingView from
 * the shared widget library. inflate builds the tree, and bind resolves the five views by id,
 * throwing NullPointerException with the resource name of the first one missing.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.LayoutRes;

public final class ActivityWithdrawResultBinding implements ViewBinding {
  private final LinearLayout root;

  @NonNull
  public final EditText textContent;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView createScriptText;

  /**
   * The view found under its id must be a LoadingView or subclass, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final LoadingView loadingView;

  private ActivityWithdrawResultBinding(@NonNull LinearLayout root, @NonNull EditText textContent,
      @NonNull ImageView backIcon, @NonNull TextView copyText, @NonNull TextView createScriptText,
      @NonNull LoadingView loadingView) {
    this.root = root;
    this.textContent = textContent;
    this.backIcon = backIcon;
    this.copyText = copyText;
    this.createScriptText = createScriptText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attaching is deferred. parent, if
    // given, provides layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.activity_withdraw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // et_text_content is also used by the text-withdraw layout. Lookups here search only this
      // rootView's children, so a view from another inflated tree is never picked up.
      id = ViewIds.et_text_content;
      EditText textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = ViewIds.iv_withdraw_result_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_copy_text;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = ViewIds.tv_create_script;
      TextView createScriptText = ViewBindings.findChildViewById(rootView, id);
      if (createScriptText == null) {
        break missingId;
      }

      id = ViewIds.withdraw_result_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout happens only after all five lookups succeed, so a wrong
      // root type surfaces here as ClassCastException.
      return new ActivityWithdrawResultBinding((LinearLayout) rootView, textContent, backIcon,
          copyText, createScriptText, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
