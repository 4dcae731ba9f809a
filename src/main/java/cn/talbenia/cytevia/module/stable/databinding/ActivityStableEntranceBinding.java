/*
 * Gives typed access to the views of an inflated layout with a LinearLayout root: one TitleBar and
 * twelve TextViews. inflate always inflates without attaching, optionally adds the root to the
 * parent itself, and then calls bind. bind checks thirteen ids in a fixed order and stops at the
 * first one that is absent. It throws a NullPointerException carrying that view's resource name,
 * so a returned instance has every reference set and holds nothing else.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.TitleBar;

import app.resource2.LayoutIds;
import app.resource2.ViewIds;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityStableEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blindBoxText;

  @NonNull
  public final TextView contentSubjectEditText;

  @NonNull
  public final TextView customServiceText;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView friendAssistanceText;

  @NonNull
  public final TextView generateQrCodeText;

  @NonNull
  public final TextView inviteFriendsText;

  @NonNull
  public final TextView inviteFriendsNewUserText;

  @NonNull
  public final TextView massMsgText;

  @NonNull
  public final TextView musicAlbumText;

  @NonNull
  public final TextView musicCardText;

  @NonNull
  public final TextView taskCenterText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Twelve consecutive parameters share the TextView type, and titleBar comes last although bind
   * looks it up first. Reordering arguments in the call below compiles without error and silently
   * points fields at the wrong views, so argument order must match this list exactly.
   */
  private ActivityStableEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blindBoxText, @NonNull TextView contentSubjectEditText,
      @NonNull TextView customServiceText, @NonNull TextView feedbackText,
      @NonNull TextView friendAssistanceText, @NonNull TextView generateQrCodeText,
      @NonNull TextView inviteFriendsText, @NonNull TextView inviteFriendsNewUserText,
      @NonNull TextView massMsgText, @NonNull TextView musicAlbumText,
      @NonNull TextView musicCardText, @NonNull TextView taskCenterText,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.blindBoxText = blindBoxText;
    this.contentSubjectEditText = contentSubjectEditText;
    this.customServiceText = customServiceText;
    this.feedbackText = feedbackText;
    this.friendAssistanceText = friendAssistanceText;
    this.generateQrCodeText = generateQrCodeText;
    this.inviteFriendsText = inviteFriendsText;
    this.inviteFriendsNewUserText = inviteFriendsNewUserText;
    this.massMsgText = massMsgText;
    this.musicAlbumText = musicAlbumText;
    this.musicCardText = musicCardText;
    this.taskCenterText = taskCenterText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStableEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStableEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; the attachToParent branch
    // then adds it manually, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.activity_stable_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStableEntranceBinding bind(@NonNull View rootView) {
    // The lookup order decides what is reported: if both title_bar and tv_task_center are missing,
    // only title_bar is named, because the block breaks at the first failure.
    int id;
    missingId: {
      id = ViewIds.title_bar;
      // The assignment casts the generic result to TitleBar, so a view of another class under
      // title_bar throws ClassCastException rather than breaking out.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_blind_box;
      TextView blindBoxText = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxText == null) {
        break missingId;
      }

      id = ViewIds.tv_content_subject_edit;
      TextView contentSubjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentSubjectEditText == null) {
        break missingId;
      }

      id = ViewIds.tv_custom_service;
      TextView customServiceText = ViewBindings.findChildViewById(rootView, id);
      if (customServiceText == null) {
        break missingId;
      }

      id = ViewIds.tv_feedback;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = ViewIds.tv_friend_assistance;
      TextView friendAssistanceText = ViewBindings.findChildViewById(rootView, id);
      if (friendAssistanceText == null) {
        break missingId;
      }

      id = ViewIds.tv_generate_qr_code;
      TextView generateQrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (generateQrCodeText == null) {
        break missingId;
      }

      id = ViewIds.tv_invite_friends;
      TextView inviteFriendsText = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsText == null) {
        break missingId;
      }

      id = ViewIds.tv_invite_friends_new_user;
      TextView inviteFriendsNewUserText = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsNewUserText == null) {
        break missingId;
      }

      id = ViewIds.tv_mass_msg;
      TextView massMsgText = ViewBindings.findChildViewById(rootView, id);
      if (massMsgText == null) {
        break missingId;
      }

      id = ViewIds.tv_music_album;
      TextView musicAlbumText = ViewBindings.findChildViewById(rootView, id);
      if (musicAlbumText == null) {
        break missingId;
      }

      id = ViewIds.tv_music_card;
      TextView musicCardText = ViewBindings.findChildViewById(rootView, id);
      if (musicCardText == null) {
        break missingId;
      }

      id = ViewIds.tv_task_center;
      TextView taskCenterText = ViewBindings.findChildViewById(rootView, id);
      if (taskCenterText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order; the root must be a
      // LinearLayout or this cast throws.
      return new ActivityStableEntranceBinding((LinearLayout) rootView, blindBoxText,
          contentSubjectEditText, customServiceText, feedbackText, friendAssistanceText,
          generateQrCodeText, inviteFriendsText, inviteFriendsNewUserText, massMsgText, musicAlbumText,
          musicCardText, taskCenterText, titleBar);
    }
    // getResourceName yields the "package:id/entry" form for the id left by the failed lookup, for
    // example "…:id/tv_mass_msg" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
