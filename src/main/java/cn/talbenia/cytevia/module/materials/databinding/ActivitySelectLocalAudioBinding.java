/*
 * Binds the five child views of the local audio selection layout,
 * LayoutConstants.activity_select_local_audio, to typed public fields. The inflate overloads build
 * the tree and call bind. bind looks up each view by its ViewIds constant and, at the first null,
 * throws a NullPointerException carrying that ID's resource name. When all five are found, the
 * root is cast to LinearLayout and the private constructor stores everything, so every field is
 * non-null.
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

import cn.talbenia.cytevia.lib.base.widget.TitleBar;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * Instances are created only by bind and hold no state beyond the view references.
 */
public final class ActivitySelectLocalAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Because the field is an ImageView, the view under iv_play_pause must be an ImageView or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final RecyclerView rvAudio;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvCurrentMusicName;

    @NonNull
    public final TextView tvSelectMusicBuy;

    private ActivitySelectLocalAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlayPause,
                                            @NonNull RecyclerView rvAudio, @NonNull TitleBar titleBar,
                                            @NonNull TextView tvCurrentMusicName, @NonNull TextView tvSelectMusicBuy) {
        this.rootView = rootView;
        this.ivPlayPause = ivPlayPause;
        this.rvAudio = rvAudio;
        this.titleBar = titleBar;
        this.tvCurrentMusicName = tvCurrentMusicName;
        this.tvSelectMusicBuy = tvSelectMusicBuy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectLocalAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false, parent only supplies LayoutParams during inflation; addView is then
     * called here when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ActivitySelectLocalAudioBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutConstants.activity_select_local_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectLocalAudioBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Setting id first lets the exception code report this ID if the lookup returns null.
            id = ViewIds.iv_play_pause;
            ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = ViewIds.rv_audio;
            RecyclerView rvAudio = ViewBindings.findChildViewById(rootView, id);
            if (rvAudio == null) {
                break missingId;
            }

            id = ViewIds.title_bar;
            // bind checks only that a view with title_bar exists and can be assigned to the
            // TitleBar field.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.tv_current_music_name;
            TextView tvCurrentMusicName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentMusicName == null) {
                break missingId;
            }

            id = ViewIds.tv_select_music_buy;
            TextView tvSelectMusicBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectMusicBuy == null) {
                break missingId;
            }

            // Reached only after all five lookups have succeeded; the cast of the root to
            // LinearLayout happens last.
            return new ActivitySelectLocalAudioBinding((LinearLayout) rootView, ivPlayPause, rvAudio, titleBar,
                    tvCurrentMusicName, tvSelectMusicBuy);
        }
        // Expands the failing ID into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
