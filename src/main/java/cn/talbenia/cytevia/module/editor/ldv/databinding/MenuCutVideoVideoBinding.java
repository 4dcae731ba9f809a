/*
 * Binds the six LinearLayout buttons of the menu_cut_video_video layout to final fields. Inflation
 * always ends in bind, which checks each child in order and either builds the holder or throws
 * with the first missing id's resource name. It looks up the same ll_close, ll_copy, ll_delete,
 * ll_split and ll_volume ids as MenuCutVideoAudioBinding, with ll_sort in place of ll_replace.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class MenuCutVideoVideoBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout closeLayout;

    public final LinearLayout copyLayout;

    public final LinearLayout deleteLayout;

    public final LinearLayout sortLayout;

    public final LinearLayout splitLayout;

    public final LinearLayout volumeLayout;

    /**
     * Private, and called only from bind after all six views were found, so every field holds a
     * non-null view.
     */
    private MenuCutVideoVideoBinding(LinearLayout rootView,
            LinearLayout closeLayout, LinearLayout copyLayout,
            LinearLayout deleteLayout, LinearLayout sortLayout,
            LinearLayout splitLayout, LinearLayout volumeLayout) {
        this.rootView = rootView;
        this.closeLayout = closeLayout;
        this.copyLayout = copyLayout;
        this.deleteLayout = deleteLayout;
        this.sortLayout = sortLayout;
        this.splitLayout = splitLayout;
        this.volumeLayout = volumeLayout;
    }

    /**
     * attachToRoot is always false in the inflate call, so the returned root is the layout itself;
     * addView attaches it only on request, and needs a non-null parent to do so.
     */
    public static MenuCutVideoVideoBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.menu_cut_video_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuCutVideoVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no attachment and no container-derived layout parameters on the root.
        return inflateAttached(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuCutVideoVideoBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the exception below.
        missingId: {
            id = ViewIds.ll_close;
            LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
            if (closeLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_copy;
            LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
            if (copyLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_delete;
            LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (deleteLayout == null) {
                break missingId;
            }

            // The id that sets this layout apart from the audio menu; without it, lookups stop
            // here with id equal to ll_sort.
            id = ViewIds.ll_sort;
            LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_split;
            LinearLayout splitLayout = ViewBindings.findChildViewById(rootView, id);
            if (splitLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_volume;
            LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
            if (volumeLayout == null) {
                break missingId;
            }

            // Arguments are positional and all LinearLayout, so reordering them would still
            // compile but would bind the wrong views.
            return new MenuCutVideoVideoBinding((LinearLayout) rootView, closeLayout, copyLayout,
                    deleteLayout, sortLayout, splitLayout, volumeLayout);
        }
        // getResourceName converts the failing id into a readable name before the
        // NullPointerException is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
