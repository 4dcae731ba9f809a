/*
 * Wraps the fragment_local_video_select layout so callers get its LinearLayout root, a LoadingView
 * and a RecyclerView as typed fields instead of repeated lookups. inflate delegates to
 * inflateAndBind, which builds the view tree and hands it to bind. bind finds each child by id and
 * builds the instance, or throws an exception naming the first id it could not find.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class FragmentLocalVideoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView rvVideo;

  private FragmentLocalVideoSelectBinding(@NonNull LinearLayout root,
      @NonNull LoadingView loading, @NonNull RecyclerView rvVideo) {
    this.root = root;
    this.loading = loading;
    this.rvVideo = rvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and nothing is attached.
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalVideoSelectBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by inflate itself, because the third argument is always false; the
    // addView below does it instead. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View view = inflater.inflate(LayoutConstants.fragment_local_video_select, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentLocalVideoSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if loading is found but rv_video is absent, the message names rv_video.
    missingId: {
      id = ViewIds.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout raises
      // ClassCastException here.
      return new FragmentLocalVideoSelectBinding((LinearLayout) rootView, loading, rvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
