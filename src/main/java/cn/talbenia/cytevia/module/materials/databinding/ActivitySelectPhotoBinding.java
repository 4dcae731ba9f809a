package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.materials.widget.HorizontalListView;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * Holds the root and eleven child views of the select-photo layout. Every field is set once by
 * bind and is never null afterwards.
 */
public final class ActivitySelectPhotoBinding implements ViewBinding {
  /**
   * bind casts the inflated root to RelativeLayout, so a change to the layout's root type needs
   * this field and that cast changed together.
   */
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
   * The view represented by the {@code R.id.cps_no_photo} resource.
   */
  @NonNull
  public final TextView noPhotoText;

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
   * The view represented by the {@code R.id.cps_photos_grid} resource.
   */
  @NonNull
  public final GridView photosGrid;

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
   * Private, so an instance only comes from bind, after every view has been found.
   */
  private ActivitySelectPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull RelativeLayout createSceneLayout, @NonNull TextView createTipText,
      @NonNull TextView noPhotoText, @NonNull TextView numberText, @NonNull ListView pathListView,
      @NonNull GridView photosGrid, @NonNull HorizontalListView selectedPhotosList,
      @NonNull TextView titleText, @NonNull RelativeLayout listViewParent,
      @NonNull RelativeLayout titleParent) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.createSceneLayout = createSceneLayout;
    this.createTipText = createTipText;
    this.noPhotoText = noPhotoText;
    this.numberText = numberText;
    this.pathListView = pathListView;
    this.photosGrid = photosGrid;
    this.selectedPhotosList = selectedPhotosList;
    this.titleText = titleText;
    this.listViewParent = listViewParent;
    this.titleParent = titleParent;
  }

  /**
   * Narrows the ViewBinding return type so callers get the RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of {@link ActivitySelectPhotoBinding}
   * by layout resource ID into the hierarchy of {@code parent}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The root ViewGroup to attach to.
   * @param attachToParent Whether to attach to {@code parent}.
   * @return A new instance of {@link ActivitySelectPhotoBinding} for
   * {@code parent}.
   */
  @NonNull
  public static ActivitySelectPhotoBinding inflateWithParent(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching. The parent's layout params still
    // apply, but the view is added below, only once inflation is done.
    View root = inflater.inflate(LayoutConstants.activity_select_photo, parent, false);
    // A true flag needs a non-null parent. With parent null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Inflates and binds a new instance of {@link ActivitySelectPhotoBinding}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of {@link ActivitySelectPhotoBinding}.
   */
  @NonNull
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Binds the specified {@code rootView}.
   * @param rootView The root of the inflated hierarchy.
   * @return A new instance of {@link ActivitySelectPhotoBinding} for
   * {@code rootView}.
   */
  @NonNull
  public static ActivitySelectPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error below.
    int id;
    // This label and the String named missingId below do not clash, because Java keeps labels in
    // their own namespace.
    missingId: {
      // The first missing view stops the search. If both cps_back and cps_title are absent, only
      // cps_back is named in the error.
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

      id = ViewIds.cps_no_photo;
      TextView noPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoText == null) {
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

      id = ViewIds.cps_photos_grid;
      GridView photosGrid = ViewBindings.findChildViewById(rootView, id);
      if (photosGrid == null) {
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

      // This cast throws ClassCastException if the inflated root is not a RelativeLayout, even
      // when every child was found.
      return new ActivitySelectPhotoBinding((RelativeLayout) rootView, backButton,
          createSceneLayout, createTipText, noPhotoText, numberText, pathListView, photosGrid,
          selectedPhotosList, titleText, listViewParent, titleParent);
    }
    // Only a break reaches here, so id holds the view that was not found. getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
