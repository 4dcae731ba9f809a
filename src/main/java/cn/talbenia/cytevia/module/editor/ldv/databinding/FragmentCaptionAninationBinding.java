/*
 * Binds the caption-animation layout, whose root is a LinearLayout holding a LoadingView and a
 * RecyclerView of captions. Either inflate overload inflates the layout and hands it to bind. bind
 * resolves the two children in order and returns a binding, or throws with the name of the first
 * id it could not find.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class FragmentCaptionAninationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView captionList;

  private FragmentCaptionAninationBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView captionList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.captionList = captionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptionAninationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the view gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionAninationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Attaching is never left to the inflater; root only lends layout params here and must be
    // non-null when attachToRoot is true, since it is then used for addView.
    View view = inflater.inflate(LayoutRes.fragment_caption_anination, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentCaptionAninationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      // A missing loading view stops the search before the caption list is looked up, so only
      // loading_view is reported even if both are absent.
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_caption_animation;
      RecyclerView captionList = ViewBindings.findChildViewById(rootView, id);
      if (captionList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class fails here
      // with ClassCastException.
      return new FragmentCaptionAninationBinding((LinearLayout) rootView, loadingView, captionList);
    }
    // Only reached through a break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
