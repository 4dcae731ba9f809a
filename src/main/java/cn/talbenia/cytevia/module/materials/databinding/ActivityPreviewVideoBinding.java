/*
 * Gives typed access to the top bar, two text views, back icon and view pager of the
 * activity_preview_video layout, whose root must be a LinearLayout. inflate creates the tree and
 * hands it to bind. bind resolves the five children in a fixed order and throws on the first one
 * missing. Only then does it build the instance through the private constructor.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import materialsresources.LayoutRes;
import materialsresources.MaterialsIds;

public final class ActivityPreviewVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView buyMallPicText;

    @NonNull
    public final RelativeLayout previewPicTopLayout;

    @NonNull
    public final TextView previewPercentText;

    @NonNull
    public final ViewPager previewViewPager;

    @NonNull
    public final ImageView videoPreviewBackIcon;

    /**
     * The parameter order differs from the field declaration order, and buyMallPicText and
     * previewPercentText are both TextViews. The argument order in bind must therefore match this
     * list exactly, since a swap still compiles but binds the wrong views.
     */
    private ActivityPreviewVideoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout previewPicTopLayout,
            @NonNull TextView buyMallPicText, @NonNull ImageView videoPreviewBackIcon,
            @NonNull TextView previewPercentText, @NonNull ViewPager previewViewPager) {
        this.rootView = rootView;
        this.previewPicTopLayout = previewPicTopLayout;
        this.buyMallPicText = buyMallPicText;
        this.videoPreviewBackIcon = videoPreviewBackIcon;
        this.previewPercentText = previewPercentText;
        this.previewViewPager = previewViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent lets it supply layout parameters for the root, and false keeps the
        // root itself as the value handed to bind.
        View root = inflater.inflate(LayoutRes.activity_preview_video, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = MaterialsIds.preview_pic_top;
            RelativeLayout previewPicTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewPicTopLayout == null) {
              break missingId;
            }

            // Field names do not repeat the ids: rl_buy_mall_pic fills buyMallPicText,
            // rl_video_priview_pic_back fills videoPreviewBackIcon and preview_pic_top fills
            // previewPicTopLayout.
            id = MaterialsIds.rl_buy_mall_pic;
            TextView buyMallPicText = ViewBindings.findChildViewById(rootView, id);
            if (buyMallPicText == null) {
              break missingId;
            }

            id = MaterialsIds.rl_video_priview_pic_back;
            ImageView videoPreviewBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoPreviewBackIcon == null) {
              break missingId;
            }

            id = MaterialsIds.video_preview_percent;
            TextView previewPercentText = ViewBindings.findChildViewById(rootView, id);
            if (previewPercentText == null) {
              break missingId;
            }

            id = MaterialsIds.video_preview_viewpager;
            ViewPager previewViewPager = ViewBindings.findChildViewById(rootView, id);
            if (previewViewPager == null) {
              break missingId;
            }

            return new ActivityPreviewVideoBinding((LinearLayout) rootView, previewPicTopLayout, buyMallPicText,
                    videoPreviewBackIcon, previewPercentText, previewViewPager);
        }
        // Example: if only video_preview_viewpager is absent, the first four lookups succeed and
        // id holds that view's id at the break. The four found views are discarded before the
        // exception is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
