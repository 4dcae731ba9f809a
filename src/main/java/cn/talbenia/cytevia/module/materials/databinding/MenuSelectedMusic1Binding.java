/*
 * Binds a menu layout with a RelativeLayout root to typed references for sixteen child views.
 * These are five ImageViews, two LinearLayouts, two RoundProgressBars and seven TextViews. inflate
 * and inflateInto inflate the layout resource and pass it to bind, which finds every child by id
 * in a fixed order. The binding is built only if all sixteen lookups succeed. Otherwise bind
 * throws, naming the first id it could not find. Callers then use the public fields directly and
 * getRoot for the root view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.RoundProgressBar;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class MenuSelectedMusic1Binding implements ViewBinding {
    /**
     * Holds the same RelativeLayout as root; bind passes rootView for both.
     */
    public final RelativeLayout container;

    @NonNull public final ImageView ivCurrentPlayPause;

    @NonNull public final ImageView ivDeleteCurrentMusic;

    @NonNull public final ImageView ivHistoryList;

    @NonNull public final ImageView ivHistoryListOrigin;

    @NonNull public final ImageView ivPlayPause;

    @NonNull public final LinearLayout rlCurrentMusic;

    @NonNull public final LinearLayout rlSelectedMusic;

    /**
     * RoundProgressBar comes from the project's base widget library. If the view found under the
     * rpb id is of any other class, the cast in bind fails.
     */
    @NonNull public final RoundProgressBar rpb;

    @NonNull public final RoundProgressBar rpbTwo;

    @NonNull private final RelativeLayout root;

    @NonNull public final TextView tvCurrentMusicName;

    @NonNull public final TextView tvCurrentMusicStatus;

    @NonNull public final TextView tvSelectMemberFree;

    @NonNull public final TextView tvSelectMusicBuy;

    @NonNull public final TextView tvSelectMusicName;

    @NonNull public final TextView tvSelectMusicUse;

    /**
     * Arguments are positional, and bind must pass them in this exact order. Many share a type,
     * such as six TextViews and four ImageViews, so swapping two of them would still compile but
     * would store the wrong views in these fields.
     */
    private MenuSelectedMusic1Binding(@NonNull RelativeLayout root,
            @NonNull ImageView ivCurrentPlayPause, @NonNull ImageView ivDeleteCurrentMusic,
            @NonNull ImageView ivHistoryList, @NonNull ImageView ivHistoryListOrigin,
            @NonNull ImageView ivPlayPause, @NonNull RelativeLayout container,
            @NonNull LinearLayout rlCurrentMusic, @NonNull LinearLayout rlSelectedMusic,
            @NonNull RoundProgressBar rpb, @NonNull RoundProgressBar rpbTwo,
            @NonNull TextView tvCurrentMusicName, @NonNull TextView tvCurrentMusicStatus,
            @NonNull TextView tvSelectMemberFree, @NonNull TextView tvSelectMusicBuy,
            @NonNull TextView tvSelectMusicName, @NonNull TextView tvSelectMusicUse) {
        this.root = root;
        this.ivCurrentPlayPause = ivCurrentPlayPause;
        this.ivDeleteCurrentMusic = ivDeleteCurrentMusic;
        this.ivHistoryList = ivHistoryList;
        this.ivHistoryListOrigin = ivHistoryListOrigin;
        this.ivPlayPause = ivPlayPause;
        this.container = container;
        this.rlCurrentMusic = rlCurrentMusic;
        this.rlSelectedMusic = rlSelectedMusic;
        this.rpb = rpb;
        this.rpbTwo = rpbTwo;
        this.tvCurrentMusicName = tvCurrentMusicName;
        this.tvCurrentMusicStatus = tvCurrentMusicStatus;
        this.tvSelectMemberFree = tvSelectMemberFree;
        this.tvSelectMusicBuy = tvSelectMusicBuy;
        this.tvSelectMusicName = tvSelectMusicName;
        this.tvSelectMusicUse = tvSelectMusicUse;
    }

    @NonNull
    public static MenuSelectedMusic1Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached view without parent-derived
        // layout params.
        return inflateInto(inflater, null, false);
    }

    public static MenuSelectedMusic1Binding inflateInto(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent is used only to make layout params. Attaching is done by the addView below,
        // so parent must be non-null when attachToRoot is true.
        View root = inflater.inflate(LayoutConstants.menu_selected_music1, parent, false);
        if (attachToRoot){
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuSelectedMusic1Binding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id in id, then breaks out of this block if the view is not
        // found. After the break, id still names the failing view. Lookups run in declaration
        // order, so if iv_play_pause and rpb_two are both missing, iv_play_pause is reported.
        missingId: {
            id = ViewIds.iv_current_play_pause;
            ImageView ivCurrentPlayPause = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivCurrentPlayPause == null) {
                break missingId;
            }

            id = ViewIds.iv_delete_current_music;
            ImageView ivDeleteCurrentMusic = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteCurrentMusic == null) {
                break missingId;
            }

            id = ViewIds.iv_history_list;
            ImageView ivHistoryList = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryList == null) {
                break missingId;
            }

            id = ViewIds.iv_history_list_origin;
            ImageView ivHistoryListOrigin = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryListOrigin == null) {
                break missingId;
            }

            id = ViewIds.iv_play_pause;
            ImageView ivPlayPause = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            // Placed among the lookups without changing id, so a later failure still reports the
            // right view. The cast throws ClassCastException if the view's root is not a
            // RelativeLayout.
            RelativeLayout container = (RelativeLayout)rootView;

            id = ViewIds.rl_current_music;
            LinearLayout rlCurrentMusic = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (rlCurrentMusic == null) {
                break missingId;
            }

            id = ViewIds.rl_selected_music;
            LinearLayout rlSelectedMusic = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (rlSelectedMusic == null) {
                break missingId;
            }

            // Casting to RoundProgressBar throws ClassCastException if the view under this id is
            // some other type; a null result still takes the missing-id path.
            id = ViewIds.rpb;
            RoundProgressBar rpb = (RoundProgressBar)ViewBindings.findChildViewById(rootView, id);
            if (rpb == null) {
                break missingId;
            }

            id = ViewIds.rpb_two;
            RoundProgressBar rpbTwo = (RoundProgressBar)ViewBindings.findChildViewById(rootView, id);
            if (rpbTwo == null) {
                break missingId;
            }

            id = ViewIds.tv_current_music_name;
            TextView tvCurrentMusicName = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentMusicName == null) {
                break missingId;
            }

            id = ViewIds.tv_current_music_status;
            TextView tvCurrentMusicStatus = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentMusicStatus == null) {
                break missingId;
            }

            id = ViewIds.tv_select_member_free;
            TextView tvSelectMemberFree = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvSelectMemberFree == null) {
                break missingId;
            }

            id = ViewIds.tv_select_music_buy;
            TextView tvSelectMusicBuy = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvSelectMusicBuy == null) {
                break missingId;
            }

            id = ViewIds.tv_select_music_name;
            TextView tvSelectMusicName = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvSelectMusicName == null) {
                break missingId;
            }

            id = ViewIds.tv_select_music_use;
            TextView tvSelectMusicUse = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvSelectMusicUse == null) {
                break missingId;
            }

            // The order here must follow the constructor signature, with container placed between
            // ivPlayPause and rlCurrentMusic.
            return new MenuSelectedMusic1Binding((RelativeLayout) rootView, ivCurrentPlayPause,
                    ivDeleteCurrentMusic, ivHistoryList, ivHistoryListOrigin, ivPlayPause,
                    container, rlCurrentMusic, rlSelectedMusic, rpb, rpbTwo, tvCurrentMusicName,
                    tvCurrentMusicStatus, tvSelectMemberFree, tvSelectMusicBuy, tvSelectMusicName,
                    tvSelectMusicUse);
        }
        // Reached only by a break; getResourceName converts the stored id into a readable resource
        // name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
