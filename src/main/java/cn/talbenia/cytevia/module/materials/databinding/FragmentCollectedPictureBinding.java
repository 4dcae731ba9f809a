/*
 * Gives typed access to the loading view, picture list and refresh layout of the
 * fragment_collected_picture layout, rooted in a RelativeLayout. Both inflate overloads end in
 * bind, which resolves loading_view, rv_pictures and srl in that order and throws on the first
 * missing one. The private constructor is reached only when all three exist.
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

public final class FragmentCollectedPictureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView picturesList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only bind calls this constructor, so every field it sets is known to be non-null.
     */
    private FragmentCollectedPictureBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loadingView,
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
    public static FragmentCollectedPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is returned detached and without parent
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCollectedPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false gives the root its layout parameters while keeping the
        // root as the value bind receives.
        View root = inflater.inflate(LayoutRes.fragment_collected_picture, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCollectedPictureBinding bind(@NonNull View rootView) {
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

            // The refresh layout is found under id srl and stored in refreshLayout.
            id = MaterialsIds.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
              break missingId;
            }

            return new FragmentCollectedPictureBinding((RelativeLayout) rootView, loadingView, rvPictures, srl);
        }
        // Example: if rv_pictures is missing, only loading_view was found and id still holds
        // rv_pictures' id, so the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
