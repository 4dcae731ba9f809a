/*
 * Wraps the digital human role item layout, rooted in a CardView, and exposes a role image, a tag
 * text and a selection view. bind checks that all three children exist before it calls the private
 * constructor, so a built binding never holds a null field.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class RvItemDigitalHumanRoleBinding implements ViewBinding {

    private final @NonNull CardView root;

    public final ImageView ivRole;

    public final TextView tvTagMy;

    /**
     * This field is typed as plain View, so a view of any type with this ID passes the lookup.
     */
    public final View viewSelected;

    private RvItemDigitalHumanRoleBinding(
            @NonNull CardView root,
            ImageView ivRole, TextView tvTagMy, View viewSelected) {
        this.root = root;
        this.ivRole = ivRole;
        this.tvTagMy = tvTagMy;
        this.viewSelected = viewSelected;
    }

    @Override
    public @NonNull CardView getRoot() {
        return root;
    }

    public static RvItemDigitalHumanRoleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemDigitalHumanRoleBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching is done by addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.rv_item_digital_human_role, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in the order iv_role, tv_tag_my, view_selected, and only the first one
     * missing is named. The CardView cast runs after all lookups succeed and throws
     * ClassCastException for any other root type.
     */
    public static @NonNull RvItemDigitalHumanRoleBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = ViewIds.iv_role;
            ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
            if (ivRole == null) {
                break missingId;
            }

            id = ViewIds.tv_tag_my;
            TextView tvTagMy = ViewBindings.findChildViewById(rootView, id);
            if (tvTagMy == null) {
                break missingId;
            }

            id = ViewIds.view_selected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            return new RvItemDigitalHumanRoleBinding((CardView) rootView, ivRole, tvTagMy,
                    viewSelected);
        }
        // For example, if tv_tag_my is absent, id still holds that ID here and the message names
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
