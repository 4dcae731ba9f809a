/*
 * Gives typed access to the image view and two text views of the
 * fragment_dialog_cancel_auto_renewal layout, whose root is a LinearLayout. Instances come only
 * from bind, called directly or through inflate, and bind builds one only when all three views
 * exist below the root.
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

public final class FragmentDialogCancelAutoRenewalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancelAutoRenew;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so that bind's null checks always run before any instance exists.
   */
  private FragmentDialogCancelAutoRenewalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancelAutoRenew, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivCancelAutoRenew = ivCancelAutoRenew;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCancelAutoRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attaching happens through addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentDialogCancelAutoRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_dialog_cancel_auto_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout, or the cast when constructing throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentDialogCancelAutoRenewalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in the order iv_cancel_auto_renew, tv_cancel, tv_confirm, and the first
    // one missing is the one named in the exception.
    missingId: {
      id = ResourceIds.iv_cancel_auto_renew;
      ImageView ivCancelAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelAutoRenew == null) {
        break missingId;
      }

      id = ResourceIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new FragmentDialogCancelAutoRenewalBinding((LinearLayout) rootView, ivCancelAutoRenew,
          tvCancel, tvConfirm);
    }
    // id holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
