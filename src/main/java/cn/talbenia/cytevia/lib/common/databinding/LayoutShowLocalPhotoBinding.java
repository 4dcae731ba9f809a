/*
 * Binds a layout whose RelativeLayout root holds an ImageView and a JzVideoView, resolving both by
 * id once in bind and exposing them as final fields. The inflate overloads build the tree and hand
 * it to bind, and the constructor runs only after both lookups succeed.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.common.widget.JzVideoView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class LayoutShowLocalPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView previewPicItem;

  @NonNull
  public final JzVideoView videoView;

  private LayoutShowLocalPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView previewPicItem, @NonNull JzVideoView videoView) {
    this.rootView = rootView;
    this.previewPicItem = previewPicItem;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowLocalPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowLocalPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(LayoutRes.layout_show_local_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowLocalPhotoBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // preview_pic_item is looked up first, so if both children are missing the exception names
    // preview_pic_item.
    missingId: {
      id = ResourceIds.preview_pic_item;
      ImageView previewPicItem = ViewBindings.findChildViewById(rootView, id);
      if (previewPicItem == null) {
        break missingId;
      }

      id = ResourceIds.video_view;
      JzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Runs only after both children were found; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new LayoutShowLocalPhotoBinding((RelativeLayout) rootView, previewPicItem, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
