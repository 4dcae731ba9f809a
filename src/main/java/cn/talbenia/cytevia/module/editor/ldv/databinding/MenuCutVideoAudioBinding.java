/*
 * Binds the six LinearLayout buttons of the menu_cut_video_audio layout to final fields. Both
 * inflate methods inflate the layout and hand its root to bind, which looks the children up in a
 * fixed order and either returns a full holder or throws a NullPointerException naming the first
 * absent id. Five of its ids (ll_close, ll_copy, ll_delete, ll_split, ll_volume) are the same ones
 * MenuCutVideoVideoBinding looks up; ll_replace takes the place of that class's ll_sort.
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

public final class MenuCutVideoAudioBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout closeLayout;

    public final LinearLayout copyLayout;

    public final LinearLayout deleteLayout;

    public final LinearLayout replaceLayout;

    public final LinearLayout splitLayout;

    public final LinearLayout volumeLayout;

    /**
     * Reached only from bind, after all six lookups succeeded, so no field is ever null.
     */
    private MenuCutVideoAudioBinding(LinearLayout rootView,
            LinearLayout closeLayout, LinearLayout copyLayout,
            LinearLayout deleteLayout, LinearLayout replaceLayout,
            LinearLayout splitLayout, LinearLayout volumeLayout) {
        this.rootView = rootView;
        this.closeLayout = closeLayout;
        this.copyLayout = copyLayout;
        this.deleteLayout = deleteLayout;
        this.replaceLayout = replaceLayout;
        this.splitLayout = splitLayout;
        this.volumeLayout = volumeLayout;
    }

    /**
     * Keeps attachToRoot false, so inflate returns the layout's own root, and adds it manually
     * when asked. A non-null parent is required whenever attachToParent is true.
     */
    public static MenuCutVideoAudioBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.menu_cut_video_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuCutVideoAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned view is detached and has no layout parameters from a
        // container.
        return inflateAttached(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuCutVideoAudioBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break is the only route to the exception; the normal exit is the
        // return inside it.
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

            // ll_replace is the one id this layout needs that the video menu does not. A tree
            // lacking it fails here, after four lookups succeed, with id left at ll_replace.
            id = ViewIds.ll_replace;
            LinearLayout replaceLayout = ViewBindings.findChildViewById(rootView, id);
            if (replaceLayout == null) {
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

            // The cast requires the top element of menu_cut_video_audio to be a LinearLayout.
            return new MenuCutVideoAudioBinding((LinearLayout) rootView, closeLayout, copyLayout,
                    deleteLayout, replaceLayout, splitLayout, volumeLayout);
        }
        // id still holds the last id tried, which is the missing one; it is resolved to a resource
        // name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
