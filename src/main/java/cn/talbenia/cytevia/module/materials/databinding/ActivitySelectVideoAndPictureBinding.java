package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.cytevia.module.materials.widget.HorizontalListView;

import com.flyco.tablayout.CommonTabLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * Holds the root and eleven child views of the select-video-and-picture layout, including a tab
 * layout and a pager. Every field is set once by bind and is never null afterwards.
 */
public final class ActivitySelectVideoAndPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view represented by the {@code R.id.cps_back} resource.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * The view represented by the {@code R.id.cps_create_scene} resource.
   */
  @NonNull
  public final RelativeLayout createSceneLayout;

  /**
   * The view represented by the {@code R.id.cps_create_tip} resource.
   */
  @NonNull
  public final TextView createTipText;

  /**
   * The view represented by the {@code R.id.cps_number} resource.
   */
  @NonNull
  public final TextView numberText;

  /**
   * The view represented by the {@code R.id.cps_path_list} resource.
   */
  @NonNull
  public final ListView pathListView;

  /**
   * The view represented by the {@code R.id.cps_selected_photos} resource.
   */
  @NonNull
  public final HorizontalListView selectedPhotosList;

  /**
   * The view represented by the {@code R.id.cps_title} resource.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The view represented by the {@code R.id.ctl} resource.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * The view represented by the {@code R.id.rl_list_view_parent} resource.
   */
  @NonNull
  public final RelativeLayout listViewParent;

  /**
   * The view represented by the {@code R.id.rl_title_parent} resource.
   */
  @NonNull
  public final RelativeLayout titleParent;

  /**
   * The view represented by the {@code R.id.view_pager} resource.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so an instance only comes from bind, after all eleven views have been found.
   */
  private ActivitySelectVideoAndPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull RelativeLayout createSceneLayout,
      @NonNull TextView createTipText, @NonNull TextView numberText,
      @NonNull ListView pathListView, @NonNull HorizontalListView selectedPhotosList,
      @NonNull TextView titleText, @NonNull CommonTabLayout tabLayout,
      @NonNull RelativeLayout listViewParent, @NonNull RelativeLayout titleParent,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.createSceneLayout = createSceneLayout;
    this.createTipText = createTipText;
    this.numberText = numberText;
    this.pathListView = pathListView;
    this.selectedPhotosList = selectedPhotosList;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.listViewParent = listViewParent;
    this.titleParent = titleParent;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the ViewBinding return type to the RelativeLayout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of {@link ActivitySelectVideoAndPictureBinding}
   * by layout resource ID into the hierarchy of {@code parent}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The root ViewGroup to attach to.
   * @param attachToParent Whether to attach to {@code parent}.
   * @return A new instance of {@link ActivitySelectVideoAndPictureBinding} for
   * {@code parent}.
   */
  @NonNull
  public static ActivitySelectVideoAndPictureBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply. The view is added below only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutConstants.activity_select_video_and_picture, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already in the parent.
    return bind(root);
  }

  /**
   * Inflates and binds a new instance of {@link ActivitySelectVideoAndPictureBinding}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of {@link ActivitySelectVideoAndPictureBinding}.
   */
  @NonNull
  public static ActivitySelectVideoAndPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Binds the specified {@code rootView}.
   * @param rootView The root of the inflated hierarchy.
   * @return A new instance of {@link ActivitySelectVideoAndPictureBinding} for
   * {@code rootView}.
   */
  @NonNull
  public static ActivitySelectVideoAndPictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error below.
    int id;
    // The label and the later String named missingId live in separate namespaces and do not clash.
    missingId: {
      // The first absent id stops the search, so ids after it are not checked and only that one is
      // named.
      id = ViewIds.cps_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.cps_create_scene;
      RelativeLayout createSceneLayout = ViewBindings.findChildViewById(rootView, id);
      if (createSceneLayout == null) {
        break missingId;
      }

      id = ViewIds.cps_create_tip;
      TextView createTipText = ViewBindings.findChildViewById(rootView, id);
      if (createTipText == null) {
        break missingId;
      }

      id = ViewIds.cps_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = ViewIds.cps_path_list;
      ListView pathListView = ViewBindings.findChildViewById(rootView, id);
      if (pathListView == null) {
        break missingId;
      }

      id = ViewIds.cps_selected_photos;
      HorizontalListView selectedPhotosList = ViewBindings.findChildViewById(rootView, id);
      if (selectedPhotosList == null) {
        break missingId;
      }

      id = ViewIds.cps_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Each result is cast to the declared type at the assignment. A view under ctl that is not a
      // CommonTabLayout throws ClassCastException here, not the missing-view error.
      id = ViewIds.ctl;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_list_view_parent;
      RelativeLayout listViewParent = ViewBindings.findChildViewById(rootView, id);
      if (listViewParent == null) {
        break missingId;
      }

      id = ViewIds.rl_title_parent;
      RelativeLayout titleParent = ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivitySelectVideoAndPictureBinding((RelativeLayout) rootView, backButton,
          createSceneLayout, createTipText, numberText, pathListView, selectedPhotosList, titleText,
          tabLayout, listViewParent, titleParent, viewPager);
    }
    // Only a break reaches here, so id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
