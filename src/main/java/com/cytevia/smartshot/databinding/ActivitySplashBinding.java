/*
 * Wraps the splash layout. inflate builds the tree from LayoutRes.activity_splash and passes its
 * root to bind, which finds five required child views by id and keeps them, with the FrameLayout
 * root, in final fields. Inflating a new tree and binding an existing one go through the same
 * lookup, so both fail the same way when a view is absent. Callers read the views from the public
 * fields and use getRoot as the content to show.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.LayoutRes;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the root to FrameLayout, so a layout
   * whose top element is another type fails with ClassCastException.
   */
  private final FrameLayout root;

  @NonNull
  public final View jumpThird;

  @NonNull
  public final ImageView splashBannerImage;

  @NonNull
  public final RelativeLayout splashBannerLayout;

  @NonNull
  public final View splashEqxView;

  @NonNull
  public final TextView splashJumpText;

  private ActivitySplashBinding(@NonNull FrameLayout root, @NonNull View jumpThird,
      @NonNull ImageView splashBannerImage, @NonNull RelativeLayout splashBannerLayout,
      @NonNull View splashEqxView, @NonNull TextView splashJumpText) {
    this.root = root;
    this.jumpThird = jumpThird;
    this.splashBannerImage = splashBannerImage;
    this.splashBannerLayout = splashBannerLayout;
    this.splashEqxView = splashEqxView;
    this.splashJumpText = splashJumpText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while a non-null
    // parent still supplies layout params. Attaching is done by hand below, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutRes.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.jump_third;
      View jumpThird = ViewBindings.findChildViewById(rootView, id);
      if (jumpThird == null) {
        break missingId;
      }

      id = ViewIds.splash_banner_image;
      ImageView splashBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (splashBannerImage == null) {
        break missingId;
      }

      id = ViewIds.splash_banner_rl;
      RelativeLayout splashBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashBannerLayout == null) {
        break missingId;
      }

      id = ViewIds.splash_eqx_v;
      View splashEqxView = ViewBindings.findChildViewById(rootView, id);
      if (splashEqxView == null) {
        break missingId;
      }

      id = ViewIds.splash_jump_text;
      TextView splashJumpText = ViewBindings.findChildViewById(rootView, id);
      if (splashJumpText == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, jumpThird, splashBannerImage,
          splashBannerLayout, splashEqxView, splashJumpText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
