/*
 * Binds the caption edge-stroke panel, a LinearLayout holding alpha and width seek bars, a caption
 * colour picker and the LinearLayout rows for alpha and width. Inflating delegates to bind, which
 * checks the children in order and fails with the name of the first id not found. rootView2
 * repeats the root itself rather than a looked-up child.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionColorSelectWidget;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class FragmentCaptionEdgeStrokeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar alphaSeekbar;

  @NonNull
  public final ButtonIndicatorSeekbar widthSeekbar;

  @NonNull
  public final CaptionColorSelectWidget colorSelect;

  /**
   * Same object as the private rootView, exposed under a public field.
   */
  @NonNull
  public final LinearLayout rootView2;

  @NonNull
  public final LinearLayout alphaLayout;

  @NonNull
  public final LinearLayout widthLayout;

  private FragmentCaptionEdgeStrokeBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar alphaSeekbar, @NonNull ButtonIndicatorSeekbar widthSeekbar,
      @NonNull CaptionColorSelectWidget colorSelect, @NonNull LinearLayout rootView2,
      @NonNull LinearLayout alphaLayout, @NonNull LinearLayout widthLayout) {
    this.rootView = rootView;
    this.alphaSeekbar = alphaSeekbar;
    this.widthSeekbar = widthSeekbar;
    this.colorSelect = colorSelect;
    this.rootView2 = rootView2;
    this.alphaLayout = alphaLayout;
    this.widthLayout = widthLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptionEdgeStrokeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionEdgeStrokeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Attaching is always done by hand after inflating, so root must be non-null when attachToRoot
    // is true.
    View view = inflater.inflate(LayoutRes.fragment_caption_edge_stroke, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentCaptionEdgeStrokeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.bis_edge_stroke_alpha;
      ButtonIndicatorSeekbar alphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekbar == null) {
        // Stops at the first missing view, leaving id on that lookup so the thrown message names
        // it.
        break missingId;
      }

      id = ViewIds.bis_edge_stroke_width;
      ButtonIndicatorSeekbar widthSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (widthSeekbar == null) {
        break missingId;
      }

      id = ViewIds.csw_edge_stroke_color;
      CaptionColorSelectWidget colorSelect = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect == null) {
        break missingId;
      }

      // Casts the root between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, before the alpha and width rows are searched.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = ViewIds.ll_edge_stroke_alpha;
      LinearLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_edge_stroke_width;
      LinearLayout widthLayout = ViewBindings.findChildViewById(rootView, id);
      if (widthLayout == null) {
        break missingId;
      }

      // Reached only after all five child lookups have returned non-null views.
      return new FragmentCaptionEdgeStrokeBinding((LinearLayout) rootView, alphaSeekbar,
          widthSeekbar, colorSelect, rootView2, alphaLayout, widthLayout);
    }
    // The failing id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
