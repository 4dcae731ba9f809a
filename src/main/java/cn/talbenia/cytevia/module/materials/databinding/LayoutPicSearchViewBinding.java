/*
 * Wraps the inflated search-bar layout and keeps typed references to the views it needs: the root
 * LinearLayout, the filter row llFilterParent, the RelativeLayout rlStvText, the ImageView
 * tvMainSearch and the TextView tvSearchTip. inflate and inflateInto both create the view tree
 * from the layout resource and pass it to bind. bind can also be called on a view inflated some
 * other way. bind finds every child before it builds the binding, so a layout without one of the
 * four ids fails right away.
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

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class LayoutPicSearchViewBinding implements ViewBinding {
    /**
     * Holds the same object as root, which is rootView cast to LinearLayout in bind; it is public,
     * while root is reached through getRoot.
     */
    public final LinearLayout container;

    @NonNull public final LinearLayout llFilterParent;

    @NonNull private final LinearLayout root;

    @NonNull public final RelativeLayout rlStvText;

    @NonNull public final ImageView tvMainSearch;

    @NonNull public final TextView tvSearchTip;

    private LayoutPicSearchViewBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout llFilterParent, @NonNull LinearLayout container,
            @NonNull RelativeLayout rlStvText, @NonNull ImageView tvMainSearch,
            @NonNull TextView tvSearchTip) {
        this.root = root;
        this.llFilterParent = llFilterParent;
        this.container = container;
        this.rlStvText = rlStvText;
        this.tvMainSearch = tvMainSearch;
        this.tvSearchTip = tvSearchTip;
    }

    @NonNull
    public static LayoutPicSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the
        // returned view has none until it is added to a parent.
        return inflateInto(inflater, null, false);
    }

    public static LayoutPicSearchViewBinding inflateInto(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent goes to the inflater only so matching layout params can be made. Attaching is
        // left to the addView below, so parent must be non-null whenever attachToRoot is true.
        View root = inflater.inflate(LayoutConstants.layout_pic_search_view, parent, false);
        if (attachToRoot){
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPicSearchViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id just
        // searched, so the code after the block can name the view that is missing.
        missingId: {
            id = ViewIds.ll_filter_parent;
            LinearLayout llFilterParent = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (llFilterParent == null) {
                break missingId;
            }
            // Throws ClassCastException if the supplied root view is not a LinearLayout.
            LinearLayout container = (LinearLayout)rootView;

            id = ViewIds.rl_stv_text;
            RelativeLayout rlStvText = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (rlStvText == null) {
                break missingId;
            }

            id = ViewIds.tv_main_search;
            ImageView tvMainSearch = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (tvMainSearch == null) {
                break missingId;
            }

            id = ViewIds.tv_search_tip;
            TextView tvSearchTip = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTip == null) {
                break missingId;
            }

            return new LayoutPicSearchViewBinding((LinearLayout) rootView, llFilterParent,
                    container, rlStvText, tvMainSearch, tvSearchTip);
        }
        // Runs only after a break: getResourceName turns the failing id into its resource name for
        // the message, so a layout without tv_search_tip reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
