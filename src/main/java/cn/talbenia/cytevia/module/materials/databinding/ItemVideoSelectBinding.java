/*
 * Binds the item_video_select layout, whose RelativeLayout root also serves as contentLayout and
 * holds a cover image, two LinearLayouts and a duration text. inflate builds the tree and passes
 * it to bind, which resolves the four child views by ID in field order. bind throws naming the
 * first missing one, so every returned binding has all fields set, with contentLayout and root
 * being one object.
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

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ItemVideoSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Same object as root, taken from rootView in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llDynamicEffect;

  @NonNull
  public final LinearLayout llSelfVideo;

  @NonNull
  public final TextView tvDuration;

  private ItemVideoSelectBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView ivCover,
      @NonNull LinearLayout llDynamicEffect, @NonNull LinearLayout llSelfVideo,
      @NonNull TextView tvDuration) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.ivCover = ivCover;
    this.llDynamicEffect = llDynamicEffect;
    this.llSelfVideo = llSelfVideo;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching follows by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutConstants.item_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as contentLayout before id is first set, which is fine because every
      // break below comes after an assignment, so the error path always reads a set id.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.ll_dynamic_effect;
      // ll_dynamic_effect is checked before ll_self_video, so with both missing the message names
      // the former.
      LinearLayout llDynamicEffect = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicEffect == null) {
        break missingId;
      }

      id = ViewIds.ll_self_video;
      LinearLayout llSelfVideo = ViewBindings.findChildViewById(rootView, id);
      if (llSelfVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ItemVideoSelectBinding((RelativeLayout) rootView, contentLayout, ivCover,
          llDynamicEffect, llSelfVideo, tvDuration);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
