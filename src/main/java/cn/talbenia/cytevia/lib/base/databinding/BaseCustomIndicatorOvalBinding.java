/*
 * Binds the oval indicator layout, a LinearLayout root holding one TextView found by the id
 * isb_progress and exposed as progress. inflate creates the view tree and defers to bind. bind
 * returns a binding only when that TextView is present, and otherwise throws NullPointerException
 * naming the id.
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

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseCustomIndicatorOvalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progress;

  private BaseCustomIndicatorOvalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCustomIndicatorOvalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places getRoot into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCustomIndicatorOvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and is done by addView below, so the view passed to bind is always
    // the inflated layout itself.
    View root = inflater.inflate(LayoutIds.base_custom_indicator_oval, parent, false);
    if (attachToParent) {
      // The Nullable parent is only workable while attachToParent is false; with true and a null
      // parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCustomIndicatorOvalBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing and reports its id below.
    int id;
    missingId: {
      id = IdRes.isb_progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new BaseCustomIndicatorOvalBinding((LinearLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
