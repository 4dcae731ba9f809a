/*
 * Wraps the work-picture fragment layout: a loading indicator, a picture list and a refresh
 * container under a RelativeLayout root. Both inflate overloads always finish in bind. bind finds
 * the three children by id in a fixed order and builds the holder only if all three exist. A
 * missing child raises a NullPointerException that names its resource.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.LayoutRes;
import res.MaterialsIds;

public final class FragmentWorkPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentWorkPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvPictures,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvPictures = rvPictures;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means nothing is attached and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and the view is attached by hand below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.fragment_work_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkPictureBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so a failure can name the missing view.
    int id;
    // A break jumps past the return to the code that builds the error message.
    missingId: {
      id = MaterialsIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = MaterialsIds.rv_pictures;
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }

      id = MaterialsIds.srl;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new FragmentWorkPictureBinding((RelativeLayout) rootView, loadingView, rvPictures,
          smartRefreshLayout);
    }
    // getResourceName gives the readable name of the id that failed, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
