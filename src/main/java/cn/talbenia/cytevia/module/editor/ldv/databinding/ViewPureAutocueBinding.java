/*
 * Holds typed references to the plain autocue display: a FrameLayout root, a ScrollView, a
 * LinearLayout content root and a TextView. inflate builds the tree from
 * LayoutIds.view_pure_autocue and passes it to bind. bind checks ll_content_root, scroll_view and
 * tv_content in that order and builds the binding only if all three are found.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;
import res.LayoutIds;

public final class ViewPureAutocueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from ViewIds.ll_content_root. contentText comes from tv_content.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView contentText;

  private ViewPureAutocueBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentRoot, @NonNull ScrollView scrollView,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.scrollView = scrollView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPureAutocueBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPureAutocueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout params. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(LayoutIds.view_pure_autocue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPureAutocueBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id naming the missing child, so the message reports the
    // first absent child in lookup order.
    missingId: {
      id = ViewIds.ll_content_root;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewPureAutocueBinding((FrameLayout) rootView, contentRoot, scrollView,
          contentText);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
