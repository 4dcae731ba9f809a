/*
 * Wraps the web product layout from LayoutRes.activity_web_product, whose root is a
 * RelativeLayout. bind looks up nine required child views by id in a fixed order: a header layout,
 * three image views, four text views and a WebView. It either builds the binding or throws
 * NullPointerException naming the first id not found. inflate only creates the tree and delegates
 * to bind, so both entry points apply the same checks, and rootLayout and getRoot return the same
 * RelativeLayout.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.LayoutRes;

public final class ActivityWebProductBinding implements ViewBinding {
  private final RelativeLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout headLayout;

  /**
   * Refers to the root view, not to a child; it is filled from rootView without any id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView sceneShareButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView buyVipText;

  @NonNull
  public final TextView subscribeButton;

  @NonNull
  public final TextView titleRightText;

  @NonNull
  public final WebView webView;

  private ActivityWebProductBinding(@NonNull RelativeLayout root, @NonNull ImageView backButton,
      @NonNull ImageView closeButton, @NonNull RelativeLayout headLayout,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView sceneShareButton,
      @NonNull TextView titleText, @NonNull TextView buyVipText,
      @NonNull TextView subscribeButton, @NonNull TextView titleRightText,
      @NonNull WebView webView) {
    this.root = root;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.headLayout = headLayout;
    this.rootLayout = rootLayout;
    this.sceneShareButton = sceneShareButton;
    this.titleText = titleText;
    this.buyVipText = buyVipText;
    this.subscribeButton = subscribeButton;
    this.titleRightText = titleRightText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWebProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching inside inflate makes it return the inflated root, which bind needs; parent,
    // when given, only lends layout params. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(LayoutRes.activity_web_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.back_btn;
      // Each lookup first writes id, so if this or a later search returns null, the break leaves
      // id naming that view for the message after the block.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      // Placed between lookups without touching id. A root that is not a RelativeLayout fails here
      // with ClassCastException, before the remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.scene_share;
      ImageView sceneShareButton = ViewBindings.findChildViewById(rootView, id);
      if (sceneShareButton == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_vip;
      TextView buyVipText = ViewBindings.findChildViewById(rootView, id);
      if (buyVipText == null) {
        break missingId;
      }

      id = ViewIds.tv_subscribe_btn;
      // The subscribe control is declared as a TextView, so the view with this id must be a
      // TextView or subclass, or the assignment throws ClassCastException.
      TextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = ViewIds.tv_title_right;
      TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      id = ViewIds.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebProductBinding((RelativeLayout) rootView, backButton, closeButton,
          headLayout, rootLayout, sceneShareButton, titleText, buyVipText, subscribeButton,
          titleRightText, webView);
    }
    // getResourceName converts the id to its package:type/entry name and throws
    // Resources.NotFoundException if the resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
