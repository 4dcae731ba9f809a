/*
 * Same shape as the entry binding, but for LayoutRes.activity_wx_pay_entry. The only view held is
 * the root LinearLayout, reached through getRoot after inflate, inflateInto or bind.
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

public final class ActivityWxPayEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ActivityWxPayEntryBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public static ActivityWxPayEntryBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout params. The
    // addView below needs a non-null parent.
    View root = inflater.inflate(LayoutRes.activity_wx_pay_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxPayEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWxPayEntryBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ActivityWxPayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, so its layout attributes
    // wait until some container adds it.
    return inflateInto(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
