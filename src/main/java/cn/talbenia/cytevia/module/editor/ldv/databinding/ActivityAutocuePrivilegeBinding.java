/*
 * Gives typed access to the autocue privilege screen's root LinearLayout, its title bar and three
 * text views, all resolved once by bind. Both inflate overloads inflate the layout without
 * attaching, add it to the parent if asked, and hand the root to bind. bind fails fast with the
 * name of the first id it cannot find.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.TitleBar;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ActivityAutocuePrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPrivilegeStatusAssistance;

  @NonNull
  public final TextView tvPrivilegeStatusRecord;

  @NonNull
  public final TextView tvStatement;

  private ActivityAutocuePrivilegeBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvPrivilegeStatusAssistance,
      @NonNull TextView tvPrivilegeStatusRecord, @NonNull TextView tvStatement) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvPrivilegeStatusAssistance = tvPrivilegeStatusAssistance;
    this.tvPrivilegeStatusRecord = tvPrivilegeStatusRecord;
    this.tvStatement = tvStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutocuePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutocuePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent; the
    // optional add below does the attaching.
    View root = inflater.inflate(LayoutRes.activity_autocue_privilege, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutocuePrivilegeBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id so the exception below can name the view that was missing.
    int id;
    // Each failed lookup breaks out of this block; the error path below runs only after such a
    // break, because the block ends in a return.
    missingId: {
      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_privilege_status_assistance;
      TextView tvPrivilegeStatusAssistance = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeStatusAssistance == null) {
        break missingId;
      }

      id = ViewIds.tv_privilege_status_record;
      TextView tvPrivilegeStatusRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeStatusRecord == null) {
        break missingId;
      }

      id = ViewIds.tv_statement;
      TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new ActivityAutocuePrivilegeBinding((LinearLayout) rootView, titleBar,
          tvPrivilegeStatusAssistance, tvPrivilegeStatusRecord, tvStatement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name; for example, a layout without
    // tv_statement reports that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
