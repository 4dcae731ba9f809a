package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * Holds the show-photo dialog views. The root is a LinearLayout and is exposed twice: through
 * getRoot and as contentLayout, which are the same object.
 */
public final class DialogShowphotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view represented by the {@code R.id.cps_create_scene} resource.
   */
  @NonNull
  public final RelativeLayout sceneLayout;

  /**
   * The view represented by the {@code R.id.cps_number} resource.
   */
  @NonNull
  public final TextView numberText;

  /**
   * The view represented by the {@code R.id.iv_dialog_selectphoto} resource.
   */
  @NonNull
  public final ImageView selectPhotoIcon;

  /**
   * The root layout itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The view represented by the {@code R.id.preview_percent} resource.
   */
  @NonNull
  public final TextView percentText;

  /**
   * The view represented by the {@code R.id.preview_pic_top} resource.
   */
  @NonNull
  public final RelativeLayout previewPicTop;

  /**
   * The view represented by the {@code R.id.rl_priview_pic_back} resource.
   */
  @NonNull
  public final ImageView previewBackIcon;

  /**
   * The view represented by the {@code R.id.select_hint} resource.
   */
  @NonNull
  public final TextView selectHintText;

  /**
   * The view represented by the {@code R.id.vp_showphoto} resource.
   */
  @NonNull
  public final ViewPager showPhotoPager;

  /**
   * Private, so an instance only comes from bind. rootView and contentLayout always receive the
   * same view.
   */
  private DialogShowphotoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout sceneLayout, @NonNull TextView numberText,
      @NonNull ImageView selectPhotoIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView percentText, @NonNull RelativeLayout previewPicTop,
      @NonNull ImageView previewBackIcon, @NonNull TextView selectHintText,
      @NonNull ViewPager showPhotoPager) {
    this.rootView = rootView;
    this.sceneLayout = sceneLayout;
    this.numberText = numberText;
    this.selectPhotoIcon = selectPhotoIcon;
    this.contentLayout = contentLayout;
    this.percentText = percentText;
    this.previewPicTop = previewPicTop;
    this.previewBackIcon = previewBackIcon;
    this.selectHintText = selectHintText;
    this.showPhotoPager = showPhotoPager;
  }

  /**
   * Narrows the ViewBinding return type to the LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of {@link DialogShowphotoBinding}
   * by layout resource ID into the hierarchy of {@code parent}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The root ViewGroup to attach to.
   * @param attachToParent Whether to attach to {@code parent}.
   * @return A new instance of {@link DialogShowphotoBinding} for
   * {@code parent}.
   */
  @NonNull
  public static DialogShowphotoBinding inflateWithParent(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, and adds the view only when asked.
    View root = inflater.inflate(LayoutConstants.dialog_showphoto, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates and binds a new instance of {@link DialogShowphotoBinding}.
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of {@link DialogShowphotoBinding}.
   */
  @NonNull
  public static DialogShowphotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Binds the specified {@code rootView}.
   * @param rootView The root of the inflated hierarchy.
   * @return A new instance of {@link DialogShowphotoBinding} for
   * {@code rootView}.
   */
  @NonNull
  public static DialogShowphotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error below.
    int id;
    // The first absent view stops the search, and id keeps its value for the error below.
    missingId: {
      id = ViewIds.cps_create_scene;
      RelativeLayout sceneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneLayout == null) {
        break missingId;
      }

      id = ViewIds.cps_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = ViewIds.iv_dialog_selectphoto;
      ImageView selectPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoIcon == null) {
        break missingId;
      }

      // The root needs no lookup, so id is untouched and this step never breaks. The cast still
      // runs before the later lookups, so a root that is not a LinearLayout throws
      // ClassCastException before preview_percent is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds.preview_percent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = ViewIds.preview_pic_top;
      RelativeLayout previewPicTop = ViewBindings.findChildViewById(rootView, id);
      if (previewPicTop == null) {
        break missingId;
      }

      id = ViewIds.rl_priview_pic_back;
      ImageView previewBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (previewBackIcon == null) {
        break missingId;
      }

      id = ViewIds.select_hint;
      TextView selectHintText = ViewBindings.findChildViewById(rootView, id);
      if (selectHintText == null) {
        break missingId;
      }

      id = ViewIds.vp_showphoto;
      ViewPager showPhotoPager = ViewBindings.findChildViewById(rootView, id);
      if (showPhotoPager == null) {
        break missingId;
      }

      // The same root goes in twice, as rootView and as contentLayout.
      return new DialogShowphotoBinding((LinearLayout) rootView, sceneLayout, numberText,
          selectPhotoIcon, contentLayout, percentText, previewPicTop, previewBackIcon,
          selectHintText, showPhotoPager);
    }
    // Only a break reaches here, so id holds the view that was not found, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
