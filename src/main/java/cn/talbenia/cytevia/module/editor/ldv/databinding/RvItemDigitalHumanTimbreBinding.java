/*
 * Wraps the timbre item layout: a FrameLayout root holding one name TextView. bind takes
 * timbreItemContainer from the root itself, so that field and getRoot refer to the same view, and
 * only tvTimbreName is searched for by ID.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class RvItemDigitalHumanTimbreBinding implements ViewBinding {

    private final @NonNull FrameLayout root;

    /**
     * This field is the same object as root.
     */
    public final FrameLayout timbreItemContainer;

    public final TextView tvTimbreName;

    private RvItemDigitalHumanTimbreBinding(
            @NonNull FrameLayout root,
            FrameLayout timbreItemContainer, TextView tvTimbreName) {
        this.root = root;
        this.timbreItemContainer = timbreItemContainer;
        this.tvTimbreName = tvTimbreName;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return root;
    }

    public static RvItemDigitalHumanTimbreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. If attachToParent is true, parent
     * must be non-null for addView.
     */
    public static RvItemDigitalHumanTimbreBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.rv_item_digital_human_timbre, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull RvItemDigitalHumanTimbreBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // The cast runs before any ID is assigned. A root of another type fails here with
            // ClassCastException and never reaches the missing-ID path.
            FrameLayout timbreItemContainer = (FrameLayout) rootView;

            id = ViewIds.tv_timbre_name;
            TextView tvTimbreName = ViewBindings.findChildViewById(rootView, id);
            if (tvTimbreName == null) {
                break missingId;
            }

            return new RvItemDigitalHumanTimbreBinding((FrameLayout) rootView,
                    timbreItemContainer, tvTimbreName);
        }
        // There is only one lookup, so whenever this line runs, the ID reported is tv_timbre_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
