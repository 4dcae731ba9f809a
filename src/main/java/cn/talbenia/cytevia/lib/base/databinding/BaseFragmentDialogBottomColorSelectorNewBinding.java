/*
 * Binds the views of the base_fragment_dialog_bottom_color_selector_new layout so callers reach
 * them through final fields instead of repeated lookups. That layout has a LinearLayout root
 * holding a ButtonIndicatorSeekbar, a ColorSelectWidget and three TextViews. The inflate overloads
 * create the view tree and hand it to bind. bind looks up each child by id and builds the object
 * only when all five are found; otherwise it throws, naming the first missing id. getRoot returns
 * the same LinearLayout that bind received.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.ColorSelectWidget;
import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;

import app.res.LayoutIds;
import res.ViewIds;

/**
 * Base:颜色选择器
 */
public final class BaseFragmentDialogBottomColorSelectorNewBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to LinearLayout, so a layout with another root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar bisColorAlpha;

  @NonNull
  public final ColorSelectWidget lcswColor;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private BaseFragmentDialogBottomColorSelectorNewBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar bisColorAlpha, @NonNull ColorSelectWidget lcswColor,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bisColorAlpha = bisColorAlpha;
    this.lcswColor = lcswColor;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static BaseFragmentDialogBottomColorSelectorNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attach false, so the parent only supplies layout
   * params. When attachToParent is true the view is added here with addView, which then needs a
   * non-null parent.
   */
  @NonNull
  public static BaseFragmentDialogBottomColorSelectorNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_fragment_dialog_bottom_color_selector_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentDialogBottomColorSelectorNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. For example, if tv_cancel is absent, id is ViewIds.tv_cancel and
    // the message names that resource.
    missingId: {
      id = ViewIds.bis_color_alpha;
      ButtonIndicatorSeekbar bisColorAlpha = ViewBindings.findChildViewById(rootView, id);
      if (bisColorAlpha == null) {
        break missingId;
      }

      id = ViewIds.lcsw_color;
      ColorSelectWidget lcswColor = ViewBindings.findChildViewById(rootView, id);
      if (lcswColor == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseFragmentDialogBottomColorSelectorNewBinding((LinearLayout) rootView,
          bisColorAlpha, lcswColor, tvCancel, tvConfirm, tvTitle);
    }
    // Turns the numeric id into its resource name for the message; reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
