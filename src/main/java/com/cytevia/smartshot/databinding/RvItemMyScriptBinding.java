/*
 * Binds a script list item: a LinearLayout root holding two LinearLayout children and three text
 * views. Either inflate overload leads to bind, which resolves the five children in declaration
 * order. It returns a holder exposing them as final public fields for callers to read. A root
 * missing any of them is rejected with an exception naming the first absent ID.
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

public final class RvItemMyScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGoCapture;

  @NonNull
  public final LinearLayout llScriptMore;

  @NonNull
  public final TextView tvScriptContent;

  @NonNull
  public final TextView tvScriptEdit;

  @NonNull
  public final TextView tvScriptToShoot;

  private RvItemMyScriptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGoCapture, @NonNull LinearLayout llScriptMore,
      @NonNull TextView tvScriptContent, @NonNull TextView tvScriptEdit,
      @NonNull TextView tvScriptToShoot) {
    this.rootView = rootView;
    this.llGoCapture = llGoCapture;
    this.llScriptMore = llScriptMore;
    this.tvScriptContent = tvScriptContent;
    this.tvScriptEdit = tvScriptEdit;
    this.tvScriptToShoot = tvScriptToShoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMyScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself; attaching is decided only by the attachToParent
    // flag below.
    View root = inflater.inflate(LayoutRes.rv_item_my_script, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMyScriptBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the caller gets a detached root.
        return inflate(inflater, null, false);
      }

  @NonNull
  public static RvItemMyScriptBinding bind(@NonNull View rootView) {
    // id must be set before each lookup for the error message to be right. For example, if
    // ll_go_capture and ll_script_more resolve but tv_script_content is missing, the break leaves
    // id at tv_script_content, and the exception names it.
    int id;
    missingId: {
      id = ViewIds.ll_go_capture;
      LinearLayout llGoCapture = ViewBindings.findChildViewById(rootView, id);
      if (llGoCapture == null) {
        break missingId;
      }

      id = ViewIds.ll_script_more;
      LinearLayout llScriptMore = ViewBindings.findChildViewById(rootView, id);
      if (llScriptMore == null) {
        break missingId;
      }

      id = ViewIds.tv_script_content;
      TextView tvScriptContent = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptContent == null) {
        break missingId;
      }

      id = ViewIds.tv_script_edit;
      TextView tvScriptEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_script_to_shoot;
      TextView tvScriptToShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptToShoot == null) {
        break missingId;
      }

      // All five lookups have passed by now; a root that is not a LinearLayout still throws
      // ClassCastException at this cast.
      return new RvItemMyScriptBinding((LinearLayout) rootView, llGoCapture, llScriptMore,
          tvScriptContent, tvScriptEdit, tvScriptToShoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The throw is reached only through a break, because the successful path returns inside the
    // labelled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
