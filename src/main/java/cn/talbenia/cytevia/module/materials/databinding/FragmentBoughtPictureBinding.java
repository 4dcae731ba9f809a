/*
 * Gives typed access to the loading view, picture list and refresh layout of the
 * fragment_bought_picture layout, whose root must be a RelativeLayout. inflate creates the tree
 * and passes it to bind, which looks up the three children in order. bind throws on the first one
 * absent and otherwise builds the instance through the private constructor.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import materialsresources.LayoutRes;
import materialsresources.MaterialsIds;

public final class FragmentBoughtPictureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView picturesList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentBoughtPictureBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loadingView,
            @NonNull RecyclerView picturesList, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.picturesList = picturesList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentBoughtPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is not attached and gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoughtPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters, and attachment is handled below so the
        // returned root, not the parent, reaches bind.
        View root = inflater.inflate(LayoutRes.fragment_bought_picture, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoughtPictureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = MaterialsIds.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
              break missingId;
            }

            id = MaterialsIds.rv_pictures;
            RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
            if (rvPictures == null) {
              break missingId;
            }

            // rv_pictures fills picturesList and srl_container fills refreshLayout.
            id = MaterialsIds.srl_container;
            SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
            if (srlContainer == null) {
              break missingId;
            }

            // Casting to RelativeLayout happens after all lookups, so a root of another type fails
            // with ClassCastException instead of the missing-view message.
            return new FragmentBoughtPictureBinding((RelativeLayout) rootView, loadingView, rvPictures, srlContainer);
        }
        // Example: with srl_container absent, loading_view and rv_pictures are found and id holds
        // srl_container's id. Its resource name then ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
