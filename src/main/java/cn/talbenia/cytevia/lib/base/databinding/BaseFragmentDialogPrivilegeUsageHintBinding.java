/*
 * Holds the two TextViews, tv_content and tv_title, of the
 * base_fragment_dialog_privilege_usage_hint layout, together with its LinearLayout root. Either
 * inflate overload builds the tree and passes it to bind. bind checks tv_content first, then
 * tv_title, and throws naming whichever id is missing first.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import res.ViewIds;

/**
 * Base:权限使用提醒
 */
public final class BaseFragmentDialogPrivilegeUsageHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, so both text views are known to be present.
   */
  private BaseFragmentDialogPrivilegeUsageHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentDialogPrivilegeUsageHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView after inflating rather than
   * through the inflater, so a non-null parent is needed in that case.
   */
  @NonNull
  public static BaseFragmentDialogPrivilegeUsageHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_fragment_dialog_privilege_usage_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentDialogPrivilegeUsageHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_content;
      // Looked up among the root's descendants; a null result means the layout lacks this id and
      // sends control to the throw below.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseFragmentDialogPrivilegeUsageHintBinding((LinearLayout) rootView, tvContent,
          tvTitle);
    }
    // id still holds the last lookup attempted, so the message names tv_content or tv_title,
    // whichever failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
