/*
 * Gives typed access to the autocue screen's root FrameLayout and eleven views inside it, all
 * resolved at once so callers never look up ids themselves. Both inflate overloads end in bind.
 * bind looks up each id in a fixed order and either builds the binding with every view present or
 * throws, naming the first id it could not find. An instance only holds these references; it never
 * queries the view hierarchy again after construction.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.AutocueMenuView;
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.PureAutocueView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ActivityAutocueBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutocueMenuView autocueMenu;

  @NonNull
  public final PureAutocueView autocueView;

  @NonNull
  public final ImageView ivAddFontSize;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMinusFontSize;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivRotateScreen;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvEndAutocue;

  @NonNull
  public final TextView tvStartAutocue;

  /**
   * Private so that instances come only from bind, which ensures every argument is non-null.
   */
  private ActivityAutocueBinding(@NonNull FrameLayout rootView, @NonNull AutocueMenuView autocueMenu,
      @NonNull PureAutocueView autocueView, @NonNull ImageView ivAddFontSize,
      @NonNull ImageView ivBack, @NonNull ImageView ivMinusFontSize, @NonNull ImageView ivMirror,
      @NonNull ImageView ivRotateScreen, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llTitle, @NonNull TextView tvEndAutocue,
      @NonNull TextView tvStartAutocue) {
    this.rootView = rootView;
    this.autocueMenu = autocueMenu;
    this.autocueView = autocueView;
    this.ivAddFontSize = ivAddFontSize;
    this.ivBack = ivBack;
    this.ivMinusFontSize = ivMinusFontSize;
    this.ivMirror = ivMirror;
    this.ivRotateScreen = ivRotateScreen;
    this.ivSetting = ivSetting;
    this.llTitle = llTitle;
    this.tvEndAutocue = tvEndAutocue;
    this.tvStartAutocue = tvStartAutocue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutocueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutocueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the new root itself is returned
    // rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(LayoutRes.activity_autocue, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutocueBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, skipping the return.
    missingId: {
      id = ViewIds.autocue_menu;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent.
      AutocueMenuView autocueMenu = ViewBindings.findChildViewById(rootView, id);
      if (autocueMenu == null) {
        break missingId;
      }

      id = ViewIds.autocue_view;
      PureAutocueView autocueView = ViewBindings.findChildViewById(rootView, id);
      if (autocueView == null) {
        break missingId;
      }

      id = ViewIds.iv_add_font_size;
      ImageView ivAddFontSize = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFontSize == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_minus_font_size;
      ImageView ivMinusFontSize = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusFontSize == null) {
        break missingId;
      }

      id = ViewIds.iv_mirror;
      ImageView ivMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = ViewIds.iv_rotate_screen;
      ImageView ivRotateScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateScreen == null) {
        break missingId;
      }

      id = ViewIds.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_end_autocue;
      TextView tvEndAutocue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAutocue == null) {
        break missingId;
      }

      id = ViewIds.tv_start_autocue;
      TextView tvStartAutocue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAutocue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded.
      return new ActivityAutocueBinding((FrameLayout) rootView, autocueMenu, autocueView,
          ivAddFontSize, ivBack, ivMinusFontSize, ivMirror, ivRotateScreen, ivSetting, llTitle,
          tvEndAutocue, tvStartAutocue);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
