/*
 * Wraps the layout fragment_shan_yan_login, whose only exposed child is the title bar, held as a
 * nested ViewAccountTitleBarBinding. bind finds view_title_bar, binds it and stores the result
 * together with the root LinearLayout. If that view is absent, it throws an exception with the
 * id's resource name.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentShanYanLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAccountTitleBarBinding titleBar;

  private FragmentShanYanLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAccountTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  /**
   * Inflates unattached and adds the view to the parent only when asked, so a non-null parent
   * alone only supplies layout parameters.
   */
  public static FragmentShanYanLoginBinding inflateAttached(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutRes.fragment_shan_yan_login, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentShanYanLoginBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the label has one exit, so id always equals view_title_bar when the
    // error path runs.
    missingId: {
      id = ResourceIds.view_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewAccountTitleBarBinding binding_titleBar = ViewAccountTitleBarBinding.bind(titleBar);

      // A root of any class other than LinearLayout makes this cast throw.
      return new FragmentShanYanLoginBinding((LinearLayout) rootView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentShanYanLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here requires attachToParent false, because the attach branch calls addView on
    // the parent.
    return inflateAttached(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
