/*
 * Gives typed access to the two required image views of the fragment_dialog_special_goods layout.
 * Inflation ends in bind, which finds the close icon and then the example image, throwing with the
 * resource name of the first one it cannot find. The LinearLayout root comes back from getRoot.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class FragmentDialogSpecialGoodsBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final ImageView closeIcon;

    public final ImageView exampleImage;

    private FragmentDialogSpecialGoodsBinding(LinearLayout rootLayout, ImageView closeIcon, ImageView exampleImage) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.exampleImage = exampleImage;
    }

    @NonNull
    public static FragmentDialogSpecialGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Uses root only for layout parameters during inflation and adds the view itself if asked,
     * which needs a non-null root.
     */
    public static FragmentDialogSpecialGoodsBinding inflateAndAttach(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutIds.fragment_dialog_special_goods, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentDialogSpecialGoodsBinding bind(@NonNull View view) {
        // The id last searched for; if iv_close is missing, iv_example is never looked up and the
        // error names iv_close.
        int childId;

        childId = IdRes.iv_close;
        ImageView closeIcon = ViewBindings.findChildViewById(view, childId);
        if (closeIcon != null) {
            childId = IdRes.iv_example;
            ImageView exampleImage = ViewBindings.findChildViewById(view, childId);
            if (exampleImage != null) {
                // Casting the passed view throws ClassCastException if the layout's root is not a
                // LinearLayout.
                return new FragmentDialogSpecialGoodsBinding((LinearLayout) view, closeIcon, exampleImage);
            }
        }
        String missingId = view.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
