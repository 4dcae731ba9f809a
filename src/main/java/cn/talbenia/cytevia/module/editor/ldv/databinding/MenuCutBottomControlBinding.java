/*
 * Gives typed access to the nine LinearLayout entries of the menu_cut_bottom_control layout, so
 * callers reach each entry without their own lookups. Every instance comes from bind: inflate and
 * inflateAttached inflate the layout and pass its root to bind. bind checks each required child in
 * a fixed order and either builds the holder or throws, naming the first id it could not find. All
 * fields are final and set once, so a binding always matches the view tree it was built from.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class MenuCutBottomControlBinding implements ViewBinding {
    /**
     * The inflated top view. getRoot returns it typed as LinearLayout rather than the plain View
     * that ViewBinding declares.
     */
    private final LinearLayout rootView;

    public final LinearLayout imageStickerLayout;

    public final LinearLayout soundLayout;

    public final LinearLayout textLayout;

    public final LinearLayout textStickerLayout;

    public final LinearLayout textTitleLayout;

    public final LinearLayout captionHighlightLayout;

    public final LinearLayout cutVideoLayout;

    public final LinearLayout fastPackLayout;

    public final LinearLayout setMusicLayout;

    /**
     * Private, so only bind can build an instance, and bind calls it only after every lookup has
     * returned a view.
     */
    private MenuCutBottomControlBinding(LinearLayout rootView,
            LinearLayout imageStickerLayout, LinearLayout soundLayout,
            LinearLayout textLayout, LinearLayout textStickerLayout,
            LinearLayout textTitleLayout, LinearLayout captionHighlightLayout,
            LinearLayout cutVideoLayout, LinearLayout fastPackLayout,
            LinearLayout setMusicLayout) {
        this.rootView = rootView;
        this.imageStickerLayout = imageStickerLayout;
        this.soundLayout = soundLayout;
        this.textLayout = textLayout;
        this.textStickerLayout = textStickerLayout;
        this.textTitleLayout = textTitleLayout;
        this.captionHighlightLayout = captionHighlightLayout;
        this.cutVideoLayout = cutVideoLayout;
        this.fastPackLayout = fastPackLayout;
        this.setMusicLayout = setMusicLayout;
    }

    /**
     * The parent is passed to inflate only so the root gets layout parameters from it;
     * attachToRoot stays false and the view is added here instead. attachToParent set to true with
     * a null parent fails at addView.
     */
    public static MenuCutBottomControlBinding inflateAttached(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.menu_cut_bottom_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuCutBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuCutBottomControlBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found.
        int id;
        // Labelled block: a failed lookup breaks out to the error code below, and full success
        // returns from inside, so the throw runs only when a view is missing.
        missingId: {
            id = ViewIds.ll_add_image_sticker;
            // The generic return type is taken from this variable, so a view with this id but
            // another class raises ClassCastException here rather than yielding null.
            LinearLayout imageStickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageStickerLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_add_sound;
            LinearLayout soundLayout = ViewBindings.findChildViewById(rootView, id);
            if (soundLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_add_text;
            LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_add_text_sticker;
            LinearLayout textStickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (textStickerLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_add_text_title;
            LinearLayout textTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (textTitleLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_caption_highlight;
            LinearLayout captionHighlightLayout = ViewBindings.findChildViewById(rootView, id);
            if (captionHighlightLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_cut_video;
            LinearLayout cutVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (cutVideoLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_fast_pack;
            LinearLayout fastPackLayout = ViewBindings.findChildViewById(rootView, id);
            if (fastPackLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_set_music;
            LinearLayout setMusicLayout = ViewBindings.findChildViewById(rootView, id);
            if (setMusicLayout == null) {
                break missingId;
            }

            // Assumes the layout's top element is a LinearLayout. A different root whose children
            // carry these ids would pass every lookup and then fail on this cast.
            return new MenuCutBottomControlBinding((LinearLayout) rootView, imageStickerLayout,
                    soundLayout, textLayout, textStickerLayout, textTitleLayout,
                    captionHighlightLayout, cutVideoLayout, fastPackLayout, setMusicLayout);
        }
        // Example: if ll_add_image_sticker and ll_add_sound are found but ll_add_text is not, id
        // equals ViewIds.ll_add_text here, and getResourceName turns it into a package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
