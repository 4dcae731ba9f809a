/*
 * Binds the main screen's layout to typed references: a LinearLayout root holding three
 * ImageViews, three LinearLayouts, three TextViews and a ViewPager. Either inflate or
 * inflateAndAttach produces the view tree and passes it to bind. bind looks up all ten children in
 * a fixed order and throws on the first missing one. On success the constructor copies each found
 * view into its matching final field. getRoot returns the root.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final LinearLayout tabHot;

  @NonNull
  public final LinearLayout tabMain;

  @NonNull
  public final LinearLayout tabMine;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final ViewPager vpMain;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHot,
      @NonNull ImageView ivMain, @NonNull ImageView ivMine, @NonNull LinearLayout tabHot,
      @NonNull LinearLayout tabMain, @NonNull LinearLayout tabMine, @NonNull TextView tvHot,
      @NonNull TextView tvMain, @NonNull TextView tvMine, @NonNull ViewPager vpMain) {
    this.rootLayout = rootView;
    this.ivHot = ivHot;
    this.ivMain = ivMain;
    this.ivMine = ivMine;
    this.tabHot = tabHot;
    this.tabMain = tabMain;
    this.tabMine = tabMine;
    this.tvHot = tvHot;
    this.tvMain = tvMain;
    this.tvMine = tvMine;
    this.vpMain = vpMain;
  }

  @NonNull
  public static ActivityMainBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attach) {
    // The parent is passed only for layout params; with attachToRoot false the inflater returns
    // the layout's own root, which is what bind expects.
    View view = inflater.inflate(LayoutRes.activity_main, root, false);
    // When attach is true, root must not be null, since addView is invoked on it.
    if(attach) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Each of the ten lookups stores its id first. A null result then breaks out with id naming
      // the view that was not found.
      id = ViewIds.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = ViewIds.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = ViewIds.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = ViewIds.tab_hot;
      LinearLayout tabHot = ViewBindings.findChildViewById(rootView, id);
      if (tabHot == null) {
        break missingId;
      }

      id = ViewIds.tab_main;
      LinearLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = ViewIds.tab_mine;
      LinearLayout tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = ViewIds.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // For example, if only tv_main is missing, the seven lookups before it succeed, this one
      // returns null, and the break leaves id set to tv_main.
      id = ViewIds.tv_main;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = ViewIds.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      // This is the final lookup. Getting past it means all ten views exist under the root.
      id = ViewIds.vp_main;
      ViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException. The arguments are
      // positional and groups of three share a type, so swapping two of them would still compile
      // but would bind fields to the wrong views.
      return new ActivityMainBinding((LinearLayout) rootView, ivHot, ivMain, ivMine, tabHot, tabMain,
          tabMine, tvHot, tvMain, tvMine, vpMain);
    }
    // The numeric id becomes its package:type/entry name for the exception message. Only the first
    // missing view in lookup order is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false yields a detached root without container layout params.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
