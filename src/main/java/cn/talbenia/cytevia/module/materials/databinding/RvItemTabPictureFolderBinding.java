/*
 * Wraps a layout that is a single TextView, so bind does no child lookups and only casts the view
 * it is given; root and container are the same TextView.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutConstants;

public final class RvItemTabPictureFolderBinding implements ViewBinding {
    public final TextView container;

    @NonNull private final TextView root;

    private RvItemTabPictureFolderBinding(@NonNull TextView root, TextView container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    public static RvItemTabPictureFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    public static RvItemTabPictureFolderBinding inflateInto(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(LayoutConstants.rv_item_tab_picture_folder, parent, false);
        if (attachToRoot){
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemTabPictureFolderBinding bind(@NonNull View rootView) {
        // There are no child lookups that could fail, so a null rootView is checked explicitly and
        // reported under the name rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root of the inflated or supplied view is not a
        // TextView.
        TextView container = (TextView)rootView;

        return new RvItemTabPictureFolderBinding((TextView) rootView, container);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }
}
