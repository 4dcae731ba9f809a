/*
 * Holds typed references to the views of the fragment_open_vip_dialog layout, including a
 * CommonTabLayout from com.flyco.tablayout and a CustomViewPager. The inflate overloads inflate
 * that layout and pass its root to bind. bind finds nine required descendants by ID and hands them
 * to the private constructor, so every public field is non-null. The root must be a LinearLayout,
 * since bind casts it and getRoot returns it as that type.
 */
package cn.talbenia.cytevia.lib.common.databinding;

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

import cn.talbenia.cytevia.lib.base.widget.CustomViewPager;

import com.flyco.tablayout.CommonTabLayout;

import res.IdRes;
import res.LayoutIds;

public final class FragmentOpenVipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout commonTabLayoutVip;

  @NonNull
  public final ImageView ivAppVipCoupon;

  @NonNull
  public final ImageView ivProfessionVipCoupon;

  @NonNull
  public final ImageView ivVipClose;

  @NonNull
  public final CustomViewPager openVipViewpager;

  @NonNull
  public final RelativeLayout rlVipDialogTitleBg;

  @NonNull
  public final TextView tvDialogVipTitle;

  /**
   * viewPosition1 and viewPosition4 are typed only as View, so any view class found under those
   * IDs satisfies bind.
   */
  @NonNull
  public final View viewPosition1;

  @NonNull
  public final View viewPosition4;

  private FragmentOpenVipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout commonTabLayoutVip, @NonNull ImageView ivAppVipCoupon,
      @NonNull ImageView ivProfessionVipCoupon, @NonNull ImageView ivVipClose,
      @NonNull CustomViewPager openVipViewpager, @NonNull RelativeLayout rlVipDialogTitleBg,
      @NonNull TextView tvDialogVipTitle, @NonNull View viewPosition1,
      @NonNull View viewPosition4) {
    this.rootView = rootView;
    this.commonTabLayoutVip = commonTabLayoutVip;
    this.ivAppVipCoupon = ivAppVipCoupon;
    this.ivProfessionVipCoupon = ivProfessionVipCoupon;
    this.ivVipClose = ivVipClose;
    this.openVipViewpager = openVipViewpager;
    this.rlVipDialogTitleBg = rlVipDialogTitleBg;
    this.tvDialogVipTitle = tvDialogVipTitle;
    this.viewPosition1 = viewPosition1;
    this.viewPosition4 = viewPosition4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns this layout's root, which bind requires,
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.fragment_open_vip_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenVipDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. Success returns from inside the block, so the code after it runs only for a missing
    // view.
    missingId: {
      id = IdRes.common_tab_layout_vip;
      CommonTabLayout commonTabLayoutVip = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayoutVip == null) {
        break missingId;
      }

      id = IdRes.iv_app_vip_coupon;
      ImageView ivAppVipCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppVipCoupon == null) {
        break missingId;
      }

      id = IdRes.iv_profession_vip_coupon;
      ImageView ivProfessionVipCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfessionVipCoupon == null) {
        break missingId;
      }

      id = IdRes.iv_vip_close;
      ImageView ivVipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipClose == null) {
        break missingId;
      }

      id = IdRes.open_vip_viewpager;
      CustomViewPager openVipViewpager = ViewBindings.findChildViewById(rootView, id);
      if (openVipViewpager == null) {
        break missingId;
      }

      id = IdRes.rl_vip_dialog_title_bg;
      RelativeLayout rlVipDialogTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (rlVipDialogTitleBg == null) {
        break missingId;
      }

      id = IdRes.tv_dialog_vip_title;
      TextView tvDialogVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogVipTitle == null) {
        break missingId;
      }

      id = IdRes.view_position_1;
      View viewPosition1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPosition1 == null) {
        break missingId;
      }

      id = IdRes.view_position_4;
      View viewPosition4 = ViewBindings.findChildViewById(rootView, id);
      if (viewPosition4 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new FragmentOpenVipDialogBinding((LinearLayout) rootView, commonTabLayoutVip,
          ivAppVipCoupon, ivProfessionVipCoupon, ivVipClose, openVipViewpager, rlVipDialogTitleBg,
          tvDialogVipTitle, viewPosition1, viewPosition4);
    }
    // Turns the failed numeric ID into its resource name, so the message identifies the missing
    // view from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
