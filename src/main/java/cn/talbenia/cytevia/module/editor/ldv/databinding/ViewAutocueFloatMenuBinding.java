/*
 * Inflates a layout with a LinearLayout root and binds three required children, an
 * AutocueMenuView, a TextView and a FrameLayout, into final fields. inflate delegates to
 * inflateAndAttach, which inflates without attaching, adds the root to parent if asked, and then
 * calls bind. bind checks the three ids in order and throws a NullPointerException naming the
 * first one missing; otherwise it casts the root and builds the instance.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.AutocueMenuView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ViewAutocueFloatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AutocueMenuView autocueMenu;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final FrameLayout viewPlaceholder;

  private ViewAutocueFloatMenuBinding(@NonNull LinearLayout root,
      @NonNull AutocueMenuView autocueMenu, @NonNull TextView tvHint,
      @NonNull FrameLayout viewPlaceholder) {
    this.root = root;
    this.autocueMenu = autocueMenu;
    this.tvHint = tvHint;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAutocueFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ViewAutocueFloatMenuBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View viewRoot = inflater.inflate(LayoutRes.view_autocue_float_menu, parent, false);
    if (attachToParent) {
      parent.addView(viewRoot);
    }
    return bind(viewRoot);
  }

  @NonNull
  public static ViewAutocueFloatMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.autocue_menu;
      // The local's type makes this lookup require an AutocueMenuView; a view of another class
      // under autocue_menu throws ClassCastException instead of taking the missing-id break.
      AutocueMenuView autocueMenu = ViewBindings.findChildViewById(rootView, id);
      if (autocueMenu == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.view_placeholder;
      // Whatever the layout places under view_placeholder must be a FrameLayout or a subclass for
      // this cast to succeed.
      FrameLayout viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      return new ViewAutocueFloatMenuBinding((LinearLayout) rootView, autocueMenu, tvHint,
          viewPlaceholder);
    }
    // id still holds the id of the failed lookup; if autocue_menu was found but tv_hint was not,
    // the message names tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
