/*
 * Wraps the inflated guide-two layout and exposes only its RelativeLayout root, since no child
 * views are bound. Both inflate overloads end in bind, which also accepts a view inflated
 * elsewhere.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytevia.smartshot.LayoutRes;

public final class FragmentGuideTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentGuideTwoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and false keeps the view detached so the returned
    // view is the layout root; attaching then happens through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutRes.fragment_guide_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideTwoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGuideTwoBinding((RelativeLayout) rootView);
  }
}
