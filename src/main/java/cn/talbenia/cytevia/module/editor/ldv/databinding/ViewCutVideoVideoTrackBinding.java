/*
 * Holds typed references to a cover card and the image inside it, under a FrameLayout root.
 * inflate builds the tree from LayoutIds.view_cut_video_video_track and passes it to bind. bind
 * requires both children: it tries cv_cover first, then iv_cover, and throws naming the first one
 * missing.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;
import res.LayoutIds;

public final class ViewCutVideoVideoTrackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from ViewIds.cv_cover. coverImage comes from iv_cover.
   */
  @NonNull
  public final CardView coverCard;

  @NonNull
  public final ImageView coverImage;

  private ViewCutVideoVideoTrackBinding(@NonNull FrameLayout rootView,
      @NonNull CardView coverCard, @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.coverCard = coverCard;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCutVideoVideoTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not applied until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCutVideoVideoTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.view_cut_video_video_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCutVideoVideoTrackBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A break with id set to the failed lookup skips the return and reaches the throw below.
    missingId: {
      id = ViewIds.cv_cover;
      CardView coverCard = ViewBindings.findChildViewById(rootView, id);
      if (coverCard == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ViewCutVideoVideoTrackBinding((FrameLayout) rootView, coverCard, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
