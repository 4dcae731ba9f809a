/*
 * Holds typed references to the views of the buy-music dialog layout, so callers look each one up
 * only once. Callers either inflate LayoutConstants.fragment_dialog_buy_music through one of the
 * inflate overloads, which hand the root to bind, or pass an already inflated root straight to
 * bind. bind looks up twenty child views in a fixed order and builds an instance only when every
 * one is present; otherwise it throws, naming the first absent ID. Each child is then a public
 * final field, and the LinearLayout root is returned by getRoot.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * Instances come only from bind, because the constructor is private, so every field refers to a
 * view that was found and had the declared class at bind time.
 */
public final class FragmentDialogBuyMusicBinding implements ViewBinding {
  /**
   * The view that bind received. It is kept private and returned by getRoot, and it is the same
   * view the child fields were searched under.
   */
  private final @NonNull LinearLayout rootView;

  public final @NonNull Button buyButton;

  /**
   * Looked up under ViewIds.btn_vip_free but declared TextView, so only TextView members can be
   * reached through this field.
   */
  public final @NonNull TextView vipFreeText;

  /**
   * Looked up under ViewIds.fl_pay but declared LinearLayout. The declared class, not the ID,
   * decides the cast that bind applies.
   */
  public final @NonNull LinearLayout payLayout;

  public final @NonNull FrameLayout vipBuyParent;

  public final @NonNull ImageView checkMonthImage;

  public final @NonNull ImageView checkYearImage;

  public final @NonNull ImageView closeImage;

  public final @NonNull ImageView musicPicImage;

  public final @NonNull LinearLayout enterpriseCommercialLayout;

  public final @NonNull LinearLayout useSampleSceneParentLayout;

  public final @NonNull RelativeLayout personalCommercialLayout;

  public final @NonNull RelativeLayout typeMonthLayout;

  public final @NonNull RelativeLayout typeYearLayout;

  public final @NonNull TextView authorizationAgreementText;

  public final @NonNull TextView buyText;

  public final @NonNull TextView learnMoreText;

  public final @NonNull TextView musicNameText;

  public final @NonNull TextView priceMonthText;

  public final @NonNull TextView priceYearText;

  /**
   * Declared as plain View, so any view class under ViewIds.view_holder is accepted. It is the
   * last lookup, so it is reported as missing only after all nineteen earlier lookups have
   * succeeded.
   */
  public final @NonNull View viewHolder;

