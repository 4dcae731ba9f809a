/*
 * Wraps LayoutRes.fragment_dialog_user_agreement_confirm, which shares its button and text ids
 * with the user agreement layout except tv_agreements, which it neither needs nor looks up. bind
 * resolves the five ids in order and stores the views with the LinearLayout root, or throws
 * NullPointerException naming the first one not found. The one-argument inflate and the
 * three-argument one both end in bind.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.LayoutRes;

public final class FragmentDialogUserAgreementConfirmBinding implements ViewBinding {
  private final LinearLayout root;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView privacyAgreementText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userAgreementText;

  private FragmentDialogUserAgreementConfirmBinding(@NonNull LinearLayout root,
      @NonNull Button agreeButton, @NonNull Button cancelButton,
      @NonNull TextView privacyAgreementText, @NonNull TextView titleText,
      @NonNull TextView userAgreementText) {
    this.root = root;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.privacyAgreementText = privacyAgreementText;
    this.titleText = titleText;
    this.userAgreementText = userAgreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogUserAgreementConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUserAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate hand back the layout root for bind. A parent, if
    // passed, sets its layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.fragment_dialog_user_agreement_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUserAgreementConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with btn_agree and btn_cancel both absent, only
      // btn_agree is reported, because the block exits at the first null.
      id = ViewIds.btn_agree;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = ViewIds.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.tv_privacy_agreement;
      TextView privacyAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_user_agreement;
      TextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementText == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout runs only after every lookup succeeds, and it throws
      // ClassCastException for any other root type.
      return new FragmentDialogUserAgreementConfirmBinding((LinearLayout) rootView, agreeButton,
          cancelButton, privacyAgreementText, titleText, userAgreementText);
    }
    // getResourceName turns id into package:type/entry text and throws Resources.NotFoundException
    // if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
