/*
 * Binds the item_cat_music_parent layout to three required children: an icon, a RecyclerView and a
 * title text view, under a LinearLayout root. Inflation through inflate or inflateWithParent feeds
 * straight into bind. bind resolves the three ids one after another and creates the binding only
 * when all exist, or else throws a NullPointerException naming the first missing id. The
 * RecyclerView is exposed as is; this class sets no adapter or layout manager on it.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ItemCatMusicParentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView catIcon;

    /**
     * Found by the id rv_music_category_two_level.
     */
    @NonNull
    public final RecyclerView categoryTwoLevel;

    /**
     * Found by the id tv_music_one_title; catIcon comes from iv_cat_icon.
     */
    @NonNull
    public final TextView musicOneTitle;

    private ItemCatMusicParentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView catIcon,
            @NonNull RecyclerView categoryTwoLevel,
            @NonNull TextView musicOneTitle) {
        this.rootView = rootView;
        this.catIcon = catIcon;
        this.categoryTwoLevel = categoryTwoLevel;
        this.musicOneTitle = musicOneTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCatMusicParentBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = LayoutConstants.item_cat_music_parent;
        // Inflates with parent for layout params but attachToRoot false. A true attachToParent
        // then calls parent.addView, which needs a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCatMusicParentBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this block, so the constructor runs only when all three
        // views were found.
        missingId: {
            id = ViewIds.iv_cat_icon;
            ImageView catIcon = ViewBindings.findChildViewById(rootView, id);
            if (catIcon == null) {
                break missingId;
            }

            id = ViewIds.rv_music_category_two_level;
            RecyclerView categoryTwoLevel = ViewBindings.findChildViewById(rootView, id);
            if (categoryTwoLevel == null) {
                break missingId;
            }

            id = ViewIds.tv_music_one_title;
            TextView musicOneTitle = ViewBindings.findChildViewById(rootView, id);
            if (musicOneTitle == null) {
                break missingId;
            }

            // The LinearLayout cast comes after the lookups, so it fails with ClassCastException
            // only when every child id was found under a root of another type.
            return new ItemCatMusicParentBinding((LinearLayout) rootView, catIcon, categoryTwoLevel,
                    musicOneTitle);
        }
        // id names the failing lookup. If iv_cat_icon is found but rv_music_category_two_level is
        // not, the exception reports rv_music_category_two_level and tv_music_one_title is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCatMusicParentBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root without parent layout params.
        return inflateWithParent(inflater, null, false);
    }
}
