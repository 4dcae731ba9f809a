/*
 * Holds typed references to the children of the autocue menu layout, whose root is a LinearLayout.
 * Either inflate overload builds the tree from LayoutIds.view_autocue_menu and passes it to bind.
 * Callers can also call bind directly on a tree they inflated themselves. bind finds each required
 * child by its ViewIds constant and hands them all to the private constructor, so every field is
 * set exactly once. getRoot returns the same view that bind received.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res2.ViewIds;
import res.LayoutIds;

public final class ViewAutocueMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from ViewIds.bis_alpha. Field names do not match id names, so bind is the place to look
   * when matching a field to the layout.
   */
  @NonNull
  public final ButtonIndicatorSeekbar alphaSeekbar;

  @NonNull
  public final LinearLayout alphaLayout;

  @NonNull
  public final TextView aiSpeedText;

  @NonNull
  public final ImageView closeMenuIcon;

  @NonNull
  public final TextView constantSpeedText;

  @NonNull
  public final ButtonIndicatorSeekbar fontSizeSeekbar;

  @NonNull
  public final LinearLayout fontSizeLayout;

  @NonNull
  public final LinearLayout rotateLayout;

  @NonNull
  public final TextView rotateLeftText;

  @NonNull
  public final TextView rotateRightText;

  @NonNull
  public final LinearLayout scrollSpeedLayout;

  @NonNull
  public final ButtonIndicatorSeekbar scrollSpeedSeekbar;

  private ViewAutocueMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar alphaSeekbar, @NonNull LinearLayout alphaLayout,
      @NonNull TextView aiSpeedText, @NonNull ImageView closeMenuIcon,
      @NonNull TextView constantSpeedText, @NonNull ButtonIndicatorSeekbar fontSizeSeekbar,
      @NonNull LinearLayout fontSizeLayout, @NonNull LinearLayout rotateLayout,
      @NonNull TextView rotateLeftText, @NonNull TextView rotateRightText,
      @NonNull LinearLayout scrollSpeedLayout, @NonNull ButtonIndicatorSeekbar scrollSpeedSeekbar) {
    this.rootView = rootView;
    this.alphaSeekbar = alphaSeekbar;
    this.alphaLayout = alphaLayout;
    this.aiSpeedText = aiSpeedText;
    this.closeMenuIcon = closeMenuIcon;
    this.constantSpeedText = constantSpeedText;
    this.fontSizeSeekbar = fontSizeSeekbar;
    this.fontSizeLayout = fontSizeLayout;
    this.rotateLayout = rotateLayout;
    this.rotateLeftText = rotateLeftText;
    this.rotateRightText = rotateRightText;
    this.scrollSpeedLayout = scrollSpeedLayout;
    this.scrollSpeedSeekbar = scrollSpeedSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutocueMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout
    // attributes on the root element are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutocueMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the explicit
    // addView below does the attaching. If attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.view_autocue_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutocueMenuBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed. Lookups
    // run in this fixed order, so if both ll_alpha and tv_ai_speed are absent, only ll_alpha is
    // reported.
    missingId: {
      id = ViewIds.bis_alpha;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ButtonIndicatorSeekbar alphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekbar == null) {
        break missingId;
      }

      id = ViewIds.bis_font_size;
      ButtonIndicatorSeekbar fontSizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSeekbar == null) {
        break missingId;
      }

      id = ViewIds.bis_scroll_speed;
      ButtonIndicatorSeekbar scrollSpeedSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollSpeedSeekbar == null) {
        break missingId;
      }

      id = ViewIds.iv_close_menu;
      ImageView closeMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeMenuIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_alpha;
      LinearLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_font_size;
      LinearLayout fontSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_rotate;
      LinearLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_scroll_speed;
      LinearLayout scrollSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollSpeedLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_ai_speed;
      TextView aiSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (aiSpeedText == null) {
        break missingId;
      }

      id = ViewIds.tv_constant_speed;
      TextView constantSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (constantSpeedText == null) {
        break missingId;
      }

      id = ViewIds.tv_rotate_left;
      TextView rotateLeftText = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftText == null) {
        break missingId;
      }

      id = ViewIds.tv_rotate_right;
      TextView rotateRightText = ViewBindings.findChildViewById(rootView, id);
      if (rotateRightText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Binding a view of another type throws
      // ClassCastException here, after all the children were found.
      return new ViewAutocueMenuBinding((LinearLayout) rootView, alphaSeekbar, alphaLayout,
          aiSpeedText, closeMenuIcon, constantSpeedText, fontSizeSeekbar, fontSizeLayout,
          rotateLayout, rotateLeftText, rotateRightText, scrollSpeedLayout, scrollSpeedSeekbar);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
