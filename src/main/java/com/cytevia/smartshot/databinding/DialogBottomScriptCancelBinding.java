/*
 * Wraps the bottom dialog layout LayoutRes.dialog_bottom_script_cancel, with edit, copy and delete
 * rows, a cancel label and a placeholder view under a LinearLayout root. bind resolves these five
 * ids in a fixed order and builds the binding, or stops at the first absent id and throws
 * NullPointerException with its resource name. inflate creates the tree and always passes it
 * through bind.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.LayoutRes;

public final class DialogBottomScriptCancelBinding implements ViewBinding {
  private final LinearLayout root;

  @NonNull
  public final LinearLayout scriptEditLayout;

  @NonNull
  public final TextView scriptCancelText;

  /**
   * Typed as LinearLayout though found under tv_script_copy, so the layout must use a LinearLayout
   * or subclass for that id.
   */
  @NonNull
  public final LinearLayout scriptCopyLayout;

  @NonNull
  public final LinearLayout scriptDeleteLayout;

  /**
   * Typed only as View, so any view class under view_placeholder is accepted.
   */
  @NonNull
  public final View placeholderView;

  private DialogBottomScriptCancelBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout scriptEditLayout, @NonNull TextView scriptCancelText,
      @NonNull LinearLayout scriptCopyLayout, @NonNull LinearLayout scriptDeleteLayout,
      @NonNull View placeholderView) {
    this.root = root;
    this.scriptEditLayout = scriptEditLayout;
    this.scriptCancelText = scriptCancelText;
    this.scriptCopyLayout = scriptCopyLayout;
    this.scriptDeleteLayout = scriptDeleteLayout;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBottomScriptCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where getRoot ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomScriptCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the inflated root because attachToRoot is false, and parent only contributes
    // layout params here. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutRes.dialog_bottom_script_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomScriptCancelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.ll_script_edit;
      LinearLayout scriptEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (scriptEditLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_script_cancel;
      TextView scriptCancelText = ViewBindings.findChildViewById(rootView, id);
      if (scriptCancelText == null) {
        break missingId;
      }

      id = ViewIds.tv_script_copy;
      // The result of findChildViewById is cast on assignment, so a TextView under this id would
      // throw ClassCastException instead of reaching the missing-view path.
      LinearLayout scriptCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (scriptCopyLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_script_delete;
      LinearLayout scriptDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (scriptDeleteLayout == null) {
        break missingId;
      }

      id = ViewIds.view_placeholder;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      return new DialogBottomScriptCancelBinding((LinearLayout) rootView, scriptEditLayout,
          scriptCancelText, scriptCopyLayout, scriptDeleteLayout, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