  private FragmentDialogBuyMusicBinding(@NonNull LinearLayout rootView, @NonNull Button buyButton,
      @NonNull TextView vipFreeText, @NonNull LinearLayout payLayout,
      @NonNull FrameLayout vipBuyParent, @NonNull ImageView checkMonthImage,
      @NonNull ImageView checkYearImage, @NonNull ImageView closeImage,
      @NonNull ImageView musicPicImage, @NonNull LinearLayout enterpriseCommercialLayout,
      @NonNull LinearLayout useSampleSceneParentLayout,
      @NonNull RelativeLayout personalCommercialLayout, @NonNull RelativeLayout typeMonthLayout,
      @NonNull RelativeLayout typeYearLayout, @NonNull TextView authorizationAgreementText,
      @NonNull TextView buyText, @NonNull TextView learnMoreText, @NonNull TextView musicNameText,
      @NonNull TextView priceMonthText, @NonNull TextView priceYearText, @NonNull View viewHolder) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.vipFreeText = vipFreeText;
    this.payLayout = payLayout;
    this.vipBuyParent = vipBuyParent;
    this.checkMonthImage = checkMonthImage;
    this.checkYearImage = checkYearImage;
    this.closeImage = closeImage;
    this.musicPicImage = musicPicImage;
    this.enterpriseCommercialLayout = enterpriseCommercialLayout;
    this.useSampleSceneParentLayout = useSampleSceneParentLayout;
    this.personalCommercialLayout = personalCommercialLayout;
    this.typeMonthLayout = typeMonthLayout;
    this.typeYearLayout = typeYearLayout;
    this.authorizationAgreementText = authorizationAgreementText;
    this.buyText = buyText;
    this.learnMoreText = learnMoreText;
    this.musicNameText = musicNameText;
    this.priceMonthText = priceMonthText;
    this.priceYearText = priceYearText;
    this.viewHolder = viewHolder;
  }

  /**
   * Returns the LinearLayout passed to bind. When inflate was asked to attach, this is also the
   * view that was added to the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore get no parent-specific
   * LayoutParams, and nothing is attached.
   */
  @NonNull
  public static FragmentDialogBuyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root gets LayoutParams of the parent's class.
   * Attaching is never left to the inflater, because with attach set the inflater returns the
   * parent, and bind would then be handed the parent instead of the layout root.
   */
  @NonNull
  public static FragmentDialogBuyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutConstants.fragment_dialog_buy_music, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. A layout that lacks a required view is therefore already
    // inside the parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts a root inflated here or elsewhere. rootView must be a LinearLayout, because the
   * constructor call casts it, and that cast is reached only after all twenty lookups succeed.
   */
  @NonNull
  public static FragmentDialogBuyMusicBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path. id is set
    // before each lookup, so on exit it holds the ID that was not found. For example, if btn_buy
    // and btn_vip_free resolve but fl_pay does not, id equals ViewIds.fl_pay when the break runs.
    missingId: {
      id = ViewIds.btn_buy;
      // findChildViewById searches rootView's descendants and returns null when none has this ID.
      // The assignment casts the result to Button, so a view of another class under this ID throws
      // ClassCastException instead of reaching the missing-view path.
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = ViewIds.btn_vip_free;
      TextView vipFreeText = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeText == null) {
        break missingId;
      }

      id = ViewIds.fl_pay;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_vip_buy_parent;
      FrameLayout vipBuyParent = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyParent == null) {
        break missingId;
      }

      id = ViewIds.iv_check_month;
      ImageView checkMonthImage = ViewBindings.findChildViewById(rootView, id);
      if (checkMonthImage == null) {
        break missingId;
      }

      id = ViewIds.iv_check_year;
      ImageView checkYearImage = ViewBindings.findChildViewById(rootView, id);
      if (checkYearImage == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.iv_music_pic;
      ImageView musicPicImage = ViewBindings.findChildViewById(rootView, id);
      if (musicPicImage == null) {
        break missingId;
      }

      id = ViewIds.ll_enterprise_commercial;
      LinearLayout enterpriseCommercialLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseCommercialLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_use_sample_scene_parent;
      LinearLayout useSampleSceneParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (useSampleSceneParentLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_personal_commercial;
      RelativeLayout personalCommercialLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCommercialLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_type_month;
      RelativeLayout typeMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeMonthLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_type_year;
      RelativeLayout typeYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeYearLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_authorization_agreement;
      TextView authorizationAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (authorizationAgreementText == null) {
        break missingId;
      }

      id = ViewIds.tv_buy;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = ViewIds.tv_lear_more;
      TextView learnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreText == null) {
        break missingId;
      }

      id = ViewIds.tv_music_name;
      TextView musicNameText = ViewBindings.findChildViewById(rootView, id);
      if (musicNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_price_month;
      TextView priceMonthText = ViewBindings.findChildViewById(rootView, id);
      if (priceMonthText == null) {
        break missingId;
      }

      id = ViewIds.tv_price_year;
      TextView priceYearText = ViewBindings.findChildViewById(rootView, id);
      if (priceYearText == null) {
        break missingId;
      }

      id = ViewIds.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The cast of the root to LinearLayout
      // throws ClassCastException if the layout root has another class.
      return new FragmentDialogBuyMusicBinding((LinearLayout) rootView, buyButton, vipFreeText,
          payLayout, vipBuyParent, checkMonthImage, checkYearImage, closeImage, musicPicImage,
          enterpriseCommercialLayout, useSampleSceneParentLayout, personalCommercialLayout,
          typeMonthLayout, typeYearLayout, authorizationAgreementText, buyText, learnMoreText,
          musicNameText, priceMonthText, priceYearText, viewHolder);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this exception from inflate as well as from bind, because both inflate overloads
    // end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
