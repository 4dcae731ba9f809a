/*
 * Binds the local picture layout, exposing a GridView, camera and picture-file controls, capacity
 * texts and a menu container as typed fields. inflate inflates
 * LayoutConstants.fragment_local_picture and passes the root to bind. bind resolves sixteen child
 * IDs in order and also stores the root a second time as rootView1. When every lookup succeeds it
 * returns an instance; otherwise it throws a NullPointerException naming the first unresolved ID.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * The constructor is private and only bind calls it, so each field is non-null and of its declared
 * class once an instance exists.
 */
public final class FragmentLocalPictureBinding implements ViewBinding {
  private final @NonNull RelativeLayout rootView;

  public final @NonNull ImageView scrollTopImage;

  public final @NonNull ImageView takePicImage;

  public final @NonNull LinearLayout cameraLayout;

  public final @NonNull LinearLayout picFileLayout;

  public final @NonNull LinearLayout showStoreParentLayout;

  public final @NonNull LinearLayout upgradeCapacityLayout;

  /**
   * A framework GridView, so any adapter given to it must implement ListAdapter.
   */
  public final @NonNull GridView localGrid;

  public final @NonNull TextView noPictureText;

  public final @NonNull ImageView openClosePicFileImage;

  public final @NonNull TextView picFileNameText;

  public final @NonNull LinearLayout picFilesLayout;

  /**
   * The same object as rootView, cast to RelativeLayout in bind. getRoot and this field return the
   * identical view.
   */
  public final @NonNull RelativeLayout rootView1;

  public final @NonNull RelativeLayout picMenuContainer;

  /**
   * Found under ViewIds.stub and declared RelativeLayout. The view with that ID must already be a
   * RelativeLayout or a subclass when bind runs, or the cast throws.
   */
  public final @NonNull RelativeLayout stubLayout;

  public final @NonNull TextView goTakeCameraText;

  public final @NonNull TextView upgradeCapacityText;

  public final @NonNull TextView usedMaterialSpaceText;

  private FragmentLocalPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView scrollTopImage, @NonNull ImageView takePicImage,
      @NonNull LinearLayout cameraLayout, @NonNull LinearLayout picFileLayout,
      @NonNull LinearLayout showStoreParentLayout, @NonNull LinearLayout upgradeCapacityLayout,
      @NonNull GridView localGrid, @NonNull TextView noPictureText,
      @NonNull ImageView openClosePicFileImage, @NonNull TextView picFileNameText,
      @NonNull LinearLayout picFilesLayout, @NonNull RelativeLayout rootView1,
      @NonNull RelativeLayout picMenuContainer, @NonNull RelativeLayout stubLayout,
      @NonNull TextView goTakeCameraText, @NonNull TextView upgradeCapacityText,
      @NonNull TextView usedMaterialSpaceText) {
    this.rootView = rootView;
    this.scrollTopImage = scrollTopImage;
    this.takePicImage = takePicImage;
    this.cameraLayout = cameraLayout;
    this.picFileLayout = picFileLayout;
    this.showStoreParentLayout = showStoreParentLayout;
    this.upgradeCapacityLayout = upgradeCapacityLayout;
    this.localGrid = localGrid;
    this.noPictureText = noPictureText;
    this.openClosePicFileImage = openClosePicFileImage;
    this.picFileNameText = picFileNameText;
    this.picFilesLayout = picFilesLayout;
    this.rootView1 = rootView1;
    this.picMenuContainer = picMenuContainer;
    this.stubLayout = stubLayout;
    this.goTakeCameraText = goTakeCameraText;
    this.upgradeCapacityText = upgradeCapacityText;
    this.usedMaterialSpaceText = usedMaterialSpaceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is handled below, so bind always gets the
    // inflated root rather than the parent.
    View root = inflater.inflate(LayoutConstants.fragment_local_picture, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalPictureBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id holding the lookup that failed. For example, if the first seven lookups
    // succeed and no_picture_text is absent, id equals ViewIds.no_picture_text, and its resource
    // name goes into the message.
    missingId: {
      id = ViewIds.iv_scroll_top;
      ImageView scrollTopImage = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopImage == null) {
        break missingId;
      }

      id = ViewIds.iv_take_pic;
      ImageView takePicImage = ViewBindings.findChildViewById(rootView, id);
      if (takePicImage == null) {
        break missingId;
      }

      id = ViewIds.ll_camera;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_pic_file;
      LinearLayout picFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (picFileLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_show_store_parent;
      LinearLayout showStoreParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (showStoreParentLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_upgrade_capacity;
      LinearLayout upgradeCapacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCapacityLayout == null) {
        break missingId;
      }

      id = ViewIds.local_grid;
      GridView localGrid = ViewBindings.findChildViewById(rootView, id);
      if (localGrid == null) {
        break missingId;
      }

      id = ViewIds.no_picture_text;
      TextView noPictureText = ViewBindings.findChildViewById(rootView, id);
      if (noPictureText == null) {
        break missingId;
      }

      id = ViewIds.open_close_pic_file;
      ImageView openClosePicFileImage = ViewBindings.findChildViewById(rootView, id);
      if (openClosePicFileImage == null) {
        break missingId;
      }

      id = ViewIds.pic_file_name;
      TextView picFileNameText = ViewBindings.findChildViewById(rootView, id);
      if (picFileNameText == null) {
        break missingId;
      }

      id = ViewIds.pic_files;
      LinearLayout picFilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (picFilesLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds ViewIds.pic_files. This cast runs before the
      // remaining lookups, so a root that is not a RelativeLayout throws ClassCastException even
      // when later children are missing.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = ViewIds.rl_pic_menu_container;
      RelativeLayout picMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (picMenuContainer == null) {
        break missingId;
      }

      id = ViewIds.stub;
      RelativeLayout stubLayout = ViewBindings.findChildViewById(rootView, id);
      if (stubLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_go_take_camera;
      TextView goTakeCameraText = ViewBindings.findChildViewById(rootView, id);
      if (goTakeCameraText == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade_capacity_text;
      TextView upgradeCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCapacityText == null) {
        break missingId;
      }

      id = ViewIds.tv_used_material_space;
      TextView usedMaterialSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (usedMaterialSpaceText == null) {
        break missingId;
      }

      // The first argument and rootView1 are the same root cast twice, so both fields refer to one
      // view.
      return new FragmentLocalPictureBinding((RelativeLayout) rootView, scrollTopImage, takePicImage,
          cameraLayout, picFileLayout, showStoreParentLayout, upgradeCapacityLayout, localGrid,
          noPictureText, openClosePicFileImage, picFileNameText, picFilesLayout, rootView1,
          picMenuContainer, stubLayout, goTakeCameraText, upgradeCapacityText, usedMaterialSpaceText);
    }
    // getResourceName converts the failed id into its package:type/entry name, so the message
    // points at the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
