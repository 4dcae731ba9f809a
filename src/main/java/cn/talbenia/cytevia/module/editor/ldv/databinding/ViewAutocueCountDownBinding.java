/*
 * Inflates a layout whose FrameLayout root holds one required TextView and exposes that view as a
 * final field. inflate and inflateAndAttach both end in bind, which looks up the view and then
 * casts the root. A missing tv_count_down_text throws a NullPointerException that names the id,
 * and a root that is not a FrameLayout throws ClassCastException.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ViewAutocueCountDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tvCountDownText;

  private ViewAutocueCountDownBinding(@NonNull FrameLayout root,
      @NonNull TextView tvCountDownText) {
    this.root = root;
    this.tvCountDownText = tvCountDownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAutocueCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ViewAutocueCountDownBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; attaching happens in the addView below
    // and needs a non-null parent.
    View viewRoot = inflater.inflate(LayoutRes.view_autocue_count_down, parent, false);
    if (attachToParent) {
      parent.addView(viewRoot);
    }
    return bind(viewRoot);
  }

  @NonNull
  public static ViewAutocueCountDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_count_down_text;
      TextView tvCountDownText = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownText == null) {
        break missingId;
      }

      return new ViewAutocueCountDownBinding((FrameLayout) rootView, tvCountDownText);
    }
    // tv_count_down_text is the only required id, so this message can only name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
