/*
 * Binds the fragment_video_picture_list layout, exposing its FrameLayout root and a single
 * GridView. inflate and inflateAndBind build the tree and pass it to bind, which throws if the
 * grid's id cannot be found.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class FragmentVideoPictureListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final GridView cpsPhotosGrid;

  private FragmentVideoPictureListBinding(@NonNull FrameLayout root,
      @NonNull GridView cpsPhotosGrid) {
    this.root = root;
    this.cpsPhotosGrid = cpsPhotosGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVideoPictureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPictureListBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null unless attachToParent is true, because addView is called on it in that
    // case.
    View view = inflater.inflate(LayoutConstants.fragment_video_picture_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentVideoPictureListBinding bind(@NonNull View rootView) {
    // With only one required view, bind uses no labeled block; the single missing-id case throws
    // inline with the id's resource name.
    int id = ViewIds.cps_photos_grid;
    GridView cpsPhotosGrid = ViewBindings.findChildViewById(rootView, id);
    if (cpsPhotosGrid == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The root is cast without a check, so the layout's root must be a FrameLayout.
    return new FragmentVideoPictureListBinding((FrameLayout) rootView, cpsPhotosGrid);
  }
}
