/*
 * Binds the profile page layout: a LinearLayout root holding an avatar, a VIP image, nine
 * LinearLayout rows and three TextViews. bind resolves all fourteen children before constructing,
 * so a binding exists only when the whole layout is present, and the inflate overloads feed their
 * freshly inflated root straight into it. Lookups run in ID name order, fields follow another
 * order and the constructor yet another, so every edit must keep these three lists consistent.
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

import cn.talbenia.cytevia.lib.base.widget.CircleImageView;
import cn.talbenia.cytevia.lib.base.widget.EqxRoundImageView;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;

public final class FragmentMinePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final LinearLayout llAccountInfo;

  @NonNull
  public final LinearLayout llAccountSafety;

  @NonNull
  public final LinearLayout llAddVideoCommunicatGroup;

  @NonNull
  public final LinearLayout llInvitationToGift;

  @NonNull
  public final LinearLayout llOpinionFeedback;

  @NonNull
  public final LinearLayout llPrivilegeDesc;

  @NonNull
  public final LinearLayout llPrivilegeManage;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final LinearLayout llVipIdentityTag;

  /**
   * Filled from the iv_open_vip ID, so the field name does not match the ID it is looked up by.
   */
  @NonNull
  public final EqxRoundImageView openVipImage;

  @NonNull
  public final TextView tvManageAutoRenewal;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipTimeOfExpiration;

  /**
   * Parameters follow field order, which differs from the order bind finds the views in; bind
   * passes them by position, so two same-typed LinearLayouts swapped here would still compile and
   * bind the wrong rows.
   */
  private FragmentMinePageBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civAvatar,
      @NonNull LinearLayout llAccountInfo, @NonNull LinearLayout llAccountSafety,
      @NonNull LinearLayout llAddVideoCommunicatGroup, @NonNull LinearLayout llInvitationToGift,
      @NonNull LinearLayout llOpinionFeedback, @NonNull LinearLayout llPrivilegeDesc,
      @NonNull LinearLayout llPrivilegeManage, @NonNull LinearLayout llUserAgreement,
      @NonNull LinearLayout llVipIdentityTag, @NonNull EqxRoundImageView openVipImage,
      @NonNull TextView tvManageAutoRenewal, @NonNull TextView tvUserName,
      @NonNull TextView tvVipTimeOfExpiration) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.llAccountInfo = llAccountInfo;
    this.llAccountSafety = llAccountSafety;
    this.llAddVideoCommunicatGroup = llAddVideoCommunicatGroup;
    this.llInvitationToGift = llInvitationToGift;
    this.llOpinionFeedback = llOpinionFeedback;
    this.llPrivilegeDesc = llPrivilegeDesc;
    this.llPrivilegeManage = llPrivilegeManage;
    this.llUserAgreement = llUserAgreement;
    this.llVipIdentityTag = llVipIdentityTag;
    this.openVipImage = openVipImage;
    this.tvManageAutoRenewal = tvManageAutoRenewal;
    this.tvUserName = tvUserName;
    this.tvVipTimeOfExpiration = tvVipTimeOfExpiration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; attaching is done by addView below so that the
    // returned root is the layout's own LinearLayout, and that path needs a non-null parent.
    View root = inflater.inflate(LayoutRes.fragment_mine_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // id is rewritten before every lookup, so on a break it still names the view that came back
    // null; if ll_account_safety is absent, the first three lookups succeed and the fourth breaks
    // with id set to that ID.
    missingId: {
      id = ViewIds.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      // Looked up second because lookups follow ID name order, so a missing VIP image is reported
      // before any missing row.
      id = ViewIds.iv_open_vip;
      EqxRoundImageView openVipImage = ViewBindings.findChildViewById(rootView, id);
      if (openVipImage == null) {
        break missingId;
      }

      id = ViewIds.ll_account_info;
      LinearLayout llAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAccountInfo == null) {
        break missingId;
      }

      id = ViewIds.ll_account_safety;
      LinearLayout llAccountSafety = ViewBindings.findChildViewById(rootView, id);
      if (llAccountSafety == null) {
        break missingId;
      }

      id = ViewIds.ll_add_video_communicat_group;
      LinearLayout llAddVideoCommunicatGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAddVideoCommunicatGroup == null) {
        break missingId;
      }

      id = ViewIds.ll_invitation_to_gift;
      LinearLayout llInvitationToGift = ViewBindings.findChildViewById(rootView, id);
      if (llInvitationToGift == null) {
        break missingId;
      }

      id = ViewIds.ll_opinion_feedback;
      LinearLayout llOpinionFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llOpinionFeedback == null) {
        break missingId;
      }

      id = ViewIds.ll_privilege_desc;
      LinearLayout llPrivilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeDesc == null) {
        break missingId;
      }

      id = ViewIds.ll_privilege_manage;
      LinearLayout llPrivilegeManage = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeManage == null) {
        break missingId;
      }

      id = ViewIds.ll_user_agreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = ViewIds.ll_vip_identity_tag;
      LinearLayout llVipIdentityTag = ViewBindings.findChildViewById(rootView, id);
      if (llVipIdentityTag == null) {
        break missingId;
      }

      id = ViewIds.tv_manage_auto_renewal;
      TextView tvManageAutoRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvManageAutoRenewal == null) {
        break missingId;
      }

      id = ViewIds.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The last check; once it passes, all fourteen views are non-null.
      id = ViewIds.tv_vip_time_of_expiration;
      TextView tvVipTimeOfExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTimeOfExpiration == null) {
        break missingId;
      }

      // Argument order matches the constructor, not the lookup order above; openVipImage therefore
      // appears after the rows here though it was found second.
      return new FragmentMinePageBinding((LinearLayout) rootView, civAvatar, llAccountInfo,
          llAccountSafety, llAddVideoCommunicatGroup, llInvitationToGift, llOpinionFeedback,
          llPrivilegeDesc, llPrivilegeManage, llUserAgreement, llVipIdentityTag, openVipImage,
          tvManageAutoRenewal, tvUserName, tvVipTimeOfExpiration);
    }
    // Reached only via a break; getResourceName converts the stored numeric ID into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
