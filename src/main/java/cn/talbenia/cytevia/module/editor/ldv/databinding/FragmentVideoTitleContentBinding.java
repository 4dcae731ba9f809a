/*
 * Wraps the fragment_video_title_content layout, a RelativeLayout root, and holds five of its
 * descendant views in final fields. inflate inflates the layout and passes the root to bind. bind
 * finds each child by id inside that root and builds the binding, or throws a NullPointerException
 * naming the first id that is absent. The binding stores nothing beyond these references.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ObservableTouchableScrollView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class FragmentVideoTitleContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout createVideoLayout;

  @NonNull
  public final LinearLayout wordsContainer;

  @NonNull
  public final LoadingView loadingCaption;

  @NonNull
  public final ObservableTouchableScrollView scrollView;

  @NonNull
  public final TextView deleteFragmentText;

  private FragmentVideoTitleContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout createVideoLayout, @NonNull LinearLayout wordsContainer,
      @NonNull LoadingView loadingCaption, @NonNull ObservableTouchableScrollView scrollView,
      @NonNull TextView deleteFragmentText) {
    this.rootView = rootView;
    this.createVideoLayout = createVideoLayout;
    this.wordsContainer = wordsContainer;
    this.loadingCaption = loadingCaption;
    this.scrollView = scrollView;
    this.deleteFragmentText = deleteFragmentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied during inflation, so the caller
   * supplies layout params when adding the root.
   */
  @NonNull
  public static FragmentVideoTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used during inflation only for layout params. The root is attached by a separate
   * addView, and only when attachToParent is true, so a null parent is allowed only with false.
   */
  @NonNull
  public static FragmentVideoTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_video_title_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTitleContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    // Lookups run in field order and stop at the first miss. If scroll_view is absent,
    // ll_create_video, ll_words_container and loading_caption are found, the break leaves id at
    // scroll_view, and tv_delete_fragment is never searched.
    missingId: {
      id = ViewIds.ll_create_video;
      LinearLayout createVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (createVideoLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_words_container;
      LinearLayout wordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordsContainer == null) {
        break missingId;
      }

      id = ViewIds.loading_caption;
      LoadingView loadingCaption = ViewBindings.findChildViewById(rootView, id);
      if (loadingCaption == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      ObservableTouchableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_delete_fragment;
      TextView deleteFragmentText = ViewBindings.findChildViewById(rootView, id);
      if (deleteFragmentText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise, even
      // though every child was found.
      return new FragmentVideoTitleContentBinding((RelativeLayout) rootView, createVideoLayout,
          wordsContainer, loadingCaption, scrollView, deleteFragmentText);
    }
    // getResourceName gives the id's package:id/entry name, so the message reads as the prefix
    // followed by, for example, a name ending in id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
