/*
 * Binds the wipe-account confirmation layout: a LinearLayout root with a close icon, a nested
 * LinearLayout and four text views. inflate builds the view tree from the layout resource and
 * hands it to bind. bind looks up the six children by ID in a fixed order and builds a holder
 * whose fields are final. getRoot returns that same root, so the object is only a set of
 * references and creates no views of its own.
 */
package com.cytevia.smartshot.databinding;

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

import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.LayoutRes;

public final class FragmentWipeAccountConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAccountCancelBySelf;

  @NonNull
  public final TextView tvAccountCancelPhone;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvTitle;

  private FragmentWipeAccountConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAccountCancelBySelf,
      @NonNull TextView tvAccountCancelPhone, @NonNull TextView tvHint,
      @NonNull TextView tvNextStep, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAccountCancelBySelf = llAccountCancelBySelf;
    this.tvAccountCancelPhone = tvAccountCancelPhone;
    this.tvHint = tvHint;
    this.tvNextStep = tvNextStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWipeAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, so the parent's layout
    // parameters are applied while attaching stays under the caller's flag.
    View root = inflater.inflate(LayoutRes.fragment_wipe_account_confirm, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWipeAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

  @NonNull
  public static FragmentWipeAccountConfirmBinding bind(@NonNull View rootView) {
    // The lookups run top to bottom and stop at the first null. When several views are absent,
    // only the first is ever reported, since id then still holds that one.
    int id;
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_account_cancel_by_self;
      LinearLayout llAccountCancelBySelf = ViewBindings.findChildViewById(rootView, id);
      if (llAccountCancelBySelf == null) {
        break missingId;
      }

      id = ViewIds.tv_account_cancel_phone;
      TextView tvAccountCancelPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCancelPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type makes this line
      // throw ClassCastException.
      return new FragmentWipeAccountConfirmBinding((LinearLayout) rootView, ivClose,
          llAccountCancelBySelf, tvAccountCancelPhone, tvHint, tvNextStep, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into its package:type/entry name for the message. The
    // NullPointerException marks a layout whose children do not match this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
