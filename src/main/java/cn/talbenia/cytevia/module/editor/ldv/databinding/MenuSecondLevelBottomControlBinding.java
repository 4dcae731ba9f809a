/*
 * Gives typed access to the eleven LinearLayout entries of the menu_second_level_bottom_control
 * layout. Creation goes through bind only: inflate and inflateAttached inflate the layout and pass
 * the root on. bind resolves each child in alphabetical id order, breaking to an error path at the
 * first null. The result is a holder whose final fields are all non-null, or a
 * NullPointerException that names the missing id. The class keeps no other state and does not
 * change the views it finds.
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

public final class MenuSecondLevelBottomControlBinding implements ViewBinding {
    /**
     * The top view of the inflated layout, returned by getRoot as a LinearLayout.
     */
    private final LinearLayout rootView;

    public final LinearLayout captionAnimationLayout;

    public final LinearLayout captionCopyLayout;

    public final LinearLayout captionDeleteLayout;

    public final LinearLayout captionFloralWordLayout;

    public final LinearLayout captionFontLayout;

    public final LinearLayout captionSegmentationLayout;

    public final LinearLayout captionStyleLayout;

    public final LinearLayout divisionSortLayout;

    public final LinearLayout editCaptionLayout;

    public final LinearLayout menuCloseLayout;

    public final LinearLayout soundVolumeLayout;

    /**
     * Eleven parameters of one type: the compiler cannot catch swapped arguments, so the order
     * here must match the order bind passes them.
     */
    private MenuSecondLevelBottomControlBinding(LinearLayout rootView,
            LinearLayout captionAnimationLayout, LinearLayout captionCopyLayout,
            LinearLayout captionDeleteLayout, LinearLayout captionFloralWordLayout,
            LinearLayout captionFontLayout, LinearLayout captionSegmentationLayout,
            LinearLayout captionStyleLayout, LinearLayout divisionSortLayout,
            LinearLayout editCaptionLayout, LinearLayout menuCloseLayout,
            LinearLayout soundVolumeLayout) {
        this.rootView = rootView;
        this.captionAnimationLayout = captionAnimationLayout;
        this.captionCopyLayout = captionCopyLayout;
        this.captionDeleteLayout = captionDeleteLayout;
        this.captionFloralWordLayout = captionFloralWordLayout;
        this.captionFontLayout = captionFontLayout;
        this.captionSegmentationLayout = captionSegmentationLayout;
        this.captionStyleLayout = captionStyleLayout;
        this.divisionSortLayout = divisionSortLayout;
        this.editCaptionLayout = editCaptionLayout;
        this.menuCloseLayout = menuCloseLayout;
        this.soundVolumeLayout = soundVolumeLayout;
    }

    /**
     * Inflates against the parent for layout parameters without attaching, then attaches by hand
     * if attachToParent is true. In that case the parent must not be null.
     */
    public static MenuSecondLevelBottomControlBinding inflateAttached(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.menu_second_level_bottom_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuSecondLevelBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
        // The detached form; the root's layout_ attributes are not applied because no parent is
        // given, and the caller adds getRoot where needed.
        return inflateAttached(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuSecondLevelBottomControlBinding bind(@NonNull View rootView) {
        // Each lookup below assigns this first, so the exception path knows which id failed
        // without tracking it separately.
        int id;
        // The labelled block turns eleven null checks into one shared error exit: any break lands
        // after the block, and success returns from within.
        missingId: {
            // The first of eleven required lookups. A missing view stops the chain, so ids later
            // in the list are not checked and only the first absence is reported.
            id = ViewIds.ll_caption_animation;
            LinearLayout captionAnimationLayout = ViewBindings.findChildViewById(rootView, id);
            if (captionAnimationLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_caption_copy;
            LinearLayout captionCopyLayout = ViewBindings.findChildViewById(rootView, id);
            if (captionCopyLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_caption_delete;
            LinearLayout captionDeleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (captionDeleteLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_caption_floral_word;
            LinearLayout captionFloralWordLayout = ViewBindings.findChildViewById(rootView, id);
            if (captionFloralWordLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_caption_font;
            LinearLayout captionFontLayout = ViewBindings.findChildViewById(rootView, id);
            if (captionFontLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_caption_segmentation;
            LinearLayout captionSegmentationLayout = ViewBindings.findChildViewById(rootView, id);
            if (captionSegmentationLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_caption_style;
            LinearLayout captionStyleLayout = ViewBindings.findChildViewById(rootView, id);
            if (captionStyleLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_division_sort;
            LinearLayout divisionSortLayout = ViewBindings.findChildViewById(rootView, id);
            if (divisionSortLayout == null) {
                break missingId;
            }

            id = ViewIds.ll_edit_caption;
            LinearLayout editCaptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (editCaptionLayout == null) {
                break missingId;
            }

            // Example: if all ten earlier lookups return views and ll_menu_close does not, id is
            // ViewIds.ll_menu_close when the break happens, and the message names that resource.
            id = ViewIds.ll_menu_close;
            LinearLayout menuCloseLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuCloseLayout == null) {
                break missingId;
            }

            // The last lookup; once it passes, every field the constructor needs is available.
            id = ViewIds.ll_sound_volume;
            LinearLayout soundVolumeLayout = ViewBindings.findChildViewById(rootView, id);
            if (soundVolumeLayout == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; otherwise this
            // throws ClassCastException after every lookup succeeded.
            return new MenuSecondLevelBottomControlBinding((LinearLayout) rootView, captionAnimationLayout,
                    captionCopyLayout, captionDeleteLayout, captionFloralWordLayout, captionFontLayout,
                    captionSegmentationLayout, captionStyleLayout, divisionSortLayout, editCaptionLayout,
                    menuCloseLayout, soundVolumeLayout);
        }
        // Reached only by a break. id holds the failed lookup and is turned into a
        // package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
