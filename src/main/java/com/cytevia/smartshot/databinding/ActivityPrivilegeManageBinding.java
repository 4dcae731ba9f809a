/*
 * Binds the privilege management screen's layout to typed references. The root is a LinearLayout
 * holding six LinearLayouts, a TitleBar and six TextViews. For each of camera, mic and storage
 * there is a row, a settings row, a description label and a status label, judging by the ids.
 * inflate and inflateAndAttach inflate the layout and pass it to bind. bind looks up all thirteen
 * children in a fixed order and throws on the first missing one. A successful binding holds every
 * found view in a final field and returns the root through getRoot.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.TitleBar;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;

/**
 * Instances come only from bind, because the constructor is private. Every public field is
 * therefore non-null once a binding exists.
 */
public final class ActivityPrivilegeManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llPrivilegeCamera;

  @NonNull
  public final LinearLayout llPrivilegeCameraSetting;

  @NonNull
  public final LinearLayout llPrivilegeMic;

  @NonNull
  public final LinearLayout llPrivilegeMicSetting;

  @NonNull
  public final LinearLayout llPrivilegeStorage;

  @NonNull
  public final LinearLayout llPrivilegeStorageSetting;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPrivilegeCameraDesc;

  @NonNull
  public final TextView tvPrivilegeCameraStatus;

  @NonNull
  public final TextView tvPrivilegeMicDesc;

  @NonNull
  public final TextView tvPrivilegeMicStatus;

  @NonNull
  public final TextView tvPrivilegeStorageDesc;

  @NonNull
  public final TextView tvPrivilegeStorageStatus;

  private ActivityPrivilegeManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPrivilegeCamera, @NonNull LinearLayout llPrivilegeCameraSetting,
      @NonNull LinearLayout llPrivilegeMic, @NonNull LinearLayout llPrivilegeMicSetting,
      @NonNull LinearLayout llPrivilegeStorage, @NonNull LinearLayout llPrivilegeStorageSetting,
      @NonNull TitleBar titleBar, @NonNull TextView tvPrivilegeCameraDesc,
      @NonNull TextView tvPrivilegeCameraStatus, @NonNull TextView tvPrivilegeMicDesc,
      @NonNull TextView tvPrivilegeMicStatus, @NonNull TextView tvPrivilegeStorageDesc,
      @NonNull TextView tvPrivilegeStorageStatus) {
    this.rootLayout = rootView;
    this.llPrivilegeCamera = llPrivilegeCamera;
    this.llPrivilegeCameraSetting = llPrivilegeCameraSetting;
    this.llPrivilegeMic = llPrivilegeMic;
    this.llPrivilegeMicSetting = llPrivilegeMicSetting;
    this.llPrivilegeStorage = llPrivilegeStorage;
    this.llPrivilegeStorageSetting = llPrivilegeStorageSetting;
    this.titleBar = titleBar;
    this.tvPrivilegeCameraDesc = tvPrivilegeCameraDesc;
    this.tvPrivilegeCameraStatus = tvPrivilegeCameraStatus;
    this.tvPrivilegeMicDesc = tvPrivilegeMicDesc;
    this.tvPrivilegeMicStatus = tvPrivilegeMicStatus;
    this.tvPrivilegeStorageDesc = tvPrivilegeStorageDesc;
    this.tvPrivilegeStorageStatus = tvPrivilegeStorageStatus;
  }

  @NonNull
  public static ActivityPrivilegeManageBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attach) {
    // The parent, when given, is used only to generate layout params. attachToRoot is false, so
    // the view returned is the layout's own root and is ready for bind.
    View view = inflater.inflate(LayoutRes.activity_privilege_manage, root, false);
    // With attach true, root must be non-null, because addView is called on it; inflate avoids
    // this by always passing false.
    if(attach) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityPrivilegeManageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Every lookup first records its id, so a null result breaks out with id naming the view
      // that was absent. The order of the thirteen lookups decides which view is reported when
      // several are missing.
      id = ViewIds.ll_privilege_camera;
      LinearLayout llPrivilegeCamera = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeCamera == null) {
        break missingId;
      }

      id = ViewIds.ll_privilege_camera_setting;
      LinearLayout llPrivilegeCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeCameraSetting == null) {
        break missingId;
      }

      id = ViewIds.ll_privilege_mic;
      LinearLayout llPrivilegeMic = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeMic == null) {
        break missingId;
      }

      id = ViewIds.ll_privilege_mic_setting;
      LinearLayout llPrivilegeMicSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeMicSetting == null) {
        break missingId;
      }

      id = ViewIds.ll_privilege_storage;
      LinearLayout llPrivilegeStorage = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeStorage == null) {
        break missingId;
      }

      id = ViewIds.ll_privilege_storage_setting;
      LinearLayout llPrivilegeStorageSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeStorageSetting == null) {
        break missingId;
      }

      // This is the seventh lookup; the six LinearLayouts before it must all be present for this
      // one to run.
      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_privilege_camera_desc;
      TextView tvPrivilegeCameraDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeCameraDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_privilege_camera_status;
      TextView tvPrivilegeCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeCameraStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_privilege_mic_desc;
      TextView tvPrivilegeMicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeMicDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_privilege_mic_status;
      TextView tvPrivilegeMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeMicStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_privilege_storage_desc;
      TextView tvPrivilegeStorageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeStorageDesc == null) {
        break missingId;
      }

      // This is the last of the thirteen lookups. For example, if only this view is missing, the
      // twelve earlier searches succeed, this one returns null, and the break leaves id set to
      // tv_privilege_storage_status.
      id = ViewIds.tv_privilege_storage_status;
      TextView tvPrivilegeStorageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeStorageStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException. The constructor
      // takes six LinearLayouts and six TextViews by position, so swapping two arguments of the
      // same type would compile yet wire fields to the wrong views; keep this order matched to the
      // parameter list.
      return new ActivityPrivilegeManageBinding((LinearLayout) rootView, llPrivilegeCamera,
          llPrivilegeCameraSetting, llPrivilegeMic, llPrivilegeMicSetting, llPrivilegeStorage,
          llPrivilegeStorageSetting, titleBar, tvPrivilegeCameraDesc, tvPrivilegeCameraStatus,
          tvPrivilegeMicDesc, tvPrivilegeMicStatus, tvPrivilegeStorageDesc, tvPrivilegeStorageStatus);
    }
    // getResourceName gives the id's full package:type/entry name, so the exception names the
    // layout entry to look for, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPrivilegeManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached root with no layout params taken from a
    // container.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The returned root is the view that bind was given, stored after the cast.
    return rootLayout;
  }
}
