/*
 * Binds ld_base_widget_root, the frame around an editable widget. The frame holds a border
 * container, a content FrameLayout, and image views whose ids name copy, drag, remove, rotate and
 * scale handles. inflate builds the tree and attaches it if asked. bind looks up the nine child
 * views in order and aborts on the first missing one with a NullPointerException naming its id.
 * Otherwise it returns a wrapper whose rootAlias and root are the same RelativeLayout.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdBgBorderContainer;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class LdBaseWidgetRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as LdBgBorderContainer, so the view under fl_content_container must be that class, or
   * the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final LdBgBorderContainer flContentContainer;

  @NonNull
  public final FrameLayout flWidget;

  @NonNull
  public final ImageView ivCopyWidget;

  @NonNull
  public final ImageView ivDragIndicator;

  @NonNull
  public final ImageView ivRemoveWidget;

  @NonNull
  public final ImageView ivRotateIndicator;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivScaleHorizontal;

  @NonNull
  public final ImageView ivScaleVertical;

  /**
   * The same RelativeLayout as rootView, set from the cast in bind rather than from a lookup, so
   * no missing-id check applies to it.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  private LdBaseWidgetRootBinding(@NonNull RelativeLayout rootView,
      @NonNull LdBgBorderContainer flContentContainer, @NonNull FrameLayout flWidget,
      @NonNull ImageView ivCopyWidget, @NonNull ImageView ivDragIndicator,
      @NonNull ImageView ivRemoveWidget, @NonNull ImageView ivRotateIndicator,
      @NonNull ImageView ivScale, @NonNull ImageView ivScaleHorizontal,
      @NonNull ImageView ivScaleVertical, @NonNull RelativeLayout rootAlias) {
    this.rootView = rootView;
    this.flContentContainer = flContentContainer;
    this.flWidget = flWidget;
    this.ivCopyWidget = ivCopyWidget;
    this.ivDragIndicator = ivDragIndicator;
    this.ivRemoveWidget = ivRemoveWidget;
    this.ivRotateIndicator = ivRotateIndicator;
    this.ivScale = ivScale;
    this.ivScaleHorizontal = ivScaleHorizontal;
    this.ivScaleVertical = ivScaleVertical;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdBaseWidgetRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdBaseWidgetRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, while parent still shapes
    // its layout params.
    View root = inflater.inflate(LayoutRes.ld_base_widget_root, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdBaseWidgetRootBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched. If fl_content_container and fl_widget are found but
    // iv_copy_widget is not, the block breaks with id = ViewIds.iv_copy_widget, and the six later
    // lookups are skipped.
    missingId: {
      id = ViewIds.fl_content_container;
      LdBgBorderContainer flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_widget;
      FrameLayout flWidget = ViewBindings.findChildViewById(rootView, id);
      if (flWidget == null) {
        break missingId;
      }

      id = ViewIds.iv_copy_widget;
      ImageView ivCopyWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyWidget == null) {
        break missingId;
      }

      id = ViewIds.iv_drag_indicator;
      ImageView ivDragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivDragIndicator == null) {
        break missingId;
      }

      id = ViewIds.iv_remove_widget;
      ImageView ivRemoveWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveWidget == null) {
        break missingId;
      }

      id = ViewIds.iv_rotate_indicator;
      ImageView ivRotateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateIndicator == null) {
        break missingId;
      }

      id = ViewIds.iv_scale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = ViewIds.iv_scale_horizontal;
      ImageView ivScaleHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleHorizontal == null) {
        break missingId;
      }

      id = ViewIds.iv_scale_vertical;
      ImageView ivScaleVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleVertical == null) {
        break missingId;
      }

      // The root is not looked up; it is cast directly. A root that is not a RelativeLayout throws
      // ClassCastException here, before the constructor runs.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      // The rootView and rootAlias arguments both refer to the same view.
      return new LdBaseWidgetRootBinding((RelativeLayout) rootView, flContentContainer, flWidget,
          ivCopyWidget, ivDragIndicator, ivRemoveWidget, ivRotateIndicator, ivScale,
          ivScaleHorizontal, ivScaleVertical, rootAlias);
    }
    // The resource name makes the error readable. Only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
