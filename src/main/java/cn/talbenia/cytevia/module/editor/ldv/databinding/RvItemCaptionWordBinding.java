/*
 * Wraps the caption-word list item layout, whose root is a LinearLayout, and exposes one image and
 * three text children as final fields. Both inflate methods end in bind, which finds each child by
 * ID once, so later code reads the fields without further lookups. The root is also exposed as
 * clCaptionWord, so that field and getRoot return the same object.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class RvItemCaptionWordBinding implements ViewBinding {

    private final @NonNull LinearLayout root;

    public final ImageView ivTitleSelect;

    /**
     * This is the root view itself, not a child. bind assigns it from the cast root rather than by
     * ID.
     */
    public final LinearLayout clCaptionWord;

    public final TextView tvTitleContent;

    public final TextView tvTitleTime;

    public final TextView tvTitleTone;

    private RvItemCaptionWordBinding(
            @NonNull LinearLayout root,
            ImageView ivTitleSelect, LinearLayout clCaptionWord, TextView tvTitleContent,
            TextView tvTitleTime, TextView tvTitleTone) {
        this.root = root;
        this.ivTitleSelect = ivTitleSelect;
        this.clCaptionWord = clCaptionWord;
        this.tvTitleContent = tvTitleContent;
        this.tvTitleTime = tvTitleTime;
        this.tvTitleTone = tvTitleTone;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against any container
     * and nothing is attached.
     */
    public static RvItemCaptionWordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate with attachToRoot false so it can supply layout params, and
     * the view is attached separately with addView. If attachToParent is true, parent must be
     * non-null or addView throws NullPointerException.
     */
    public static RvItemCaptionWordBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.rv_item_caption_word, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in a fixed order: iv_title_select, tv_title_content, tv_title_time,
     * tv_title_tone. The first one absent ends the block and is the only one reported, even if
     * later ones are missing too.
     */
    public static @NonNull RvItemCaptionWordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = ViewIds.iv_title_select;
            ImageView ivTitleSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleSelect == null) {
                break missingId;
            }

            // No lookup happens here, so id keeps its previous value, and no null check follows. A
            // root that is not a LinearLayout throws ClassCastException at this point.
            LinearLayout clCaptionWord = (LinearLayout) rootView;

            id = ViewIds.tv_title_content;
            TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleContent == null) {
                break missingId;
            }

            id = ViewIds.tv_title_time;
            TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTime == null) {
                break missingId;
            }

            id = ViewIds.tv_title_tone;
            TextView tvTitleTone = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTone == null) {
                break missingId;
            }

            return new RvItemCaptionWordBinding((LinearLayout) rootView, ivTitleSelect, clCaptionWord,
                    tvTitleContent, tvTitleTime, tvTitleTone);
        }
        // This line is reached only through a break. getResourceName gives the full
        // "package:type/entry" name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
