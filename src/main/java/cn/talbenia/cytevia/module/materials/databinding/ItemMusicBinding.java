/*
 * Binds the item_music layout, with a RelativeLayout root, to nine fields: two icons, a
 * LinearLayout, the root itself again as rootLayout, and five text views. inflate and
 * inflateWithParent inflate item_music and pass the root to bind. bind looks up the child ids in
 * order, casts the root partway through, and returns a binding only when every lookup succeeds.
 * The first missing id raises a NullPointerException naming it.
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

public final class ItemMusicBinding implements ViewBinding {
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
     * Found by the id rl_music and must be a LinearLayout in the layout.
     */
    @NonNull
    public final LinearLayout musicLayout;

    /**
     * The same object as rootView and getRoot(), held a second time as a public field; it is not
     * looked up by id.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Found by the id tv_music_from; the other text fields map to tv_music_member, tv_music_name,
     * tv_music_price and tv_music_size.
     */
    @NonNull
    public final TextView musicFrom;

    @NonNull
    public final TextView musicMember;

    @NonNull
    public final TextView musicName;

    @NonNull
    public final TextView musicPrice;

    @NonNull
    public final TextView musicSize;

    private ItemMusicBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView deleteIcon,
            @NonNull ImageView playIcon,
            @NonNull LinearLayout musicLayout,
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView musicFrom,
            @NonNull TextView musicMember,
            @NonNull TextView musicName,
            @NonNull TextView musicPrice,
            @NonNull TextView musicSize) {
        this.rootView = rootView;
        this.deleteIcon = deleteIcon;
        this.playIcon = playIcon;
        this.musicLayout = musicLayout;
        this.rootLayout = rootLayout;
        this.musicFrom = musicFrom;
        this.musicMember = musicMember;
        this.musicName = musicName;
        this.musicPrice = musicPrice;
        this.musicSize = musicSize;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = LayoutConstants.item_music;
        // Inflates with parent for layout params but attaches only on request, and attaching needs
        // a non-null parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks here, leaving id on that lookup for the error path after the
        // block.
        missingId: {
            id = ViewIds.iv_delete_hisrecord;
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

            // Casting here, before the text-view lookups, means a root that is not a
            // RelativeLayout throws ClassCastException even if later ids would be missing. Only
            // iv_delete_hisrecord, iv_play and rl_music are checked first.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = ViewIds.tv_music_from;
            TextView musicFrom = ViewBindings.findChildViewById(rootView, id);
            if (musicFrom == null) {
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

            // rootView is cast again for the first argument and is the same object as rootLayout,
            // so both fields refer to one view.
            return new ItemMusicBinding((RelativeLayout) rootView, deleteIcon, playIcon,
                    musicLayout, rootLayout, musicFrom, musicMember, musicName, musicPrice,
                    musicSize);
        }
        // Reached only via break. If the first three lookups and the cast succeed but
        // tv_music_name is null, the message names tv_music_name and the later ids are not
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflateWithParent(inflater, null, false);
    }
}
