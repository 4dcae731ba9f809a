/*
 * Binds the video page layout: a LinearLayout root holding an AppBarLayout, a CommonTabLayout, a
 * ViewPager, a banner image, eight numbered round images and two TextViews. The inflate overloads
 * produce the view tree and hand it to bind, which resolves all fourteen children before building
 * the binding, so callers never get a partly filled one. Lookup follows ID names, fields follow
 * declaration order and the constructor its own parameter order, and a layout change means keeping
 * all three aligned.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.cytevia.lib.base.widget.EqxRoundImageView;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMouthWordVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Bound from iv_mouth_video_top_banner, so the field name does not follow the ID.
   */
  @NonNull
  public final EqxRoundImageView bannerImage;

  @NonNull
  public final CommonTabLayout ctlMouthVideo;

  /**
   * The eight numbered images come from IDs eqx_iv_one through eqx_iv_eight, each matched to the
   * field with the same number word.
   */
  @NonNull
  public final EqxRoundImageView eightImage;

  @NonNull
  public final EqxRoundImageView fiveImage;

  @NonNull
  public final EqxRoundImageView fourImage;

  @NonNull
  public final EqxRoundImageView oneImage;

  @NonNull
  public final TextView scriptCreateText;

  @NonNull
  public final EqxRoundImageView sevenImage;

  @NonNull
  public final EqxRoundImageView sixImage;

  @NonNull
  public final EqxRoundImageView threeImage;

  @NonNull
  public final EqxRoundImageView twoImage;

  @NonNull
  public final TextView workCreateText;

  @NonNull
  public final ViewPager vpMouthVideo;

  /**
   * Eight parameters share the EqxRoundImageView type, so bind's positional call is checked only
   * by position; swapping two of them would compile and assign views to the wrong fields.
   */
  private FragmentMouthWordVideoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull EqxRoundImageView bannerImage,
      @NonNull CommonTabLayout ctlMouthVideo, @NonNull EqxRoundImageView eightImage,
      @NonNull EqxRoundImageView fiveImage, @NonNull EqxRoundImageView fourImage,
      @NonNull EqxRoundImageView oneImage, @NonNull TextView scriptCreateText,
      @NonNull EqxRoundImageView sevenImage, @NonNull EqxRoundImageView sixImage,
      @NonNull EqxRoundImageView threeImage, @NonNull EqxRoundImageView twoImage,
      @NonNull TextView workCreateText, @NonNull ViewPager vpMouthVideo) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bannerImage = bannerImage;
    this.ctlMouthVideo = ctlMouthVideo;
    this.eightImage = eightImage;
    this.fiveImage = fiveImage;
    this.fourImage = fourImage;
    this.oneImage = oneImage;
    this.scriptCreateText = scriptCreateText;
    this.sevenImage = sevenImage;
    this.sixImage = sixImage;
    this.threeImage = threeImage;
    this.twoImage = twoImage;
    this.workCreateText = workCreateText;
    this.vpMouthVideo = vpMouthVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMouthWordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMouthWordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the LinearLayout root
    // while still giving it params for parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutRes.fragment_mouth_word_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMouthWordVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each search and left untouched on a break, so it names the first absent
    // child; since lookups run in ID name order, with both appbar_layout and vp_mouth_video
    // missing only appbar_layout is reported.
    missingId: {
      id = ViewIds.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = ViewIds.ctl_mouth_video;
      CommonTabLayout ctlMouthVideo = ViewBindings.findChildViewById(rootView, id);
      if (ctlMouthVideo == null) {
        break missingId;
      }

      // The numbered images are searched in alphabetical order of their IDs (eight, five, four,
      // one, seven, six, three, two), not in numeric order.
      id = ViewIds.eqx_iv_eight;
      EqxRoundImageView eightImage = ViewBindings.findChildViewById(rootView, id);
      if (eightImage == null) {
        break missingId;
      }

      id = ViewIds.eqx_iv_five;
      EqxRoundImageView fiveImage = ViewBindings.findChildViewById(rootView, id);
      if (fiveImage == null) {
        break missingId;
      }

      id = ViewIds.eqx_iv_four;
      EqxRoundImageView fourImage = ViewBindings.findChildViewById(rootView, id);
      if (fourImage == null) {
        break missingId;
      }

      id = ViewIds.eqx_iv_one;
      EqxRoundImageView oneImage = ViewBindings.findChildViewById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      id = ViewIds.eqx_iv_seven;
      EqxRoundImageView sevenImage = ViewBindings.findChildViewById(rootView, id);
      if (sevenImage == null) {
        break missingId;
      }

      id = ViewIds.eqx_iv_six;
      EqxRoundImageView sixImage = ViewBindings.findChildViewById(rootView, id);
      if (sixImage == null) {
        break missingId;
      }

      id = ViewIds.eqx_iv_three;
      EqxRoundImageView threeImage = ViewBindings.findChildViewById(rootView, id);
      if (threeImage == null) {
        break missingId;
      }

      id = ViewIds.eqx_iv_two;
      EqxRoundImageView twoImage = ViewBindings.findChildViewById(rootView, id);
      if (twoImage == null) {
        break missingId;
      }

      // The banner is looked up after the numbered images even though it comes second in the
      // constructor.
      id = ViewIds.iv_mouth_video_top_banner;
      EqxRoundImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = ViewIds.tv_script_create;
      TextView scriptCreateText = ViewBindings.findChildViewById(rootView, id);
      if (scriptCreateText == null) {
        break missingId;
      }

      id = ViewIds.tv_work_create;
      TextView workCreateText = ViewBindings.findChildViewById(rootView, id);
      if (workCreateText == null) {
        break missingId;
      }

      id = ViewIds.vp_mouth_video;
      ViewPager vpMouthVideo = ViewBindings.findChildViewById(rootView, id);
      if (vpMouthVideo == null) {
        break missingId;
      }

      // Arguments follow constructor order, so values found in one order are passed in another;
      // bannerImage is passed second though it was found eleventh.
      return new FragmentMouthWordVideoBinding((LinearLayout) rootView, appbarLayout, bannerImage,
          ctlMouthVideo, eightImage, fiveImage, fourImage, oneImage, scriptCreateText, sevenImage,
          sixImage, threeImage, twoImage, workCreateText, vpMouthVideo);
    }
    // Runs only after a break, turning the saved numeric ID into a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
