/*
 * Gives typed access to six views of the fragment_my_upload_video layout, which has a LinearLayout
 * root: the upgrade-capacity row, loading view, video list, refresh layout and two text views.
 * inflate creates the tree and passes it to bind, which looks up each child in a fixed order and
 * throws on the first absent one. Only then does bind build the instance through the private
 * constructor.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import materialsresources.LayoutRes;
import materialsresources.MaterialsIds;

public final class FragmentMyUploadVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout upgradeCapacityLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView videosList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView upgradeCapacityText;

    @NonNull
    public final TextView usedMaterialSpaceText;

    /**
     * upgradeCapacityText and usedMaterialSpaceText are both TextViews and sit next to each other
     * in this list. Swapping them in the call in bind would compile but point each field at the
     * other view.
     */
    private FragmentMyUploadVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout upgradeCapacityLayout,
            @NonNull LoadingView loadingView, @NonNull RecyclerView videosList, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView upgradeCapacityText, @NonNull TextView usedMaterialSpaceText) {
        this.rootView = rootView;
        this.upgradeCapacityLayout = upgradeCapacityLayout;
        this.loadingView = loadingView;
        this.videosList = videosList;
        this.refreshLayout = refreshLayout;
        this.upgradeCapacityText = upgradeCapacityText;
        this.usedMaterialSpaceText = usedMaterialSpaceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMyUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyUploadVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only, and attaching happens below so bind receives
        // the layout root.
        View root = inflater.inflate(LayoutRes.fragment_my_upload_video, parent, false);
        // If attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyUploadVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // ll_upgrade_capacity fills upgradeCapacityLayout, rv_videos fills videosList and srl
            // fills refreshLayout. tv_upgrade_capacity_text and tv_used_material_space fill the
            // two text fields.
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

            id = MaterialsIds.rv_videos;
            RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
            if (rvVideos == null) {
              break missingId;
            }

            id = MaterialsIds.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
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

            // The root cast comes after all lookups, so a root that is not a LinearLayout fails
            // with ClassCastException rather than the missing-view message.
            return new FragmentMyUploadVideoBinding((LinearLayout) rootView, llUpgradeCapacity, loadingView, rvVideos,
                    srl, tvUpgradeCapacityText, tvUsedMaterialSpace);
        }
        // Example: if tv_used_material_space is absent, five lookups succeed and the sixth returns
        // null. Its package:type/entry name then ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
