/*
 * Binds a header layout with a LinearLayout root, a MultipleRowsFoldChild found by
 * stw_tag_container and a TextView found by tv_title. Both inflate overloads end in bind, which
 * resolves the children in that order and builds the binding only when both exist. The fields are
 * final, so a binding stays tied to the views it was created with.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.common.widget.wrapper.MultipleRowsFoldChild;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class LlCatFolderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MultipleRowsFoldChild, so the view under stw_tag_container must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MultipleRowsFoldChild tagContainer;

  @NonNull
  public final TextView title;

  private LlCatFolderHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleRowsFoldChild tagContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.tagContainer = tagContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlCatFolderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlCatFolderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root, which bind
    // expects; it is added to parent afterwards if requested.
    View root = inflater.inflate(LayoutRes.ll_cat_folder_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlCatFolderHeaderBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.stw_tag_container;
      MultipleRowsFoldChild tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout here and only here.
      return new LlCatFolderHeaderBinding((LinearLayout) rootView, tagContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
