/*
 * Binds the account security layout to typed fields: inflate loads the layout, bind looks up each
 * required child by id, and the private constructor stores the results. Every child must be
 * present, and bind throws naming the first missing id; otherwise the binding's fields are fixed
 * for its lifetime.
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

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccountSecurityBack;

  @NonNull
  public final LinearLayout llAccountCancelOut;

  @NonNull
  public final LinearLayout llAccountDesc;

  @NonNull
  public final LinearLayout llPhoneDesc;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvUserAccount;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAccountSecurityBack, @NonNull LinearLayout llAccountCancelOut,
      @NonNull LinearLayout llAccountDesc, @NonNull LinearLayout llPhoneDesc,
      @NonNull TextView tvLogOut, @NonNull TextView tvUserAccount, @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.ivAccountSecurityBack = ivAccountSecurityBack;
    this.llAccountCancelOut = llAccountCancelOut;
    this.llAccountDesc = llAccountDesc;
    this.llPhoneDesc = llPhoneDesc;
    this.tvLogOut = tvLogOut;
    this.tvUserAccount = tvUserAccount;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is never attached and gets no layout params generated
   * from a parent.
   */
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root itself, because inflating with attach
    // true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(LayoutRes.activity_account_security, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id still names the view that was
      // not found. Example: if ll_account_desc is missing, the first two lookups succeed and the
      // message names ll_account_desc.
      id = ViewIds.iv_account_security_back;
      ImageView ivAccountSecurityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountSecurityBack == null) {
        break missingId;
      }

      id = ViewIds.ll_account_cancel_out;
      LinearLayout llAccountCancelOut = ViewBindings.findChildViewById(rootView, id);
      if (llAccountCancelOut == null) {
        break missingId;
      }

      id = ViewIds.ll_account_desc;
      LinearLayout llAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (llAccountDesc == null) {
        break missingId;
      }

      id = ViewIds.ll_phone_desc;
      LinearLayout llPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = ViewIds.tv_user_account;
      TextView tvUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view class fails here
      // with ClassCastException.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, ivAccountSecurityBack,
          llAccountCancelOut, llAccountDesc, llPhoneDesc, tvLogOut, tvUserAccount, tvUserPhone);
    }
    // Turns the numeric id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
