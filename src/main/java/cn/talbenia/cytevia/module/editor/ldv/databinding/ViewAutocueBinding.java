/*
 * Inflates one layout resource and exposes its LinearLayout root and 29 named child views as final
 * public fields, so callers can reach each widget without repeating id lookups. Calls run from
 * inflate to inflateAndAttach to bind to the private constructor, and bind can also be called
 * alone on a hierarchy inflated elsewhere. bind checks every required id in a fixed order and
 * throws at the first one it cannot find, so an instance exists only with all fields non-null. An
 * instance holds only these references, and none of them can be reassigned after construction.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ViewAutocueBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot, whose covariant LinearLayout return type
   * matches the cast done in bind.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flRotateRoot;

  @NonNull
  public final ImageView ivAddFontSize;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseHorizontal;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivEditHorizontal;

  @NonNull
  public final ImageView ivMinusFontSize;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivRotateHorizontal;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivScaleHorizontal;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSettingHorizontal;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomHorizontal;

  @NonNull
  public final LinearLayout llChooseScript;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final LinearLayout llHintRoot;

  @NonNull
  public final LinearLayout llRemainTime;

  @NonNull
  public final LinearLayout llRemainTimeHorizontal;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopHorizontal;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvChooseScript;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvRemainTimeDesc;

  @NonNull
  public final TextView tvRemainTimeDescHorizontal;

  @NonNull
  public final TextView tvRemainTimeHorizontal;

  /**
   * Private, so bind is the only way to build an instance, and bind passes arguments only after
   * finding all of them; the constructor only stores them.
   */
  private ViewAutocueBinding(@NonNull LinearLayout root, @NonNull FrameLayout flRotateRoot,
      @NonNull ImageView ivAddFontSize, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseHorizontal, @NonNull ImageView ivEdit,
      @NonNull ImageView ivEditHorizontal, @NonNull ImageView ivMinusFontSize,
      @NonNull ImageView ivRotate, @NonNull ImageView ivRotateHorizontal, @NonNull ImageView ivScale,
      @NonNull ImageView ivScaleHorizontal, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSettingHorizontal, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBottomHorizontal, @NonNull LinearLayout llChooseScript,
      @NonNull LinearLayout llContentRoot, @NonNull LinearLayout llHintRoot,
      @NonNull LinearLayout llRemainTime, @NonNull LinearLayout llRemainTimeHorizontal,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlTopHorizontal,
      @NonNull ScrollView scrollView, @NonNull TextView tvChooseScript,
      @NonNull TextView tvContent, @NonNull TextView tvRemainTime,
      @NonNull TextView tvRemainTimeDesc, @NonNull TextView tvRemainTimeDescHorizontal,
      @NonNull TextView tvRemainTimeHorizontal) {
    this.root = root;
    this.flRotateRoot = flRotateRoot;
    this.ivAddFontSize = ivAddFontSize;
    this.ivClose = ivClose;
    this.ivCloseHorizontal = ivCloseHorizontal;
    this.ivEdit = ivEdit;
    this.ivEditHorizontal = ivEditHorizontal;
    this.ivMinusFontSize = ivMinusFontSize;
    this.ivRotate = ivRotate;
    this.ivRotateHorizontal = ivRotateHorizontal;
    this.ivScale = ivScale;
    this.ivScaleHorizontal = ivScaleHorizontal;
    this.ivSetting = ivSetting;
    this.ivSettingHorizontal = ivSettingHorizontal;
    this.llBottom = llBottom;
    this.llBottomHorizontal = llBottomHorizontal;
    this.llChooseScript = llChooseScript;
    this.llContentRoot = llContentRoot;
    this.llHintRoot = llHintRoot;
    this.llRemainTime = llRemainTime;
    this.llRemainTimeHorizontal = llRemainTimeHorizontal;
    this.rlTop = rlTop;
    this.rlTopHorizontal = rlTopHorizontal;
    this.scrollView = scrollView;
    this.tvChooseScript = tvChooseScript;
    this.tvContent = tvContent;
    this.tvRemainTime = tvRemainTime;
    this.tvRemainTimeDesc = tvRemainTimeDesc;
    this.tvRemainTimeDescHorizontal = tvRemainTimeDescHorizontal;
    this.tvRemainTimeHorizontal = tvRemainTimeHorizontal;
  }

  /**
   * Returns the same LinearLayout that bind received, so adding it to a container or changing it
   * affects the live hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Calls inflateAndAttach with no parent, so layout attributes declared on the layout's root
   * element are not turned into LayoutParams, and the caller must add the view to a container
   * itself.
   */
  @NonNull
  public static ViewAutocueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static ViewAutocueBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // bind needs; a non-null parent still supplies that root's LayoutParams.
    View viewRoot = inflater.inflate(LayoutRes.view_autocue, parent, false);
    // Attaching here by hand keeps the returned view the inflated root; addView appends it as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(viewRoot);
    }
    // Binding runs after the optional attach, so a missing id throws only after the view has
    // already been added to parent.
    return bind(viewRoot);
  }

  /**
   * Looks up each required child by id under rootView and throws at the first one that is absent;
   * rootView must also be a LinearLayout, or the cast at construction throws ClassCastException
   * after every lookup has succeeded.
   */
  @NonNull
  public static ViewAutocueBinding bind(@NonNull View rootView) {
    // Set before each lookup; a failed lookup breaks out with this variable still holding its id,
    // and the error message reports that id.
    int id;
    missingId: {
      id = ViewIds.fl_rotate_root;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null if rootView is not a ViewGroup; the result is cast to the local's type, so a
      // view of another class under this id throws ClassCastException instead of returning null.
      FrameLayout flRotateRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRotateRoot == null) {
        // Lookups run in this fixed order, so when several views are missing only the first is
        // reported; if both iv_close and tv_content are absent, the message names iv_close.
        break missingId;
      }

      id = ViewIds.iv_add_font_size;
      ImageView ivAddFontSize = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFontSize == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_close_horizontal;
      ImageView ivCloseHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseHorizontal == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_edit_horizontal;
      ImageView ivEditHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivEditHorizontal == null) {
        break missingId;
      }

      id = ViewIds.iv_minus_font_size;
      ImageView ivMinusFontSize = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusFontSize == null) {
        break missingId;
      }

      id = ViewIds.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = ViewIds.iv_rotate_horizontal;
      ImageView ivRotateHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateHorizontal == null) {
        break missingId;
      }

      id = ViewIds.iv_scale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = ViewIds.iv_scale_horizontal;
      ImageView ivScaleHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleHorizontal == null) {
        break missingId;
      }

      id = ViewIds.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = ViewIds.iv_setting_horizontal;
      ImageView ivSettingHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingHorizontal == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom_horizontal;
      LinearLayout llBottomHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llBottomHorizontal == null) {
        break missingId;
      }

      id = ViewIds.ll_choose_script;
      LinearLayout llChooseScript = ViewBindings.findChildViewById(rootView, id);
      if (llChooseScript == null) {
        break missingId;
      }

      id = ViewIds.ll_content_root;
      LinearLayout llContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llContentRoot == null) {
        break missingId;
      }

      id = ViewIds.ll_hint_root;
      LinearLayout llHintRoot = ViewBindings.findChildViewById(rootView, id);
      if (llHintRoot == null) {
        break missingId;
      }

      id = ViewIds.ll_remain_time;
      LinearLayout llRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (llRemainTime == null) {
        break missingId;
      }

      id = ViewIds.ll_remain_time_horizontal;
      LinearLayout llRemainTimeHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llRemainTimeHorizontal == null) {
        break missingId;
      }

      id = ViewIds.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = ViewIds.rl_top_horizontal;
      RelativeLayout rlTopHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHorizontal == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_choose_script;
      TextView tvChooseScript = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseScript == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = ViewIds.tv_remain_time_desc;
      TextView tvRemainTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimeDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_remain_time_desc_horizontal;
      TextView tvRemainTimeDescHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimeDescHorizontal == null) {
        break missingId;
      }

      id = ViewIds.tv_remain_time_horizontal;
      TextView tvRemainTimeHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimeHorizontal == null) {
        break missingId;
      }

      // The root cast happens only here, so a rootView that is some other ViewGroup passes every
      // lookup and then fails this cast.
      return new ViewAutocueBinding((LinearLayout) rootView, flRotateRoot, ivAddFontSize, ivClose,
          ivCloseHorizontal, ivEdit, ivEditHorizontal, ivMinusFontSize, ivRotate,
          ivRotateHorizontal, ivScale, ivScaleHorizontal, ivSetting, ivSettingHorizontal, llBottom,
          llBottomHorizontal, llChooseScript, llContentRoot, llHintRoot, llRemainTime,
          llRemainTimeHorizontal, rlTop, rlTopHorizontal, scrollView, tvChooseScript, tvContent,
          tvRemainTime, tvRemainTimeDesc, tvRemainTimeDescHorizontal, tvRemainTimeHorizontal);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // "package:id/name" form, such as one ending in ":id/iv_close", and throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
