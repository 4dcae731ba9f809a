/*
 * Binds an invitation-record row, a LinearLayout root with two text views. inflate produces the
 * root and passes it to bind. bind finds both children by ID and throws an exception naming the
 * first one absent; otherwise it returns a holder whose fields stay fixed.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.LayoutRes;

public final class RvItemInvitationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInvitationRecordAccount;

  @NonNull
  public final TextView tvInvitationRecordTitle;

  private RvItemInvitationRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInvitationRecordAccount, @NonNull TextView tvInvitationRecordTitle) {
    this.rootView = rootView;
    this.tvInvitationRecordAccount = tvInvitationRecordAccount;
    this.tvInvitationRecordTitle = tvInvitationRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemInvitationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. Attaching happens only through addView
    // when attachToParent is set, and that path needs a non-null parent.
    View root = inflater.inflate(LayoutRes.rv_item_invitation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemInvitationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless variant; the returned root has no layout parameters and no parent.
        return inflate(inflater, null, false);
      }

  @NonNull
  public static RvItemInvitationRecordBinding bind(@NonNull View rootView) {
    // Two lookups give three outcomes. A missing account view reports
    // tv_invitation_record_account, a missing title alone reports tv_invitation_record_title, and
    // if both are found the binding is returned.
    int id;
    missingId: {
      id = ViewIds.tv_invitation_record_account;
      TextView tvInvitationRecordAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationRecordAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_invitation_record_title;
      TextView tvInvitationRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationRecordTitle == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a wrong root type shows up as
      // ClassCastException, not as a missing ID.
      return new RvItemInvitationRecordBinding((LinearLayout) rootView, tvInvitationRecordAccount,
          tvInvitationRecordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the root's Resources, so the message shows a readable entry
    // name rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
