/*
 * Wraps the upload-picture fragment layout: a folder list, a picture list, a refresh container, a
 * loading indicator and a capacity row with two texts, all found under a RelativeLayout root.
 * Inflation always ends in bind, which checks seven child ids one after another and stops at the
 * first missing one. That first miss is reported as a NullPointerException carrying the resource
 * name. A successful bind yields an immutable holder whose fields are never null.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.LayoutRes;
import res.MaterialsIds;

public final class FragmentUploadPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llUpgradeCapacity;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Holds a different child from rvPictures; the two RecyclerViews are told apart only by their
   * ids, rv_folder and rv_pictures.
   */
  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final RecyclerView rvPictures;

  /**
   * Found under the id srl, which the work-picture binding also uses for its refresh container.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvUpgradeCapacityText;

  @NonNull
  public final TextView tvUsedMaterialSpace;

  private FragmentUploadPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llUpgradeCapacity, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvFolder, @NonNull RecyclerView rvPictures,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvUpgradeCapacityText,
      @NonNull TextView tvUsedMaterialSpace) {
    this.rootView = rootView;
    this.llUpgradeCapacity = llUpgradeCapacity;
    this.loadingView = loadingView;
    this.rvFolder = rvFolder;
    this.rvPictures = rvPictures;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvUpgradeCapacityText = tvUpgradeCapacityText;
    this.tvUsedMaterialSpace = tvUsedMaterialSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below; true for attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(LayoutRes.fragment_upload_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadPictureBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name whichever of the seven views was
    // not found.
    int id;
    // Any break leaves this block early, skipping construction and reaching the exception below.
    missingId: {
      id = MaterialsIds.ll_upgrade_capacity;
      LinearLayout llUpgradeCapacity = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeCapacity == null) {
        break missingId;
      }

      id = MaterialsIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = MaterialsIds.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = MaterialsIds.rv_pictures;
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }

      id = MaterialsIds.srl;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = MaterialsIds.tv_upgrade_capacity_text;
      TextView tvUpgradeCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeCapacityText == null) {
        break missingId;
      }

      id = MaterialsIds.tv_used_material_space;
      TextView tvUsedMaterialSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedMaterialSpace == null) {
        break missingId;
      }

      // All seven lookups passed; the cast requires the inflated root to be a RelativeLayout.
      return new FragmentUploadPictureBinding((RelativeLayout) rootView, llUpgradeCapacity,
          loadingView, rvFolder, rvPictures, smartRefreshLayout, tvUpgradeCapacityText,
          tvUsedMaterialSpace);
    }
    // The message carries the readable resource name of the first missing view, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
