/*
 * Binds the selected-music history menu, whose root is a RelativeLayout, to fifteen typed child
 * views. These are two ImageViews, three LinearLayouts, a ListView lvHistory and seven TextViews.
 * inflate and inflateInto inflate the layout resource and pass it to bind. bind looks up each id
 * in a fixed order and builds the binding only if every lookup succeeds. If one fails, bind throws
 * an exception naming the first id that was missing, so a layout that lacks any of these views can
 * never produce a partly filled binding.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class MenuSelectedMusicHistory1Binding implements ViewBinding {
    /**
     * Holds the same RelativeLayout as root, because bind passes rootView for both.
     */
    public final RelativeLayout container;

    @NonNull public final ImageView ivHistoryCurrentDefaultPic;

    @NonNull public final ImageView ivHistoryDeleteCurrentDefaultMusic;

    @NonNull public final LinearLayout llHistoryDefaultDesParent;

    @NonNull public final LinearLayout llHistoryListRoot;

    @NonNull public final LinearLayout llHistoryTitle;

    /**
     * Holds the only ListView in this binding, found under the lv_history id.
     */
    @NonNull public final ListView lvHistory;

    @NonNull private final RelativeLayout root;

    @NonNull public final TextView tvClearAllHistory;

    @NonNull public final TextView tvHistoryCount;

    @NonNull public final TextView tvHistoryCurrentMusicName;

    @NonNull public final TextView tvHistoryCurrentMusicTime;

    @NonNull public final TextView tvHistoryNoCurrentMusic;

    @NonNull public final TextView tvHistoryNoHint;

    @NonNull public final TextView tvRecoveryTemplateMusic;

    /**
     * Arguments are matched by position. Seven TextViews and three LinearLayouts appear back to
     * back, so a reordering that still compiles would silently swap views; bind must keep this
     * order.
     */
    private MenuSelectedMusicHistory1Binding(@NonNull RelativeLayout root,
            @NonNull ImageView ivHistoryCurrentDefaultPic,
            @NonNull ImageView ivHistoryDeleteCurrentDefaultMusic,
            @NonNull LinearLayout llHistoryDefaultDesParent,
            @NonNull LinearLayout llHistoryListRoot, @NonNull LinearLayout llHistoryTitle,
            @NonNull ListView lvHistory, @NonNull RelativeLayout container,
            @NonNull TextView tvClearAllHistory, @NonNull TextView tvHistoryCount,
            @NonNull TextView tvHistoryCurrentMusicName,
            @NonNull TextView tvHistoryCurrentMusicTime,
            @NonNull TextView tvHistoryNoCurrentMusic, @NonNull TextView tvHistoryNoHint,
            @NonNull TextView tvRecoveryTemplateMusic) {
        this.root = root;
        this.ivHistoryCurrentDefaultPic = ivHistoryCurrentDefaultPic;
        this.ivHistoryDeleteCurrentDefaultMusic = ivHistoryDeleteCurrentDefaultMusic;
        this.llHistoryDefaultDesParent = llHistoryDefaultDesParent;
        this.llHistoryListRoot = llHistoryListRoot;
        this.llHistoryTitle = llHistoryTitle;
        this.lvHistory = lvHistory;
        this.container = container;
        this.tvClearAllHistory = tvClearAllHistory;
        this.tvHistoryCount = tvHistoryCount;
        this.tvHistoryCurrentMusicName = tvHistoryCurrentMusicName;
        this.tvHistoryCurrentMusicTime = tvHistoryCurrentMusicTime;
        this.tvHistoryNoCurrentMusic = tvHistoryNoCurrentMusic;
        this.tvHistoryNoHint = tvHistoryNoHint;
        this.tvRecoveryTemplateMusic = tvRecoveryTemplateMusic;
    }

    @NonNull
    public static MenuSelectedMusicHistory1Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller must add the returned root to a
        // hierarchy itself.
        return inflateInto(inflater, null, false);
    }

    public static MenuSelectedMusicHistory1Binding inflateInto(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        // The parent goes to the inflater only for layout params. The addView below needs a
        // non-null parent whenever attachToRoot is true.
        View root = inflater.inflate(LayoutConstants.menu_selected_music_history1, parent, false);
        if (attachToRoot){
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuSelectedMusicHistory1Binding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup and is left unchanged when a lookup breaks out. The
        // statement after the block therefore always sees the id of the first child that was not
        // found.
        missingId: {
            id = ViewIds.iv_history_current_default_pic;
            ImageView ivHistoryCurrentDefaultPic = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryCurrentDefaultPic == null) {
                break missingId;
            }

            id = ViewIds.iv_history_delete_current_default_music;
            ImageView ivHistoryDeleteCurrentDefaultMusic = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryDeleteCurrentDefaultMusic == null) {
                break missingId;
            }

            id = ViewIds.ll_history_default_des_parent;
            LinearLayout llHistoryDefaultDesParent = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (llHistoryDefaultDesParent == null) {
                break missingId;
            }

            id = ViewIds.ll_history_list_root;
            LinearLayout llHistoryListRoot = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (llHistoryListRoot == null) {
                break missingId;
            }

            id = ViewIds.ll_history_title;
            LinearLayout llHistoryTitle = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (llHistoryTitle == null) {
                break missingId;
            }

            id = ViewIds.lv_history;
            ListView lvHistory = (ListView)ViewBindings.findChildViewById(rootView, id);
            if (lvHistory == null) {
                break missingId;
            }

            // Casting here does not touch id, so it cannot affect which view a later failure
            // reports. It throws ClassCastException for a root that is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout)rootView;

            id = ViewIds.tv_clear_all_history;
            TextView tvClearAllHistory = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvClearAllHistory == null) {
                break missingId;
            }

            id = ViewIds.tv_history_count;
            TextView tvHistoryCount = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryCount == null) {
                break missingId;
            }

            id = ViewIds.tv_history_current_music_name;
            TextView tvHistoryCurrentMusicName = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryCurrentMusicName == null) {
                break missingId;
            }

            id = ViewIds.tv_history_current_music_time;
            TextView tvHistoryCurrentMusicTime = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryCurrentMusicTime == null) {
                break missingId;
            }

            id = ViewIds.tv_history_no_current_music;
            TextView tvHistoryNoCurrentMusic = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryNoCurrentMusic == null) {
                break missingId;
            }

            id = ViewIds.tv_history_no_hint;
            TextView tvHistoryNoHint = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryNoHint == null) {
                break missingId;
            }

            id = ViewIds.tv_recovery_template_music;
            TextView tvRecoveryTemplateMusic = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvRecoveryTemplateMusic == null) {
                break missingId;
            }

            // This argument list must follow the constructor order exactly, with container placed
            // after lvHistory.
            return new MenuSelectedMusicHistory1Binding((RelativeLayout) rootView,
                    ivHistoryCurrentDefaultPic, ivHistoryDeleteCurrentDefaultMusic,
                    llHistoryDefaultDesParent, llHistoryListRoot, llHistoryTitle, lvHistory,
                    container, tvClearAllHistory, tvHistoryCount, tvHistoryCurrentMusicName,
                    tvHistoryCurrentMusicTime, tvHistoryNoCurrentMusic, tvHistoryNoHint,
                    tvRecoveryTemplateMusic);
        }
        // getResourceName converts the stored id into a resource name, so a layout without
        // tv_recovery_template_music reports that name in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
