/*
 * Wraps the local video screen's LinearLayout root together with its video container and close
 * image, the only two views this binding requires. inflate builds the tree from
 * LayoutConstants.activity_local_video and hands it to bind. bind looks up both IDs and only then
 * calls the private constructor, so an instance never holds a null view.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ActivityLocalVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout localVideoContainer;

  @NonNull
  public final ImageView closeImage;

  private ActivityLocalVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout localVideoContainer, @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.localVideoContainer = localVideoContainer;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root. Attaching happens below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutConstants.activity_local_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // fl_local_video_container is checked before iv_close, so when both are missing the message
    // names the container only.
    missingId: {
      id = ViewIds.fl_local_video_container;
      FrameLayout localVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (localVideoContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups. A root of another type that has both
      // children therefore fails with ClassCastException.
      return new ActivityLocalVideoBinding((LinearLayout) rootView, localVideoContainer,
          closeImage);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
