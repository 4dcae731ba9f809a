/*
 * Holds typed references to the close image and five text views of the fragment_dialog_upgrade_apk
 * layout, whose root is a FrameLayout. inflate builds the tree and delegates to bind, which looks
 * up the six ids in a fixed order and builds the binding only when every one is present, throwing
 * otherwise. Apart from these final view references, nothing else is stored.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

/**
 * The fields hold only views; any values shown in them, such as size or time text, are set by
 * callers.
 */
public final class FragmentDialogUpgradeApkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvApkSize;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private FragmentDialogUpgradeApkBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvApkSize, @NonNull TextView tvDownload, @NonNull TextView tvUpdateDesc,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvApkSize = tvApkSize;
    this.tvDownload = tvDownload;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvUpdateTime = tvUpdateTime;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root as its concrete type.
    return rootView;
  }

  @NonNull
  public static FragmentDialogUpgradeApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null for addView. The root is inflated
   * unattached, so the view passed to bind is always the layout's own top view.
   */
  @NonNull
  public static FragmentDialogUpgradeApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_dialog_upgrade_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast when constructing the binding throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentDialogUpgradeApkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported. If tv_apk_size and tv_version_name were
    // both absent, the exception would name only tv_apk_size.
    missingId: {
      id = ResourceIds.iv_close;
      // The search covers only the views below rootView, so iv_close being used in other layouts
      // does not matter here.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.tv_apk_size;
      TextView tvApkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = ResourceIds.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = ResourceIds.tv_update_desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = ResourceIds.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new FragmentDialogUpgradeApkBinding((FrameLayout) rootView, ivClose, tvApkSize,
          tvDownload, tvUpdateDesc, tvUpdateTime, tvVersionName);
    }
    // id still holds the id that failed, because each step sets it before the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
