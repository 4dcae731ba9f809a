/*
 * Holds the root LinearLayout of LayoutRes.activity_wx_entry and no child views. Both inflate and
 * inflateInto end in bind, which checks for null and casts the root.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutRes;

public final class ActivityWxEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ActivityWxEntryBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public static ActivityWxEntryBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching waits for the explicit addView below.
    // attachToParent true with a null parent therefore throws NullPointerException there.
    View root = inflater.inflate(LayoutRes.activity_wx_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    return new ActivityWxEntryBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
