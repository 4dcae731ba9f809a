/*
 * Wraps the login layout, whose root is a RelativeLayout, and exposes no child views, only the
 * root through getRoot. Both inflate methods pass the inflated tree to bind, which does no lookups
 * and simply casts and stores the root.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutRes;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  public static FragmentLoginBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached during inflation; a non-null parent only shapes its layout
    // parameters before the optional manual addView.
    View view = inflater.inflate(LayoutRes.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard, so a null root is
    // rejected here rather than stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentLoginBinding((RelativeLayout) rootView);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
