/*
 * Gives typed access to the views of the picture search layout,
 * LayoutConstants.activity_picture_search. Both inflate overloads build the view tree and pass it
 * to bind, and bind can also be called directly on a tree the caller already holds. bind looks up
 * fourteen child views by their ViewIds constants in a fixed order. The first lookup that returns
 * null ends the sequence with a NullPointerException naming that ID; otherwise the private
 * constructor stores every view once in a public final field.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.EqxFlowLayout;
import cn.talbenia.cytevia.lib.base.widget.GridViewWithHeaderAndFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * 图片搜索
 */
public final class ActivityPictureSearchBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind passes the same LinearLayout here and to
     * container.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by ID: bind casts the root view itself, so this is the same object as
     * rootView.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView contentTextView;

    @NonNull
    public final ImageView deleteSearchContent;

    @NonNull
    public final EditText etInputSrarchcotent;

    @NonNull
    public final FrameLayout flSearchFramebottom;

    @NonNull
    public final EqxFlowLayout flowlayout;

    @NonNull
    public final ImageView ivSceneSearchBk;

    @NonNull
    public final SmartRefreshLayout refreshView;

    @NonNull
    public final GridViewWithHeaderAndFooter sceneGrid;

    /**
     * Kept as a plain View, so callers must cast it themselves to use anything beyond the View
     * API.
     */
    @NonNull
    public final View sceneSearchHotItem;

    @NonNull
    public final LinearLayout searchHistoryLl;

    @NonNull
    public final ListView searchHistoryLv;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvClearHistory;

    @NonNull
    public final TextView tvSearchwords;

    /**
     * Private so that instances come only from bind, which passes only views it has found; the
     * arguments are stored without further checks.
     */
    private ActivityPictureSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                                         @NonNull TextView contentTextView, @NonNull ImageView deleteSearchContent,
                                         @NonNull EditText etInputSrarchcotent,
                                         @NonNull FrameLayout flSearchFramebottom, @NonNull EqxFlowLayout flowlayout,
                                         @NonNull ImageView ivSceneSearchBk, @NonNull SmartRefreshLayout refreshView,
                                         @NonNull GridViewWithHeaderAndFooter sceneGrid,
                                         @NonNull View sceneSearchHotItem, @NonNull LinearLayout searchHistoryLl,
                                         @NonNull ListView searchHistoryLv, @NonNull TextView tvCancel,
                                         @NonNull TextView tvClearHistory, @NonNull TextView tvSearchwords) {
        this.rootView = rootView;
        this.container = container;
        this.contentTextView = contentTextView;
        this.deleteSearchContent = deleteSearchContent;
        this.etInputSrarchcotent = etInputSrarchcotent;
        this.flSearchFramebottom = flSearchFramebottom;
        this.flowlayout = flowlayout;
        this.ivSceneSearchBk = ivSceneSearchBk;
        this.refreshView = refreshView;
        this.sceneGrid = sceneGrid;
        this.sceneSearchHotItem = sceneSearchHotItem;
        this.searchHistoryLl = searchHistoryLl;
        this.searchHistoryLv = searchHistoryLv;
        this.tvCancel = tvCancel;
        this.tvClearHistory = tvClearHistory;
        this.tvSearchwords = tvSearchwords;
    }

    /**
     * Returns the same root view that bind received, not a copy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate with no parent and no attaching, so the root's layout_ attributes get
     * no parent to turn them into LayoutParams, and the caller must add the root somewhere itself.
     */
    @NonNull
    public static ActivityPictureSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so parent, when given, only supplies LayoutParams for the
     * root; attaching is then done here with addView. When attachToParent is true, parent must be
     * non-null because addView is called on it directly.
     */
    @NonNull
    public static ActivityPictureSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(LayoutConstants.activity_picture_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a LinearLayout, not only one made by inflate.
     */
    @NonNull
    public static ActivityPictureSearchBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of another type fails with
        // ClassCastException before any ID is checked.
        LinearLayout container = (LinearLayout) rootView;
        // Holds the ID of the current lookup; because it is set before each lookup, it names the
        // failing view when the block is left by break.
        int id;
        // Labeled block used as a single exit: any break skips the return and falls through to the
        // exception below, so no instance is ever built with a null view.
        missingId:
        {
            // Lookups follow the alphabetical order of the ID names, and only the first missing ID
            // is reported. For example, if contentTextView exists but delete_searchContent does
            // not, bind stops at the second step, names delete_searchContent, and never checks the
            // IDs after it.
            id = ViewIds.contentTextView;
            TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = ViewIds.delete_searchContent;
            ImageView deleteSearchContent = ViewBindings.findChildViewById(rootView, id);
            if (deleteSearchContent == null) {
                break missingId;
            }

            id = ViewIds.et_input_srarchcotent;
            EditText etInputSrarchcotent = ViewBindings.findChildViewById(rootView, id);
            if (etInputSrarchcotent == null) {
                break missingId;
            }

            id = ViewIds.fl_search_framebottom;
            FrameLayout flSearchFramebottom = ViewBindings.findChildViewById(rootView, id);
            if (flSearchFramebottom == null) {
                break missingId;
            }

            id = ViewIds.flowlayout;
            EqxFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
            if (flowlayout == null) {
                break missingId;
            }

            id = ViewIds.iv_scene_search_bk;
            ImageView ivSceneSearchBk = ViewBindings.findChildViewById(rootView, id);
            if (ivSceneSearchBk == null) {
                break missingId;
            }

            id = ViewIds.refresh_view;
            SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            id = ViewIds.scene_grid;
            GridViewWithHeaderAndFooter sceneGrid = ViewBindings.findChildViewById(rootView, id);
            if (sceneGrid == null) {
                break missingId;
            }

            id = ViewIds.scene_search_hot_item;
            // Looked up as a plain View, so a view of any type under this ID passes the check.
            View sceneSearchHotItem = ViewBindings.findChildViewById(rootView, id);
            if (sceneSearchHotItem == null) {
                break missingId;
            }

            id = ViewIds.search_history_ll;
            LinearLayout searchHistoryLl = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryLl == null) {
                break missingId;
            }

            id = ViewIds.search_history_lv;
            ListView searchHistoryLv = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryLv == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = ViewIds.tv_clear_history;
            TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvClearHistory == null) {
                break missingId;
            }

            id = ViewIds.tv_searchwords;
            TextView tvSearchwords = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchwords == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded, which is why every field can carry
            // @NonNull.
            return new ActivityPictureSearchBinding(container, container, contentTextView,
                    deleteSearchContent, etInputSrarchcotent, flSearchFramebottom, flowlayout, ivSceneSearchBk,
                    refreshView, sceneGrid, sceneSearchHotItem, searchHistoryLl, searchHistoryLv, tvCancel,
                    tvClearHistory, tvSearchwords);
        }
        // Turns the numeric ID into its full resource name, in package:type/entry form, so the
        // message is readable without looking up the number.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get a NullPointerException whose message ends with that resource name; no
        // binding is returned in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
