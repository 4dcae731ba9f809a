/*
 * Gives typed access to the sixteen child views of the picture preview layout,
 * LayoutConstants.activity_preview_picture. Both inflate overloads build the view tree and pass it
 * to bind, and bind can also be called directly on an existing tree. bind fetches each view by its
 * ViewIds constant in a fixed order and records the ID before each fetch. The first fetch that
 * returns null ends the sequence with a NullPointerException naming that ID. Only a complete set
 * reaches the private constructor, so a returned instance never holds a null view.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Several IDs here also appear in the local preview binding: btn_use, ll_button_container,
 * preview_pic_top, preview_viewpager, rl_buy_mall_pic and rl_priview_pic_back. btn_use is bound as
 * a Button here but as a TextView there.
 */
public final class ActivityPreviewPictureBinding implements ViewBinding {
    /**
     * Root LinearLayout of the tree, cast from the view given to bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Button fields require the views under btn_member_use and btn_use to be Buttons or
     * subclasses; a plain TextView there would make bind fail with ClassCastException at the
     * assignment.
     */
    @NonNull
    public final Button btnMemberUse;

    @NonNull
    public final Button btnUse;

    @NonNull
    public final TextView btnVipFree;

    /**
     * Typed as LinearLayout, so the view under fl_pay must be a LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout flPay;

    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final LinearLayout llButtonContainer;

    @NonNull
    public final LinearLayout llContainerUse;

    @NonNull
    public final LinearLayout llEnterpriseCommercial;

    @NonNull
    public final RelativeLayout previewPicTop;

    @NonNull
    public final ViewPager previewViewpager;

    @NonNull
    public final TextView rlBuyMallPic;

    @NonNull
    public final RelativeLayout rlContainerParent;

    @NonNull
    public final RelativeLayout rlPersonalCommercial;

    @NonNull
    public final ImageView rlPriviewPicBack;

    @NonNull
    public final TextView tvLearMore;

    @NonNull
    public final TextView tvPageIndicator;

    /**
     * Private and unchecked: it stores the arguments as given and relies on bind to pass only
     * views it has found.
     */
    private ActivityPreviewPictureBinding(@NonNull LinearLayout rootView, @NonNull Button btnMemberUse,
                                          @NonNull Button btnUse, @NonNull TextView btnVipFree,
                                          @NonNull LinearLayout flPay, @NonNull ImageView ivFavorite,
                                          @NonNull LinearLayout llButtonContainer,
                                          @NonNull LinearLayout llContainerUse,
                                          @NonNull LinearLayout llEnterpriseCommercial,
                                          @NonNull RelativeLayout previewPicTop, @NonNull ViewPager previewViewpager,
                                          @NonNull TextView rlBuyMallPic, @NonNull RelativeLayout rlContainerParent,
                                          @NonNull RelativeLayout rlPersonalCommercial,
                                          @NonNull ImageView rlPriviewPicBack, @NonNull TextView tvLearMore,
                                          @NonNull TextView tvPageIndicator) {
        this.rootView = rootView;
        this.btnMemberUse = btnMemberUse;
        this.btnUse = btnUse;
        this.btnVipFree = btnVipFree;
        this.flPay = flPay;
        this.ivFavorite = ivFavorite;
        this.llButtonContainer = llButtonContainer;
        this.llContainerUse = llContainerUse;
        this.llEnterpriseCommercial = llEnterpriseCommercial;
        this.previewPicTop = previewPicTop;
        this.previewViewpager = previewViewpager;
        this.rlBuyMallPic = rlBuyMallPic;
        this.rlContainerParent = rlContainerParent;
        this.rlPersonalCommercial = rlPersonalCommercial;
        this.rlPriviewPicBack = rlPriviewPicBack;
        this.tvLearMore = tvLearMore;
        this.tvPageIndicator = tvPageIndicator;
    }

    /**
     * Returns the root LinearLayout stored at construction; repeated calls give the same object.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent, if any, only shapes the root's LayoutParams; it then
     * attaches with addView when asked. When attachToParent is true, parent must not be null.
     */
    @NonNull
    public static ActivityPreviewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(LayoutConstants.activity_preview_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached, so a bind failure leaves the root already inside
        // parent.
        return bind(root);
    }

    /**
     * rootView is cast to LinearLayout only at the end, after every ID has been found.
     */
    @NonNull
    public static ActivityPreviewPictureBinding bind(@NonNull View rootView) {
        int id;
        // Each check breaks out of this block on null, jumping past the return to the exception
        // code; the return is the block's only other exit.
        missingId:
        {
            // Lookups follow the alphabetical order of the ID names. For example, a layout that
            // lacks both iv_favorite and tv_lear_more fails at the fifth lookup, and the message
            // names only iv_favorite.
            id = ViewIds.btn_member_use;
            Button btnMemberUse = ViewBindings.findChildViewById(rootView, id);
            if (btnMemberUse == null) {
                break missingId;
            }

            id = ViewIds.btn_use;
            Button btnUse = ViewBindings.findChildViewById(rootView, id);
            if (btnUse == null) {
                break missingId;
            }

            id = ViewIds.btn_vip_free;
            TextView btnVipFree = ViewBindings.findChildViewById(rootView, id);
            if (btnVipFree == null) {
                break missingId;
            }

            id = ViewIds.fl_pay;
            LinearLayout flPay = ViewBindings.findChildViewById(rootView, id);
            if (flPay == null) {
                break missingId;
            }

            id = ViewIds.iv_favorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = ViewIds.ll_button_container;
            LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (llButtonContainer == null) {
                break missingId;
            }

            id = ViewIds.ll_container_use;
            LinearLayout llContainerUse = ViewBindings.findChildViewById(rootView, id);
            if (llContainerUse == null) {
                break missingId;
            }

            id = ViewIds.ll_enterprise_commercial;
            LinearLayout llEnterpriseCommercial = ViewBindings.findChildViewById(rootView, id);
            if (llEnterpriseCommercial == null) {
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

            id = ViewIds.rl_container_parent;
            RelativeLayout rlContainerParent = ViewBindings.findChildViewById(rootView, id);
            if (rlContainerParent == null) {
                break missingId;
            }

            id = ViewIds.rl_personal_commercial;
            RelativeLayout rlPersonalCommercial = ViewBindings.findChildViewById(rootView, id);
            if (rlPersonalCommercial == null) {
                break missingId;
            }

            id = ViewIds.rl_priview_pic_back;
            ImageView rlPriviewPicBack = ViewBindings.findChildViewById(rootView, id);
            if (rlPriviewPicBack == null) {
                break missingId;
            }

            id = ViewIds.tv_lear_more;
            TextView tvLearMore = ViewBindings.findChildViewById(rootView, id);
            if (tvLearMore == null) {
                break missingId;
            }

            id = ViewIds.tv_page_indicator;
            TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvPageIndicator == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups have returned views.
            return new ActivityPreviewPictureBinding((LinearLayout) rootView, btnMemberUse, btnUse, btnVipFree, flPay,
                    ivFavorite, llButtonContainer, llContainerUse, llEnterpriseCommercial, previewPicTop,
                    previewViewpager, rlBuyMallPic, rlContainerParent, rlPersonalCommercial, rlPriviewPicBack,
                    tvLearMore, tvPageIndicator);
        }
        // id still holds the ID from the step that broke out, and getResourceName expands it to
        // its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
