/*
 * Binds the search-history layout, whose root is a LinearLayout, to typed references for the
 * ListView lvSearchHistory and the TextView tvClearHistory. inflate and inflateInto inflate the
 * layout resource and pass the result to bind. bind can also wrap a view inflated elsewhere. bind
 * checks both children before it builds the binding, so a binding only exists when both ids are
 * present.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class LayoutSearchMusicHistoryBinding implements ViewBinding {
    /**
     * Holds the same object as root (rootView cast to LinearLayout), exposed as a public field.
     */
    public final LinearLayout container;

    @NonNull public final ListView lvSearchHistory;

    @NonNull private final LinearLayout root;

    @NonNull public final TextView tvClearHistory;

    private LayoutSearchMusicHistoryBinding(@NonNull LinearLayout root,
            @NonNull ListView lvSearchHistory, @NonNull LinearLayout container,
            @NonNull TextView tvClearHistory) {
        this.root = root;
        this.lvSearchHistory = lvSearchHistory;
        this.container = container;
        this.tvClearHistory = tvClearHistory;
    }

    @NonNull
    public static LayoutSearchMusicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    public static LayoutSearchMusicHistoryBinding inflateInto(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The parent is used only to build layout params. Attaching happens through addView below,
        // so a null parent with attachToRoot true throws.
        View root = inflater.inflate(LayoutConstants.layout_search_music_history, parent, false);
        if (attachToRoot){
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchMusicHistoryBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id set to the id that was not found;
        // lookups run in a fixed order, so the first missing id is the one reported.
        missingId: {
            id = ViewIds.lv_search_history;
            ListView lvSearchHistory = (ListView)ViewBindings.findChildViewById(rootView, id);
            if (lvSearchHistory == null) {
                break missingId;
            }
            LinearLayout container = (LinearLayout)rootView;

            id = ViewIds.tv_clear_history;
            TextView tvClearHistory = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvClearHistory == null) {
                break missingId;
            }

            return new LayoutSearchMusicHistoryBinding((LinearLayout) rootView, lvSearchHistory,
                    container, tvClearHistory);
        }
        // Turns the missing id into its resource name, for example the name of tv_clear_history,
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
