/*
 * Binds a filter bar with a LinearLayout root to typed references for two groups, a sort group and
 * a price group, each made of a LinearLayout, an ImageView and a TextView. inflate and inflateInto
 * inflate the layout resource and pass it to bind. bind looks up each id in order and builds the
 * binding only when all six are found. Otherwise it throws an exception naming the first missing
 * id. Callers then use the public fields and getRoot.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class SoundtrackFilterMusicLayoutBinding implements ViewBinding {
    /**
     * Holds the same LinearLayout as root; bind passes one local variable for both arguments.
     */
    public final LinearLayout container;

    @NonNull public final ImageView ivFilterArrowComprehensive;

    @NonNull public final ImageView ivFilterArrowPrice;

    @NonNull public final LinearLayout llSampleTabPrice;

    @NonNull public final LinearLayout llSampleTabSort;

    @NonNull private final LinearLayout root;

    @NonNull public final TextView tvSampleTabPriceTxt;

    @NonNull public final TextView tvSampleTabSortTxt;

    /**
     * Arguments are positional. The LinearLayout pairs and TextView pairs share types, so swapping
     * two of them would still compile but bind the wrong views.
     */
    private SoundtrackFilterMusicLayoutBinding(@NonNull LinearLayout root,
            @NonNull ImageView ivFilterArrowComprehensive, @NonNull ImageView ivFilterArrowPrice,
            @NonNull LinearLayout llSampleTabPrice, @NonNull LinearLayout llSampleTabSort,
            @NonNull LinearLayout container, @NonNull TextView tvSampleTabPriceTxt,
            @NonNull TextView tvSampleTabSortTxt) {
        this.root = root;
        this.ivFilterArrowComprehensive = ivFilterArrowComprehensive;
        this.ivFilterArrowPrice = ivFilterArrowPrice;
        this.llSampleTabPrice = llSampleTabPrice;
        this.llSampleTabSort = llSampleTabSort;
        this.container = container;
        this.tvSampleTabPriceTxt = tvSampleTabPriceTxt;
        this.tvSampleTabSortTxt = tvSampleTabSortTxt;
    }

    @NonNull
    public static SoundtrackFilterMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    public static SoundtrackFilterMusicLayoutBinding inflateInto(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The inflater gets the parent only to make layout params. Attaching is done by addView,
        // which needs a non-null parent when attachToRoot is true.
        View root = inflater.inflate(LayoutConstants.soundtrack_filter_music_layout, parent, false);
        if (attachToRoot){
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundtrackFilterMusicLayoutBinding bind(@NonNull View rootView) {
        int id;
        // After a failed lookup, control breaks out with id still set to the failing id. The first
        // missing id in lookup order is the one reported.
        missingId: {
            id = ViewIds.iv_filter_arrow_comprehensive;
            ImageView ivFilterArrowComprehensive = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivFilterArrowComprehensive == null) {
                break missingId;
            }

            id = ViewIds.iv_filter_arrow_price;
            ImageView ivFilterArrowPrice = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivFilterArrowPrice == null) {
                break missingId;
            }

            id = ViewIds.ll_sample_tab_price;
            LinearLayout llSampleTabPrice = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (llSampleTabPrice == null) {
                break missingId;
            }

            id = ViewIds.ll_sample_tab_sort;
            LinearLayout llSampleTabSort = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (llSampleTabSort == null) {
                break missingId;
            }

            // This local shadows the root field inside bind. It is the cast rootView and is passed
            // as both root and container, and the cast throws ClassCastException if the root is
            // not a LinearLayout.
            LinearLayout root = (LinearLayout)rootView;

            id = ViewIds.tv_sample_tab_price_txt;
            TextView tvSampleTabPriceTxt = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvSampleTabPriceTxt == null) {
                break missingId;
            }

            id = ViewIds.tv_sample_tab_sort_txt;
            TextView tvSampleTabSortTxt = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvSampleTabSortTxt == null) {
                break missingId;
            }

            // root appears twice: once as the first argument and once in container's position, the
            // sixth argument.
            return new SoundtrackFilterMusicLayoutBinding(root, ivFilterArrowComprehensive,
                    ivFilterArrowPrice, llSampleTabPrice, llSampleTabSort, root, tvSampleTabPriceTxt,
                    tvSampleTabSortTxt);
        }
        // Reached only by a break: getResourceName turns the stored id into its resource name,
        // such as that of tv_sample_tab_sort_txt, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
