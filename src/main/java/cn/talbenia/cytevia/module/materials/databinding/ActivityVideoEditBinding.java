/*
 * Gives typed access to nine views of the activity_video_edit layout: three icons, the bottom
 * frame, two inner LinearLayouts, the thumbnail list, a duration text and the video view. inflate
 * creates the tree and passes it to bind, which looks up each child by id in one fixed order and
 * throws on the first that is absent. Only when all nine exist does bind cast the root to
 * LinearLayout and call the private constructor, so every public field is non-null.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import materialsresources.LayoutRes;
import materialsresources.MaterialsIds;

public final class ActivityVideoEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final ImageView cancelIcon;

    @NonNull
    public final ImageView ensureIcon;

    @NonNull
    public final ImageView positionIcon;

    @NonNull
    public final LinearLayout seekBarContainer;

    @NonNull
    public final RecyclerView thumbList;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final TextView tabDurationText;

    @NonNull
    public final VideoView videoView;

    /**
     * Three ImageViews and two LinearLayouts share a type here, so the argument order in bind must
     * follow this parameter list. Exchanging cancelIcon and ensureIcon, for instance, would
     * compile and silently swap which icon each field refers to.
     */
    private ActivityVideoEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelIcon,
            @NonNull ImageView ensureIcon, @NonNull ImageView positionIcon, @NonNull FrameLayout bottomLayout,
            @NonNull LinearLayout seekBarContainer, @NonNull LinearLayout titleContainer,
            @NonNull RecyclerView thumbList, @NonNull TextView tabDurationText, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.cancelIcon = cancelIcon;
        this.ensureIcon = ensureIcon;
        this.positionIcon = positionIcon;
        this.bottomLayout = bottomLayout;
        this.seekBarContainer = seekBarContainer;
        this.titleContainer = titleContainer;
        this.thumbList = thumbList;
        this.tabDurationText = tabDurationText;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no parent layout parameters and must
        // be added to a hierarchy by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters here, and attaching is done separately
        // below so the returned view is the layout root, not the parent.
        View root = inflater.inflate(LayoutRes.activity_video_edit, parent, false);
        // attachToParent true with a null parent leads to a NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoEditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Local names follow the ids while the fields use other names. iv_cancel, iv_ensure
            // and iv_position_icon fill cancelIcon, ensureIcon and positionIcon, and
            // layout_bottom, ll_seek_bar_container and ll_title_container fill bottomLayout,
            // seekBarContainer and titleContainer.
            id = MaterialsIds.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
              break missingId;
            }

            id = MaterialsIds.iv_ensure;
            ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
            if (ivEnsure == null) {
              break missingId;
            }

            id = MaterialsIds.iv_position_icon;
            ImageView ivPositionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPositionIcon == null) {
              break missingId;
            }

            id = MaterialsIds.layout_bottom;
            FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
              break missingId;
            }

            id = MaterialsIds.ll_seek_bar_container;
            LinearLayout llSeekBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSeekBarContainer == null) {
              break missingId;
            }

            id = MaterialsIds.ll_title_container;
            LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTitleContainer == null) {
              break missingId;
            }

            // rv_thumb and tv_tab_duration map to thumbList and tabDurationText.
            id = MaterialsIds.rv_thumb;
            RecyclerView rvThumb = ViewBindings.findChildViewById(rootView, id);
            if (rvThumb == null) {
              break missingId;
            }

            id = MaterialsIds.tv_tab_duration;
            TextView tvTabDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTabDuration == null) {
              break missingId;
            }

            id = MaterialsIds.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
              break missingId;
            }

            // The cast comes after all lookups, so a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-view error.
            return new ActivityVideoEditBinding((LinearLayout) rootView, ivCancel, ivEnsure, ivPositionIcon,
                    layoutBottom, llSeekBarContainer, llTitleContainer, rvThumb, tvTabDuration, videoView);
        }
        // Example: if ll_title_container is missing, six lookups run and the last one returns
        // null. The message then names ll_title_container in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
