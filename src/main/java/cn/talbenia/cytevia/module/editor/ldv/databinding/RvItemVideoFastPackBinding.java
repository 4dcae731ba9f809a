/*
 * Wraps the fast-pack video item layout: a FrameLayout root holding a cover image and a selection
 * view. bind fills packItemContainer from the root itself between the two ID lookups, so that
 * field and getRoot return the same view. The constructor runs only after both children are found.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class RvItemVideoFastPackBinding implements ViewBinding {

    private final @NonNull FrameLayout root;

    public final ImageView ivCover;

    /**
     * This field is the same object as root.
     */
    public final FrameLayout packItemContainer;

    public final View viewSelected;

    private RvItemVideoFastPackBinding(
            @NonNull FrameLayout root,
            ImageView ivCover, FrameLayout packItemContainer, View viewSelected) {
        this.root = root;
        this.ivCover = ivCover;
        this.packItemContainer = packItemContainer;
        this.viewSelected = viewSelected;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return root;
    }

    public static RvItemVideoFastPackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to produce layout params. addView attaches the view and needs a
     * non-null parent when attachToParent is true.
     */
    public static RvItemVideoFastPackBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.rv_item_video_fast_pack, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * iv_cover is checked first, then view_selected, so if both are missing only iv_cover is
     * named.
     */
    public static @NonNull RvItemVideoFastPackBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = ViewIds.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // No ID is assigned and no null check follows. A root that is not a FrameLayout throws
            // ClassCastException here, once iv_cover has been found.
            FrameLayout packItemContainer = (FrameLayout) rootView;

            id = ViewIds.view_selected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            return new RvItemVideoFastPackBinding((FrameLayout) rootView, ivCover, packItemContainer,
                    viewSelected);
        }
        // For example, with view_selected missing, id still holds it here and the message names
        // view_selected.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
