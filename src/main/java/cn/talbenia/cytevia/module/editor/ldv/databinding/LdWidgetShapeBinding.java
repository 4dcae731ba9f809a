/*
 * Binds ld_widget_shape, a FrameLayout root containing a watermark view and an LdShapeView.
 * inflate builds the tree, attaches it to parent on request, and passes the root to bind. bind
 * looks up both children in order and either returns the wrapper or throws with the missing view's
 * resource name.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdShapeView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class LdWidgetShapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View imageWatermark;

  /**
   * Declared as LdShapeView, so the view with id iv_shape must be of that class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LdShapeView ivShape;

  private LdWidgetShapeBinding(@NonNull FrameLayout rootView, @NonNull View imageWatermark,
      @NonNull LdShapeView ivShape) {
    this.rootView = rootView;
    this.imageWatermark = imageWatermark;
    this.ivShape = ivShape;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdWidgetShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdWidgetShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the shape layout's root even when parent is given.
    // addView attaches it afterwards, which requires a non-null parent.
    View root = inflater.inflate(LayoutRes.ld_widget_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdWidgetShapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so when both views are absent the error names image_watermark.
      id = ViewIds.image_watermark;
      View imageWatermark = ViewBindings.findChildViewById(rootView, id);
      if (imageWatermark == null) {
        break missingId;
      }

      id = ViewIds.iv_shape;
      LdShapeView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      return new LdWidgetShapeBinding((FrameLayout) rootView, imageWatermark, ivShape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
