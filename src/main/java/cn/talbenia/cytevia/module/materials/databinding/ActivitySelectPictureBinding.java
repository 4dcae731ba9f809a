package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.CustomViewPager;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * Wraps the select-picture layout, whose only bound child is the pager. The field is never null
 * after bind.
 */
public final class ActivitySelectPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view represented by the {@code R.id.pager} resource.
   */
  @NonNull
  public final CustomViewPager pager;

  /**
   * Private, so bind is the only way to build one, after the pager has been found.
   */
  private ActivitySelectPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of {@link ActivitySelectPictureBinding}
   * by layout resource ID into the hierarchy of {@code parent}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The root ViewGroup to attach to.
   * @param attachToParent Whether to attach to {@code parent}.
   * @return A new instance of {@link ActivitySelectPictureBinding} for
   * {@code parent}.
   */
  @NonNull
  public static ActivitySelectPictureBinding inflateWithParent(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, and adds the view itself when
    // asked. A true flag with a null parent throws at addView.
    View root = inflater.inflate(LayoutConstants.activity_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates and binds a new instance of {@link ActivitySelectPictureBinding}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of {@link ActivitySelectPictureBinding}.
   */
  @NonNull
  public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Binds the specified {@code rootView}.
   * @param rootView The root of the inflated hierarchy.
   * @return A new instance of {@link ActivitySelectPictureBinding} for
   * {@code rootView}.
   */
  @NonNull
  public static ActivitySelectPictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error below.
    int id;
    missingId: {
      // findChildViewById searches below the root and skips the root view itself.
      id = ViewIds.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is no longer a RelativeLayout.
      return new ActivitySelectPictureBinding((RelativeLayout) rootView, pager);
    }
    // Only the failed pager lookup reaches here, so id is the pager's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
