/*
 * Binds the invitation-code dialog layout: a LinearLayout root with an EditText, a close ImageView
 * and three TextViews. Inflation always runs first and hands its root to bind, which checks the
 * five children one after another and returns a binding only when all are present. The fields are
 * public and final, so callers reach the views directly but cannot replace them after
 * construction.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;

public final class FragmentInvitationCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText evInvitationCode;

  @NonNull
  public final ImageView ivCloseInvitationCode;

  @NonNull
  public final TextView tvCopyInvitationCode;

  @NonNull
  public final TextView tvGenerateInvitationCode;

  @NonNull
  public final TextView tvInvitationCode;

  private FragmentInvitationCodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText evInvitationCode, @NonNull ImageView ivCloseInvitationCode,
      @NonNull TextView tvCopyInvitationCode, @NonNull TextView tvGenerateInvitationCode,
      @NonNull TextView tvInvitationCode) {
    this.rootView = rootView;
    this.evInvitationCode = evInvitationCode;
    this.ivCloseInvitationCode = ivCloseInvitationCode;
    this.tvCopyInvitationCode = tvCopyInvitationCode;
    this.tvGenerateInvitationCode = tvGenerateInvitationCode;
    this.tvInvitationCode = tvInvitationCode;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params suited to that parent; the
    // manual addView below then attaches it and requires parent to be non-null.
    View root = inflater.inflate(LayoutRes.fragment_invitation_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationCodeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each step writes the ID it is about to search for into id before the lookup, so breaking out
    // leaves id on the first absent view; with the EditText present but no close icon, the message
    // carries the resource name of iv_close_invitation_code.
    missingId: {
      id = ViewIds.ev_invitation_code;
      // The found view is cast to the declared type at assignment, so a view with this ID but a
      // different class fails with ClassCastException instead of breaking out.
      EditText evInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (evInvitationCode == null) {
        break missingId;
      }

      id = ViewIds.iv_close_invitation_code;
      ImageView ivCloseInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseInvitationCode == null) {
        break missingId;
      }

      id = ViewIds.tv_copy_invitation_code;
      TextView tvCopyInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyInvitationCode == null) {
        break missingId;
      }

      id = ViewIds.tv_generate_invitation_code;
      TextView tvGenerateInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateInvitationCode == null) {
        break missingId;
      }

      id = ViewIds.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      return new FragmentInvitationCodeDialogBinding((LinearLayout) rootView, evInvitationCode,
          ivCloseInvitationCode, tvCopyInvitationCode, tvGenerateInvitationCode, tvInvitationCode);
    }
    // getResourceName turns the numeric ID into its resource name for a readable message; this
    // line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
