/*
 * Wraps one inflated item_bought_picture layout and exposes its four required child views as typed
 * final fields. Both inflate methods end in bind, and bind can also be called on a view tree the
 * caller already holds. bind looks up every child by id in a fixed order and builds the object
 * only after all of them are found, so no instance exists with a missing child. The first absent
 * id stops it with a NullPointerException that names that id.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

import pl.droidsonroids.gif.GifImageView;

public final class ItemBoughtPictureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by the id cv_container, not by an id that matches this field's name.
     */
    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final ImageView imgPreview;

    @NonNull
    public final ImageView ivUnshelved;

    /**
     * Found by the id tb, and must be a GifImageView or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final GifImageView tbGif;

    private ItemBoughtPictureBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cardContainer,
            @NonNull ImageView imgPreview,
            @NonNull ImageView ivUnshelved,
            @NonNull GifImageView tbGif) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.imgPreview = imgPreview;
        this.ivUnshelved = ivUnshelved;
        this.tbGif = tbGif;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoughtPictureBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = LayoutConstants.item_bought_picture;
        // Passing parent with attachToRoot false lets the parent's layout params apply without
        // adding the view yet. When attachToParent is true, parent must be non-null, because it is
        // added by hand next.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoughtPictureBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // A failed lookup leaves this block through break and skips the constructor, so the code
        // after the block runs only on failure.
        missingId: {
            id = ViewIds.cv_container;
            CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = ViewIds.img_preview;
            ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }

            id = ViewIds.iv_unshelved;
            ImageView ivUnshelved = ViewBindings.findChildViewById(rootView, id);
            if (ivUnshelved == null) {
                break missingId;
            }

            id = ViewIds.tb;
            GifImageView tbGif = ViewBindings.findChildViewById(rootView, id);
            if (tbGif == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed, so a root that is not a
            // RelativeLayout fails with ClassCastException rather than a missing-id message.
            return new ItemBoughtPictureBinding((RelativeLayout) rootView, cardContainer,
                    imgPreview, ivUnshelved, tbGif);
        }
        // id still holds the lookup that failed. For example, if cv_container, img_preview and
        // iv_unshelved are found but tb is not, the message names tb's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemBoughtPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflateWithParent(inflater, null, false);
    }
}
