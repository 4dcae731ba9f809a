/*
 * Binds the image-cropping layout, whose root is a RelativeLayout, to typed fields. inflate builds
 * the tree and hands it to bind. bind looks up nineteen required children in a fixed order and
 * constructs the holder only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing id. Fields are final and public, so callers reach views directly
 * without further lookups.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.cropper.CropImageView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ActivityCropImgBinding implements ViewBinding {
  /**
   * Private. getRoot is the only way out for the root, which bind receives rather than finds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final ImageView crop;

  @NonNull
  public final LinearLayout cropControlPanel;

  /**
   * Project cropper view. bind needs the view under crop_image_view to be this class or a
   * subclass, or assigning the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout cropScale;

  @NonNull
  public final HorizontalScrollView cropStyle;

  @NonNull
  public final RelativeLayout fourToThree;

  @NonNull
  public final RelativeLayout freedom;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final RelativeLayout nineToSixteen;

  @NonNull
  public final RelativeLayout sixteenToNine;

  @NonNull
  public final RelativeLayout solidRatio;

  @NonNull
  public final RelativeLayout square;

  @NonNull
  public final RelativeLayout threeToFour;

  @NonNull
  public final RelativeLayout threeToTwo;

  @NonNull
  public final TextView tvAnimName;

  @NonNull
  public final RelativeLayout twoToThree;

  /**
   * Takes the root plus all nineteen children in the same order bind finds them. It is private, so
   * only bind can create an instance, and only after every lookup succeeded.
   */
  private ActivityCropImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout controlPanel, @NonNull ImageView crop,
      @NonNull LinearLayout cropControlPanel, @NonNull CropImageView cropImageView,
      @NonNull LinearLayout cropScale, @NonNull HorizontalScrollView cropStyle,
      @NonNull RelativeLayout fourToThree, @NonNull RelativeLayout freedom,
      @NonNull RelativeLayout head, @NonNull RelativeLayout imageContainer,
      @NonNull RelativeLayout nineToSixteen, @NonNull RelativeLayout sixteenToNine,
      @NonNull RelativeLayout solidRatio, @NonNull RelativeLayout square,
      @NonNull RelativeLayout threeToFour, @NonNull RelativeLayout threeToTwo,
      @NonNull TextView tvAnimName, @NonNull RelativeLayout twoToThree) {
    this.rootView = rootView;
    this.close = close;
    this.controlPanel = controlPanel;
    this.crop = crop;
    this.cropControlPanel = cropControlPanel;
    this.cropImageView = cropImageView;
    this.cropScale = cropScale;
    this.cropStyle = cropStyle;
    this.fourToThree = fourToThree;
    this.freedom = freedom;
    this.head = head;
    this.imageContainer = imageContainer;
    this.nineToSixteen = nineToSixteen;
    this.sixteenToNine = sixteenToNine;
    this.solidRatio = solidRatio;
    this.square = square;
    this.threeToFour = threeToFour;
    this.threeToTwo = threeToTwo;
    this.tvAnimName = tvAnimName;
    this.twoToThree = twoToThree;
  }

  /**
   * Returns the RelativeLayout root, narrowing the View return type that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout attributes are not resolved against any container.
   */
  @NonNull
  public static ActivityCropImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. If attachToParent is true the root is added with addView below,
    // which throws on a null parent.
    View root = inflater.inflate(LayoutRes.activity_crop_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImgBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups run in declaration order, each saving its id first. The first null jumps
    // past the constructor with id set to that view. For example, a layout missing head fails
    // after nine successes with id equal to ResourceIds.head.
    missingId: {
      // findChildViewById searches below rootView, so each of these ids must sit inside this
      // layout's tree.
      id = ResourceIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ResourceIds.control_panel;
      LinearLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = ResourceIds.crop;
      ImageView crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = ResourceIds.crop_control_panel;
      LinearLayout cropControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (cropControlPanel == null) {
        break missingId;
      }

      // If the view found under this id is not a CropImageView, the failure is a
      // ClassCastException, not the missing-view error below.
      id = ResourceIds.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = ResourceIds.crop_scale;
      LinearLayout cropScale = ViewBindings.findChildViewById(rootView, id);
      if (cropScale == null) {
        break missingId;
      }

      id = ResourceIds.crop_style;
      HorizontalScrollView cropStyle = ViewBindings.findChildViewById(rootView, id);
      if (cropStyle == null) {
        break missingId;
      }

      id = ResourceIds.four_to_three;
      RelativeLayout fourToThree = ViewBindings.findChildViewById(rootView, id);
      if (fourToThree == null) {
        break missingId;
      }

      id = ResourceIds.freedom;
      RelativeLayout freedom = ViewBindings.findChildViewById(rootView, id);
      if (freedom == null) {
        break missingId;
      }

      id = ResourceIds.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = ResourceIds.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = ResourceIds.nine_to_sixteen;
      RelativeLayout nineToSixteen = ViewBindings.findChildViewById(rootView, id);
      if (nineToSixteen == null) {
        break missingId;
      }

      id = ResourceIds.sixteen_to_nine;
      RelativeLayout sixteenToNine = ViewBindings.findChildViewById(rootView, id);
      if (sixteenToNine == null) {
        break missingId;
      }

      id = ResourceIds.solid_ratio;
      RelativeLayout solidRatio = ViewBindings.findChildViewById(rootView, id);
      if (solidRatio == null) {
        break missingId;
      }

      id = ResourceIds.square;
      RelativeLayout square = ViewBindings.findChildViewById(rootView, id);
      if (square == null) {
        break missingId;
      }

      id = ResourceIds.three_to_four;
      RelativeLayout threeToFour = ViewBindings.findChildViewById(rootView, id);
      if (threeToFour == null) {
        break missingId;
      }

      id = ResourceIds.three_to_two;
      RelativeLayout threeToTwo = ViewBindings.findChildViewById(rootView, id);
      if (threeToTwo == null) {
        break missingId;
      }

      id = ResourceIds.tv_anim_name;
      TextView tvAnimName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimName == null) {
        break missingId;
      }

      id = ResourceIds.two_to_three;
      RelativeLayout twoToThree = ViewBindings.findChildViewById(rootView, id);
      if (twoToThree == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even after all lookups have passed.
      return new ActivityCropImgBinding((RelativeLayout) rootView, close, controlPanel, crop,
          cropControlPanel, cropImageView, cropScale, cropStyle, fourToThree, freedom, head,
          imageContainer, nineToSixteen, sixteenToNine, solidRatio, square, threeToFour, threeToTwo,
          tvAnimName, twoToThree);
    }
    // getResourceName gives the full package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is bound in this case. The caller receives only the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
