/*
 * Wraps the sound effect list item layout: a LinearLayout root with three icons, a progress bar
 * and three text views, each exposed as a final field. bind searches for the seven children in
 * declaration order and stops at the first one absent, reporting its resource name. The root fills
 * llItemCaption directly. Once built, the binding holds every view, so code holding it can update
 * the download icon, progress and labels without repeated lookups.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class RvItemSoundEffectBinding implements ViewBinding {

    private final @NonNull LinearLayout root;

    public final ImageView ivDownLoadSound;

    public final ImageView ivPlaying;

    public final ImageView ivVipFree;

    /**
     * This field is the same object as root. It is assigned from the cast, not found by ID.
     */
    public final LinearLayout llItemCaption;

    public final ProgressBar pbSoundDownloading;

    public final TextView tvSoundTime;

    public final TextView tvSoundTitle;

    public final TextView tvSoundUse;

    private RvItemSoundEffectBinding(
            @NonNull LinearLayout root,
            ImageView ivDownLoadSound, ImageView ivPlaying, ImageView ivVipFree,
            LinearLayout llItemCaption, ProgressBar pbSoundDownloading, TextView tvSoundTime,
            TextView tvSoundTitle, TextView tvSoundUse) {
        this.root = root;
        this.ivDownLoadSound = ivDownLoadSound;
        this.ivPlaying = ivPlaying;
        this.ivVipFree = ivVipFree;
        this.llItemCaption = llItemCaption;
        this.pbSoundDownloading = pbSoundDownloading;
        this.tvSoundTime = tvSoundTime;
        this.tvSoundTitle = tvSoundTitle;
        this.tvSoundUse = tvSoundUse;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    public static RvItemSoundEffectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to produce layout params. Attaching happens through addView, which
     * needs a non-null parent when attachToParent is true.
     */
    public static RvItemSoundEffectBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.rv_item_sound_effect, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is iv_down_load_sound, iv_playing, iv_vip_free, pb_sound_downloading,
     * tv_sound_time, tv_sound_title, tv_sound_use. If both iv_playing and tv_sound_use are
     * missing, the error names only iv_playing. ViewBindings.findChildViewById searches the root's
     * descendants, not the root itself.
     */
    public static @NonNull RvItemSoundEffectBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = ViewIds.iv_down_load_sound;
            ImageView ivDownLoadSound = ViewBindings.findChildViewById(rootView, id);
            if (ivDownLoadSound == null) {
                break missingId;
            }

            id = ViewIds.iv_playing;
            ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaying == null) {
                break missingId;
            }

            id = ViewIds.iv_vip_free;
            ImageView ivVipFree = ViewBindings.findChildViewById(rootView, id);
            if (ivVipFree == null) {
                break missingId;
            }

            // The cast sits in the middle of the sequence. A root that is not a LinearLayout
            // throws ClassCastException only after the three image lookups succeed; if one of
            // those is missing, the missing-ID error is thrown first.
            LinearLayout llItemCaption = (LinearLayout) rootView;

            id = ViewIds.pb_sound_downloading;
            // The generic lookup's type comes from this assignment. A view with this ID that is
            // not a ProgressBar throws ClassCastException here instead of reaching the null check.
            ProgressBar pbSoundDownloading = ViewBindings.findChildViewById(rootView, id);
            if (pbSoundDownloading == null) {
                break missingId;
            }

            id = ViewIds.tv_sound_time;
            TextView tvSoundTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundTime == null) {
                break missingId;
            }

            id = ViewIds.tv_sound_title;
            TextView tvSoundTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_sound_use;
            TextView tvSoundUse = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundUse == null) {
                break missingId;
            }

            return new RvItemSoundEffectBinding((LinearLayout) rootView, ivDownLoadSound,
                    ivPlaying, ivVipFree, llItemCaption, pbSoundDownloading, tvSoundTime,
                    tvSoundTitle, tvSoundUse);
        }
        // This line is reached only through a break, with id holding the first ID that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
