/*
 * Binds the item_music_history layout, with a RelativeLayout root, to eleven fields: two icons, a
 * LinearLayout, the root again as rootLayout, and seven text views. It shares many ids with
 * ItemMusicBinding's layout but has no tv_music_from view and adds tv_expired, tv_off_the_shelf
 * and tv_use_music. Both inflate methods end in bind, which resolves the ids in declaration order
 * and casts the root partway through. A binding is built only when every lookup succeeds; the
 * first missing id raises a NullPointerException that names it.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ItemMusicHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by the id iv_delete_hisrecord; playIcon comes from iv_play.
     */
    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView playIcon;

    /**
     * Found by the id rl_music and must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout musicLayout;

    /**
     * Not found by id; it is the root view itself, so it is the same object getRoot() returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Found by the id tv_expired.
     */
    @NonNull
    public final TextView expired;

    @NonNull
    public final TextView musicMember;

    @NonNull
    public final TextView musicName;

    @NonNull
    public final TextView musicPrice;

    @NonNull
    public final TextView musicSize;

    /**
     * Found by the id tv_off_the_shelf.
     */
    @NonNull
    public final TextView offTheShelf;

    /**
     * Found by the id tv_use_music, the last id bind checks.
     */
    @NonNull
    public final TextView useMusic;

    private ItemMusicHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView deleteIcon,
            @NonNull ImageView playIcon,
            @NonNull LinearLayout musicLayout,
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView expired,
            @NonNull TextView musicMember,
            @NonNull TextView musicName,
            @NonNull TextView musicPrice,
            @NonNull TextView musicSize,
            @NonNull TextView offTheShelf,
            @NonNull TextView useMusic) {
        this.rootView = rootView;
        this.deleteIcon = deleteIcon;
        this.playIcon = playIcon;
        this.musicLayout = musicLayout;
        this.rootLayout = rootLayout;
        this.expired = expired;
        this.musicMember = musicMember;
        this.musicName = musicName;
        this.musicPrice = musicPrice;
        this.musicSize = musicSize;
        this.offTheShelf = offTheShelf;
        this.useMusic = useMusic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicHistoryBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = LayoutConstants.item_music_history;
        // Inflates with parent for layout params only. Attaching is a separate addView that
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicHistoryBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // A null result from any lookup breaks out, so the constructor call is reached only when
        // all ten child ids were found.
        missingId: {
            id = ViewIds.iv_delete_hisrecord;
            // findChildViewById searches descendants only, so each of these ids must belong to a
            // child of the root, not to the root.
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_play;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = ViewIds.rl_music;
            LinearLayout musicLayout = ViewBindings.findChildViewById(rootView, id);
            if (musicLayout == null) {
                break missingId;
            }

            // The root is cast after the first three lookups. A non-RelativeLayout root throws
            // ClassCastException here, before tv_expired and later ids are checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = ViewIds.tv_expired;
            TextView expired = ViewBindings.findChildViewById(rootView, id);
            if (expired == null) {
                break missingId;
            }

            id = ViewIds.tv_music_member;
            TextView musicMember = ViewBindings.findChildViewById(rootView, id);
            if (musicMember == null) {
                break missingId;
            }

            id = ViewIds.tv_music_name;
            TextView musicName = ViewBindings.findChildViewById(rootView, id);
            if (musicName == null) {
                break missingId;
            }

            id = ViewIds.tv_music_price;
            TextView musicPrice = ViewBindings.findChildViewById(rootView, id);
            if (musicPrice == null) {
                break missingId;
            }

            id = ViewIds.tv_music_size;
            TextView musicSize = ViewBindings.findChildViewById(rootView, id);
            if (musicSize == null) {
                break missingId;
            }

            id = ViewIds.tv_off_the_shelf;
            TextView offTheShelf = ViewBindings.findChildViewById(rootView, id);
            if (offTheShelf == null) {
                break missingId;
            }

            id = ViewIds.tv_use_music;
            TextView useMusic = ViewBindings.findChildViewById(rootView, id);
            if (useMusic == null) {
                break missingId;
            }

            // The first argument casts rootView again and matches rootLayout. The twelve arguments
            // must stay in the constructor's order, since several share the TextView type and a
            // swap would still compile.
            return new ItemMusicHistoryBinding((RelativeLayout) rootView, deleteIcon, playIcon,
                    musicLayout, rootLayout, expired, musicMember, musicName, musicPrice, musicSize,
                    offTheShelf, useMusic);
        }
        // id names the lookup that failed. If everything through tv_music_size is found but
        // tv_off_the_shelf is missing, the message names tv_off_the_shelf and tv_use_music is
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMusicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and lacks parent layout params.
        return inflateWithParent(inflater, null, false);
    }
}
