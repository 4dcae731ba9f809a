/*
 * Wraps the user agreement dialog layout LayoutRes.fragment_dialog_user_agreement: agree and
 * cancel buttons plus four text views under a LinearLayout root. bind looks up the six ids in
 * order and fails on the first absent one with a NullPointerException that names it. Otherwise it
 * stores every view in a final field. inflate builds the tree and hands it to bind.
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

public final class FragmentDialogUserAgreementBinding implements ViewBinding {
  private final LinearLayout root;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button cancelButton;

  /**
   * This text view is absent from the confirm variant's binding; here it is required, so the
   * layout must contain tv_agreements.
   */
  @NonNull
  public final TextView agreementsText;

  @NonNull
  public final TextView privacyAgreementText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userAgreementText;

  private FragmentDialogUserAgreementBinding(@NonNull LinearLayout root,
      @NonNull Button agreeButton, @NonNull Button cancelButton, @NonNull TextView agreementsText,
      @NonNull TextView privacyAgreementText, @NonNull TextView titleText,
      @NonNull TextView userAgreementText) {
    this.root = root;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.agreementsText = agreementsText;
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
  public static FragmentDialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root that bind expects instead of parent. Attaching
    // is done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.fragment_dialog_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUserAgreementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.btn_agree;
      // Button is declared here, so the view under btn_agree must be a Button or subclass, or the
      // assignment throws ClassCastException.
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = ViewIds.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.tv_agreements;
      TextView agreementsText = ViewBindings.findChildViewById(rootView, id);
      if (agreementsText == null) {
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

      // All six lookups returned non-null. The root is cast to LinearLayout only now, throwing
      // ClassCastException if the layout's top element differs.
      return new FragmentDialogUserAgreementBinding((LinearLayout) rootView, agreeButton,
          cancelButton, agreementsText, privacyAgreementText, titleText, userAgreementText);
    }
    // id names the first failed lookup. getResourceName gives package:type/entry text for the
    // message and throws Resources.NotFoundException on an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
