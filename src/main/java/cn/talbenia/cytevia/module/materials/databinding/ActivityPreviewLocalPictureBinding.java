/*
 * Binds the views of the local picture preview layout,
 * LayoutConstants.activity_preview_local_picture, to typed fields. inflate builds the view tree
 * and hands it to bind, which looks up seven child views in alphabetical order of their ViewIds
 * names. bind stops at the first view that is missing and throws a NullPointerException naming it.
 * Only when all seven are found is the root cast to LinearLayout and the private constructor
 * called, so every field of a returned instance is non-null and never reassigned.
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
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * Each instance is tied to one view tree; calling bind again on the same tree returns a new object
 * holding the same views.
 */
public final class ActivityPreviewLocalPictureBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it comes from casting the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnUse;

    @NonNull
    public final LinearLayout llButtonContainer;

    @NonNull
    public final TextView previewPercent;

    @NonNull
    public final RelativeLayout previewPicTop;

    @NonNull
    public final ViewPager previewViewpager;

    /**
     * bind requires the view under rl_buy_mall_pic to be a TextView or a subclass; any other type
     * fails with ClassCastException at the assignment.
     */
    @NonNull
    public final TextView rlBuyMallPic;

    @NonNull
    public final ImageView rlPriviewPicBack;

    private ActivityPreviewLocalPictureBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUse,
                                               @NonNull LinearLayout llButtonContainer,
                                               @NonNull TextView previewPercent,
                                               @NonNull RelativeLayout previewPicTop,
                                               @NonNull ViewPager previewViewpager, @NonNull TextView rlBuyMallPic,
                                               @NonNull ImageView rlPriviewPicBack) {
        this.rootView = rootView;
        this.btnUse = btnUse;
        this.llButtonContainer = llButtonContainer;
        this.previewPercent = previewPercent;
        this.previewPicTop = previewPicTop;
        this.previewViewpager = previewViewpager;
        this.rlBuyMallPic = rlBuyMallPic;
        this.rlPriviewPicBack = rlPriviewPicBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewLocalPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater, so parent only provides LayoutParams, and adding to parent is
     * done here instead. If attachToParent is true, parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static ActivityPreviewLocalPictureBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutConstants.activity_preview_local_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, but the cast is checked only after all lookups pass, so a
     * missing ID is reported before a wrong root type.
     */
    @NonNull
    public static ActivityPreviewLocalPictureBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is assigned before every lookup so that, after a break, it still holds the ID
            // that came back null.
            id = ViewIds.btn_use;
            TextView btnUse = ViewBindings.findChildViewById(rootView, id);
            if (btnUse == null) {
                break missingId;
            }

            id = ViewIds.ll_button_container;
            LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (llButtonContainer == null) {
                break missingId;
            }

            id = ViewIds.preview_percent;
            TextView previewPercent = ViewBindings.findChildViewById(rootView, id);
            if (previewPercent == null) {
                break missingId;
            }

            id = ViewIds.preview_pic_top;
            RelativeLayout previewPicTop = ViewBindings.findChildViewById(rootView, id);
            if (previewPicTop == null) {
                break missingId;
            }

            id = ViewIds.preview_viewpager;
            ViewPager previewViewpager = ViewBindings.findChildViewById(rootView, id);
            if (previewViewpager == null) {
                break missingId;
            }

            id = ViewIds.rl_buy_mall_pic;
            TextView rlBuyMallPic = ViewBindings.findChildViewById(rootView, id);
            if (rlBuyMallPic == null) {
                break missingId;
            }

            id = ViewIds.rl_priview_pic_back;
            ImageView rlPriviewPicBack = ViewBindings.findChildViewById(rootView, id);
            if (rlPriviewPicBack == null) {
                break missingId;
            }

            // Reached only after all seven lookups have succeeded; the root cast happens here,
            // last.
            return new ActivityPreviewLocalPictureBinding((LinearLayout) rootView, btnUse, llButtonContainer,
                    previewPercent, previewPicTop, previewViewpager, rlBuyMallPic, rlPriviewPicBack);
        }
        // getResourceName gives the full package:type/entry name of the missing ID for the message
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
