/*
 * Wraps the video-select fragment layout, whose root is a LinearLayout holding a self-video row, a
 * video list, a loading indicator and a capacity row with two texts. The inflate overloads always
 * delegate to bind. bind resolves six child ids in a fixed order and builds the holder only when
 * all of them are present. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import res.LayoutRes;
import res.MaterialsIds;

public final class FragmentVideoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelfVideo;

  @NonNull
  public final LinearLayout llUpgradeCapacity;

  /**
   * Bound from the id loading, not loading_view as in the picture bindings, so the layout must use
   * that id.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvUpgradeCapacityText;

  @NonNull
  public final TextView tvUsedMaterialSpace;

  private FragmentVideoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelfVideo, @NonNull LinearLayout llUpgradeCapacity,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvVideo,
      @NonNull TextView tvUpgradeCapacityText, @NonNull TextView tvUsedMaterialSpace) {
    this.rootView = rootView;
    this.llSelfVideo = llSelfVideo;
    this.llUpgradeCapacity = llUpgradeCapacity;
    this.loadingView = loadingView;
    this.rvVideo = rvVideo;
    this.tvUpgradeCapacityText = tvUpgradeCapacityText;
    this.tvUsedMaterialSpace = tvUsedMaterialSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added by hand afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(LayoutRes.fragment_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSelectBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that was absent.
    int id;
    // A break from this block bypasses the constructor call and goes straight to the error path.
    missingId: {
      id = MaterialsIds.ll_self_video;
      LinearLayout llSelfVideo = ViewBindings.findChildViewById(rootView, id);
      if (llSelfVideo == null) {
        break missingId;
      }

      id = MaterialsIds.ll_upgrade_capacity;
      LinearLayout llUpgradeCapacity = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeCapacity == null) {
        break missingId;
      }

      // This binding looks the indicator up under loading; renaming the id in the layout breaks
      // this lookup at runtime.
      id = MaterialsIds.loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = MaterialsIds.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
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

      // The cast needs the root to be a LinearLayout; the picture bindings cast to RelativeLayout
      // instead.
      return new FragmentVideoSelectBinding((LinearLayout) rootView, llSelfVideo, llUpgradeCapacity,
          loadingView, rvVideo, tvUpgradeCapacityText, tvUsedMaterialSpace);
    }
    // Only the first missing id is reported, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
