/*
 * Binds the fragment_dialog_vip_fail layout: a LinearLayout root holding one image view and one
 * text view. inflate creates the tree and passes it to bind, which looks up both ids in order and
 * either builds the binding or throws with the name of the missing view.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentDialogVipFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayBack;

  @NonNull
  public final TextView tvPayFail;

  /**
   * Private, so every instance comes from bind with both views already checked for null.
   */
  private FragmentDialogVipFailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPayBack, @NonNull TextView tvPayFail) {
    this.rootView = rootView;
    this.ivPayBack = ivPayBack;
    this.tvPayFail = tvPayFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVipFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params while inflating; with attachToParent true it must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentDialogVipFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_dialog_vip_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast to one below.
   */
  @NonNull
  public static FragmentDialogVipFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // iv_pay_back is checked first, so it is the id reported if both views are missing.
    missingId: {
      id = ResourceIds.iv_pay_back;
      ImageView ivPayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPayBack == null) {
        break missingId;
      }

      id = ResourceIds.tv_pay_fail;
      TextView tvPayFail = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFail == null) {
        break missingId;
      }

      return new FragmentDialogVipFailBinding((LinearLayout) rootView, ivPayBack, tvPayFail);
    }
    // id was set just before the lookup that failed, so it names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
