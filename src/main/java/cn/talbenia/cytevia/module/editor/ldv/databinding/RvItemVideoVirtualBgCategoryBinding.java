/*
 * Wraps the virtual background category item, whose layout is a single TextView that serves as
 * both root and tvLabel, so bind does no child lookups and has no missing-ID error.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res2.LayoutRes;

public final class RvItemVideoVirtualBgCategoryBinding implements ViewBinding {

    private final @NonNull TextView root;

    /**
     * This field is the same object as root.
     */
    public final TextView tvLabel;

    private RvItemVideoVirtualBgCategoryBinding(
            @NonNull TextView root,
            TextView tvLabel) {
        this.root = root;
        this.tvLabel = tvLabel;
    }

    @Override
    public @NonNull TextView getRoot() {
        return root;
    }

    public static RvItemVideoVirtualBgCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params. addView needs a non-null parent when attachToParent
     * is true.
     */
    public static RvItemVideoVirtualBgCategoryBinding inflate(LayoutInflater inflater,
                                                              ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.rv_item_video_virtual_bg_category, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null rootView throws NullPointerException with the message "rootView". A root that is not
     * a TextView throws ClassCastException at the cast.
     */
    public static @NonNull RvItemVideoVirtualBgCategoryBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvLabel = (TextView) rootView;
        return new RvItemVideoVirtualBgCategoryBinding((TextView) rootView, tvLabel);
    }
}
