/*
 * Binds the caption-edit layout, which exposes only its RelativeLayout root and looks up no
 * children. bind checks for a null view and casts the root; a root of any other class fails with
 * ClassCastException.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res2.LayoutRes;

public final class FragmentCaptionEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentCaptionEditBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionEditBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Attaching happens by hand below, so a null root with attachToRoot true fails at addView.
    View view = inflater.inflate(LayoutRes.fragment_caption_edit, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentCaptionEditBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only thing that stops bind from wrapping
    // a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCaptionEditBinding((RelativeLayout) rootView);
  }
}
