/*
 * Wraps the virtual background item layout: a FrameLayout root containing a collection image, a
 * cover image, a collection LinearLayout and a selection view. bind finds four children by ID and
 * takes virtualBgItemContainer from the root, so that field and getRoot share one view. The
 * instance is built only after every lookup passes.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class RvItemVideoVirtualBgBinding implements ViewBinding {

    private final @NonNull FrameLayout root;

    public final ImageView ivBgCollection;

    public final ImageView ivCover;

    public final LinearLayout llBgCollection;

    /**
     * This field is the same object as root.
     */
    public final FrameLayout virtualBgItemContainer;

    public final View viewSelected;

    private RvItemVideoVirtualBgBinding(
            @NonNull FrameLayout root,
            ImageView ivBgCollection, ImageView ivCover, LinearLayout llBgCollection,
            FrameLayout virtualBgItemContainer, View viewSelected) {
        this.root = root;
        this.ivBgCollection = ivBgCollection;
        this.ivCover = ivCover;
        this.llBgCollection = llBgCollection;
        this.virtualBgItemContainer = virtualBgItemContainer;
        this.viewSelected = viewSelected;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return root;
    }

    public static RvItemVideoVirtualBgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to produce layout params. If attachToParent is true, parent must be
     * non-null for addView.
     */
    public static RvItemVideoVirtualBgBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.rv_item_video_virtual_bg, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is iv_bg_collection, iv_cover, ll_bg_collection, view_selected, and only the
     * first absent ID is reported. Matches are searched among the root's descendants, so an ID set
     * on the root itself is not found.
     */
    public static @NonNull RvItemVideoVirtualBgBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = ViewIds.iv_bg_collection;
            ImageView ivBgCollection = ViewBindings.findChildViewById(rootView, id);
            if (ivBgCollection == null) {
                break missingId;
            }

            id = ViewIds.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = ViewIds.ll_bg_collection;
            // A view with this ID that is not a LinearLayout fails here with ClassCastException,
            // not with the missing-ID error.
            LinearLayout llBgCollection = ViewBindings.findChildViewById(rootView, id);
            if (llBgCollection == null) {
                break missingId;
            }

            // The cast runs only after the first three lookups succeed. A non-FrameLayout root
            // throws ClassCastException here.
            FrameLayout virtualBgItemContainer = (FrameLayout) rootView;

            id = ViewIds.view_selected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            return new RvItemVideoVirtualBgBinding((FrameLayout) rootView, ivBgCollection, ivCover,
                    llBgCollection, virtualBgItemContainer, viewSelected);
        }
        // For example, if iv_cover is the first ID missing, id holds iv_cover and the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
