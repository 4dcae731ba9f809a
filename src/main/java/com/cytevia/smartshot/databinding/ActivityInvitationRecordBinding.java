/*
 * Binds the invitation record screen's layout to typed references: a LinearLayout root with a back
 * ImageView, a LinearLayout, a RecyclerView and a SmartRefreshLayout. inflate and inflateAndAttach
 * inflate the layout and hand it to bind. bind resolves the four children in order and rejects the
 * layout at the first missing one. The binding then just exposes the found views and the root.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityInvitationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivInviteBack;

  @NonNull
  public final LinearLayout llNoRecordView;

  @NonNull
  public final RecyclerView rvInvitationRecord;

  @NonNull
  public final SmartRefreshLayout srlInvitationRecord;

  private ActivityInvitationRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInviteBack, @NonNull LinearLayout llNoRecordView,
      @NonNull RecyclerView rvInvitationRecord, @NonNull SmartRefreshLayout srlInvitationRecord) {
    this.rootLayout = rootView;
    this.ivInviteBack = ivInviteBack;
    this.llNoRecordView = llNoRecordView;
    this.rvInvitationRecord = rvInvitationRecord;
    this.srlInvitationRecord = srlInvitationRecord;
  }

  @NonNull
  public static ActivityInvitationRecordBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attach) {
    // The parent is only consulted for layout params because attachToRoot is false; the returned
    // view is always the inflated layout root.
    View view = inflater.inflate(LayoutRes.activity_invitation_record, root, false);
    // A true attach with a null root fails at addView, so callers that attach must pass a parent.
    if(attach) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityInvitationRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // id is updated before each search so that, when a search yields null, the break leaves id
      // pointing at the absent view.
      id = ViewIds.iv_invite_back;
      ImageView ivInviteBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteBack == null) {
        break missingId;
      }

      // llNoRecordView has the same type as the root, but the lookup is by id among the root's
      // descendants, so the two are not confused.
      id = ViewIds.ll_no_record_view;
      LinearLayout llNoRecordView = ViewBindings.findChildViewById(rootView, id);
      if (llNoRecordView == null) {
        break missingId;
      }

      id = ViewIds.rv_invitation_record;
      RecyclerView rvInvitationRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitationRecord == null) {
        break missingId;
      }

      id = ViewIds.srl_invitation_record;
      SmartRefreshLayout srlInvitationRecord = ViewBindings.findChildViewById(rootView, id);
      if (srlInvitationRecord == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other top-level type throws ClassCastException.
      return new ActivityInvitationRecordBinding((LinearLayout) rootView, ivInviteBack,
          llNoRecordView, rvInvitationRecord, srlInvitationRecord);
    }
    // The reported name comes from the last id assigned. For example, if ll_no_record_view is
    // absent, the check stops there and rv_invitation_record and srl_invitation_record are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityInvitationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Here there is no parent, so no container layout params are applied and nothing is attached.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
