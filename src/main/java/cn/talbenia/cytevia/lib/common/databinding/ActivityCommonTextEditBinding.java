/*
 * Binds the common text-edit layout. inflate creates the view tree and passes it to bind. bind
 * finds six required children by id and wraps them, with the LinearLayout root, in an immutable
 * holder. The first child that is not found stops the lookups and raises a NullPointerException
 * naming its resource.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ActivityCommonTextEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Typed as LinearLayout. A view of any other class under fl_content_container makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout flContentContainer;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivEnsure;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTextLimit;

  /**
   * Reachable only through bind, so no argument is ever null.
   */
  private ActivityCommonTextEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull LinearLayout flContentContainer, @NonNull TextView ivCancel,
      @NonNull TextView ivEnsure, @NonNull TextView tvClear, @NonNull TextView tvTextLimit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flContentContainer = flContentContainer;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.tvClear = tvClear;
    this.tvTextLimit = tvTextLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityCommonTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The root is added to parent below instead, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.activity_common_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonTextEditBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out on a null result carries the missing
    // view's id. For example, a layout without tv_clear stops after four successful lookups with
    // id set to ResourceIds.tv_clear.
    missingId: {
      id = ResourceIds.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ResourceIds.fl_content_container;
      LinearLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = ResourceIds.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ResourceIds.iv_ensure;
      TextView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ResourceIds.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = ResourceIds.tv_text_limit;
      TextView tvTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLimit == null) {
        break missingId;
      }

      return new ActivityCommonTextEditBinding((LinearLayout) rootView, etContent,
          flContentContainer, ivCancel, ivEnsure, tvClear, tvTextLimit);
    }
    // Only reached via break. Builds the error text from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
