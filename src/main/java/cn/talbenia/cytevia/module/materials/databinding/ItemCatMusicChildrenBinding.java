/*
 * Binds the item_cat_music_children layout, whose root is a LinearLayout, to five typed child
 * views: two frames, a RoundImageView and two text views. inflate and inflateWithParent both
 * inflate item_cat_music_children and pass the result to bind. bind looks up each child in
 * declaration order and returns an instance only if all five are present. Otherwise it throws a
 * NullPointerException that carries the resource name of the first id it could not find.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.RoundImageView;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ItemCatMusicChildrenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by the id fl_desc_alpha_bg.
     */
    @NonNull
    public final FrameLayout descAlphaBg;

    /**
     * Found by the id iv_cover. The layout's view with that id must be a RoundImageView, or the
     * generic lookup's assignment throws ClassCastException.
     */
    @NonNull
    public final RoundImageView cover;

    /**
     * Found by the id rl_music_two_parent, and typed as FrameLayout whatever the id's prefix.
     */
    @NonNull
    public final FrameLayout musicTwoParent;

    /**
     * Found by the id tv_cat_child_item; desc below comes from tv_desc.
     */
    @NonNull
    public final TextView catChildItem;

    @NonNull
    public final TextView desc;

    private ItemCatMusicChildrenBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout descAlphaBg,
            @NonNull RoundImageView cover,
            @NonNull FrameLayout musicTwoParent,
            @NonNull TextView catChildItem,
            @NonNull TextView desc) {
        this.rootView = rootView;
        this.descAlphaBg = descAlphaBg;
        this.cover = cover;
        this.musicTwoParent = musicTwoParent;
        this.catChildItem = catChildItem;
        this.desc = desc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCatMusicChildrenBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = LayoutConstants.item_cat_music_children;
        // Inflates against parent without attaching, so the parent's layout params are used. If
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCatMusicChildrenBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Each null result breaks out to the shared error path below, so later lookups do not run
        // once one fails.
        missingId: {
            id = ViewIds.fl_desc_alpha_bg;
            FrameLayout descAlphaBg = ViewBindings.findChildViewById(rootView, id);
            if (descAlphaBg == null) {
                break missingId;
            }

            id = ViewIds.iv_cover;
            // findChildViewById searches the root's descendants, not the root itself, so the root
            // cannot stand in for any of these ids.
            RoundImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = ViewIds.rl_music_two_parent;
            FrameLayout musicTwoParent = ViewBindings.findChildViewById(rootView, id);
            if (musicTwoParent == null) {
                break missingId;
            }

            id = ViewIds.tv_cat_child_item;
            TextView catChildItem = ViewBindings.findChildViewById(rootView, id);
            if (catChildItem == null) {
                break missingId;
            }

            id = ViewIds.tv_desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found, so a wrong root
            // type surfaces as ClassCastException, not as a missing id.
            return new ItemCatMusicChildrenBinding((LinearLayout) rootView, descAlphaBg, cover,
                    musicTwoParent, catChildItem, desc);
        }
        // Reached only through break, with id set to the failed lookup. If fl_desc_alpha_bg and
        // iv_cover are found but rl_music_two_parent is missing, the message names
        // rl_music_two_parent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCatMusicChildrenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds getRoot() to a container
        // itself.
        return inflateWithParent(inflater, null, false);
    }
}
