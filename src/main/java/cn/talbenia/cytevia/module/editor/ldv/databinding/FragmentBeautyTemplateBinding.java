/*
 * Wraps the inflated beauty-template layout, which has a FrameLayout root, and holds eleven child
 * views: images, text labels, a template RecyclerView inside a horizontal SmartRefresh container,
 * and a VIP hint row. Both inflate overloads funnel into bind, which looks up every child by id in
 * a fixed order. It builds the binding only when all of them are found, and otherwise throws
 * naming the first missing id. Callers then reach the views through the public final fields and
 * getRoot, with no further lookups.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Instances come only from bind, since the constructor is private, so every field is filled with a
 * non-null view found under the same root.
 */
public final class FragmentBeautyTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView custom;

  @NonNull
  public final View customPoint;

  @NonNull
  public final TextView customText;

  @NonNull
  public final ImageView selectCustom;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout buyVipHintLayout;

  @NonNull
  public final RecyclerView templateList;

  @NonNull
  public final SmartRefreshHorizontal templateRefresh;

  @NonNull
  public final TextView upgradeVip;

  @NonNull
  public final TextView buyVipHint;

  /**
   * Only stores the references; all lookup and null checking happens in bind before this runs.
   */
  private FragmentBeautyTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView custom, @NonNull View customPoint, @NonNull TextView customText,
      @NonNull ImageView selectCustom, @NonNull TextView title, @NonNull ImageView close,
      @NonNull LinearLayout buyVipHintLayout, @NonNull RecyclerView templateList,
      @NonNull SmartRefreshHorizontal templateRefresh, @NonNull TextView upgradeVip,
      @NonNull TextView buyVipHint) {
    this.rootView = rootView;
    this.custom = custom;
    this.customPoint = customPoint;
    this.customText = customText;
    this.selectCustom = selectCustom;
    this.title = title;
    this.close = close;
    this.buyVipHintLayout = buyVipHintLayout;
    this.templateList = templateList;
    this.templateRefresh = templateRefresh;
    this.upgradeVip = upgradeVip;
    this.buyVipHint = buyVipHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view is inflated without parent layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyTemplateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent is passed only to supply layout params, with attaching forced off here; attaching
    // is done by hand below, so root must be non-null whenever attachToRoot is true.
    View view = inflater.inflate(LayoutRes.fragment_beauty_template, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentBeautyTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.beauty_template_custom;
      ImageView custom = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the block at once, so later views are never searched, and id still
      // holds the failing lookup's id. For example, if both the custom image and the title are
      // absent, only beauty_template_custom is reported.
      if (custom == null) {
        break missingId;
      }

      id = ViewIds.beauty_template_custom_point;
      View customPoint = ViewBindings.findChildViewById(rootView, id);
      if (customPoint == null) {
        break missingId;
      }

      id = ViewIds.beauty_template_custom_text;
      TextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      id = ViewIds.beauty_template_select_custom;
      ImageView selectCustom = ViewBindings.findChildViewById(rootView, id);
      if (selectCustom == null) {
        break missingId;
      }

      id = ViewIds.beauty_template_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.ll_beauty_buy_vip_hint;
      LinearLayout buyVipHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyVipHintLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_beauty_template;
      RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      id = ViewIds.sr_template;
      // The library widget is assigned through the generic lookup, so a view of another class
      // under this id fails with ClassCastException rather than null.
      SmartRefreshHorizontal templateRefresh = ViewBindings.findChildViewById(rootView, id);
      if (templateRefresh == null) {
        break missingId;
      }

      id = ViewIds.tv_beauty_upgrade_vip;
      TextView upgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (upgradeVip == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_vip_hint;
      TextView buyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (buyVipHint == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root itself must be a FrameLayout or
      // this cast throws ClassCastException.
      return new FragmentBeautyTemplateBinding((FrameLayout) rootView, custom, customPoint,
          customText, selectCustom, title, close, buyVipHintLayout, templateList, templateRefresh,
          upgradeVip, buyVipHint);
    }
    // Runs only after a break out of the labelled block; the numeric id is turned into its
    // resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
