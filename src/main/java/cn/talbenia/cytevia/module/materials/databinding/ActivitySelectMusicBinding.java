/*
 * Binds the views of the music selection layout, LayoutConstants.activity_select_music, whose root
 * is a RelativeLayout. bind finds seven child views by their ViewIds constants and also uses the
 * root itself as rlScreenTop, so the root is stored in two fields. The first lookup that returns
 * null stops bind with a NullPointerException naming that ID. Otherwise the private constructor
 * stores all views, and the instance never changes. Both inflate overloads end in bind.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * getRoot returns a RelativeLayout here, matching the root type this bind casts to.
 */
public final class ActivitySelectMusicBinding implements ViewBinding {
    /**
     * Same object as rlScreenTop.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCopyrightExplain;

    @NonNull
    public final ImageView ivMusicBack;

    @NonNull
    public final ImageView ivRecordSound;

    /**
     * Not looked up by ID: bind assigns the root view itself.
     */
    @NonNull
    public final RelativeLayout rlScreenTop;

    @NonNull
    public final RelativeLayout tabIndicatorParent;

    @NonNull
    public final TextView tvMusicLibrary;

    @NonNull
    public final TextView tvMyMusic;

    @NonNull
    public final ViewPager vpMusicCategory;

    /**
     * Receives the root twice, once as rootView and once as rlScreenTop, because bind passes the
     * same object in both places.
     */
    private ActivitySelectMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCopyrightExplain,
                                       @NonNull ImageView ivMusicBack, @NonNull ImageView ivRecordSound,
                                       @NonNull RelativeLayout rlScreenTop,
                                       @NonNull RelativeLayout tabIndicatorParent, @NonNull TextView tvMusicLibrary,
                                       @NonNull TextView tvMyMusic, @NonNull ViewPager vpMusicCategory) {
        this.rootView = rootView;
        this.ivCopyrightExplain = ivCopyrightExplain;
        this.ivMusicBack = ivMusicBack;
        this.ivRecordSound = ivRecordSound;
        this.rlScreenTop = rlScreenTop;
        this.tabIndicatorParent = tabIndicatorParent;
        this.tvMusicLibrary = tvMusicLibrary;
        this.tvMyMusic = tvMyMusic;
        this.vpMusicCategory = vpMusicCategory;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so parent only provides LayoutParams; the optional addView follows
     * and needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivitySelectMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(LayoutConstants.activity_select_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout; the cast that checks this sits after the first three
     * lookups.
     */
    @NonNull
    public static ActivitySelectMusicBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup so that, after a break, it names the missing view.
            id = ViewIds.iv_copyright_explain;
            ImageView ivCopyrightExplain = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyrightExplain == null) {
                break missingId;
            }

            id = ViewIds.iv_music_back;
            ImageView ivMusicBack = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicBack == null) {
                break missingId;
            }

            id = ViewIds.iv_record_sound;
            ImageView ivRecordSound = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordSound == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a RelativeLayout throws
            // ClassCastException only if the three IDs before it were found; a missing one of
            // those is reported first.
            RelativeLayout rlScreenTop = (RelativeLayout) rootView;

            id = ViewIds.tab_indicator_parent;
            RelativeLayout tabIndicatorParent = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicatorParent == null) {
                break missingId;
            }

            id = ViewIds.tv_music_library;
            TextView tvMusicLibrary = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicLibrary == null) {
                break missingId;
            }

            id = ViewIds.tv_my_music;
            TextView tvMyMusic = ViewBindings.findChildViewById(rootView, id);
            if (tvMyMusic == null) {
                break missingId;
            }

            id = ViewIds.vp_music_category;
            ViewPager vpMusicCategory = ViewBindings.findChildViewById(rootView, id);
            if (vpMusicCategory == null) {
                break missingId;
            }

            // Reached only when all seven lookups have succeeded.
            return new ActivitySelectMusicBinding(rlScreenTop, ivCopyrightExplain, ivMusicBack,
                    ivRecordSound, rlScreenTop, tabIndicatorParent, tvMusicLibrary, tvMyMusic, vpMusicCategory);
        }
        // Expands the failing ID to its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
