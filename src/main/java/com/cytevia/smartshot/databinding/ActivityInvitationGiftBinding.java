/*
 * Binds the invitation gift screen's layout to typed references: a LinearLayout root holding a
 * WebView, a back ImageView and three TextViews. Inflation goes through inflateAndAttach, directly
 * or through inflate, and ends in bind. bind checks five ids in a fixed order and returns a fully
 * populated binding. If any id is missing it throws instead, so callers never see a partially
 * populated binding.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;

public final class ActivityInvitationGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final WebView inviteWebView;

  @NonNull
  public final ImageView ivInviteBack;

  @NonNull
  public final TextView tvInputInviteCode;

  @NonNull
  public final TextView tvInviteNow;

  @NonNull
  public final TextView tvInviteRecord;

  private ActivityInvitationGiftBinding(@NonNull LinearLayout rootView,
      @NonNull WebView inviteWebView, @NonNull ImageView ivInviteBack,
      @NonNull TextView tvInputInviteCode, @NonNull TextView tvInviteNow,
      @NonNull TextView tvInviteRecord) {
    this.rootLayout = rootView;
    this.inviteWebView = inviteWebView;
    this.ivInviteBack = ivInviteBack;
    this.tvInputInviteCode = tvInputInviteCode;
    this.tvInviteNow = tvInviteNow;
    this.tvInviteRecord = tvInviteRecord;
  }

  @NonNull
  public static ActivityInvitationGiftBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attach) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and adding to it is left to the check below.
    View view = inflater.inflate(LayoutRes.activity_invitation_gift, root, false);
    // Attaching calls addView on root, so root may be null only when attach is false.
    if(attach) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityInvitationGiftBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Before each search, the id of the view being sought is written to id. A null result breaks
      // out with that id still set, which is how the error path knows which view to name.
      id = ViewIds.invite_web_view;
      WebView inviteWebView = ViewBindings.findChildViewById(rootView, id);
      if (inviteWebView == null) {
        break missingId;
      }

      id = ViewIds.iv_invite_back;
      ImageView ivInviteBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteBack == null) {
        break missingId;
      }

      id = ViewIds.tv_input_invite_code;
      TextView tvInputInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInputInviteCode == null) {
        break missingId;
      }

      id = ViewIds.tv_invite_now;
      TextView tvInviteNow = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNow == null) {
        break missingId;
      }

      // This is the last of the five lookups. Reaching the constructor means all five views were
      // found.
      id = ViewIds.tv_invite_record;
      TextView tvInviteRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRecord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top-level view has another type fails
      // here with ClassCastException. The three TextView arguments share a type, so their order
      // must match the constructor's parameters.
      return new ActivityInvitationGiftBinding((LinearLayout) rootView, inviteWebView,
          ivInviteBack, tvInputInviteCode, tvInviteNow, tvInviteRecord);
    }
    // The id is converted to its package:type/entry name. For example, if tv_invite_now is absent,
    // the message ends with id/tv_invite_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityInvitationGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means no layout params from a container and no attachment.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
