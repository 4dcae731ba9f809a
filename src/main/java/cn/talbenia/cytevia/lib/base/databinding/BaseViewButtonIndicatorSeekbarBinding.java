/*
 * Holds references to the views of an inflated stepper control: a LinearLayout root containing an
 * EqxIndicatorSeekBar flanked by minus and plus icons. The inflate overloads create the tree and
 * pass it to bind. bind resolves the seek bar and both icons by id and throws if any is absent.
 * The holder only exposes these views; it does not connect the icons to the seek bar.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseViewButtonIndicatorSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqxIndicatorSeekBar eisIndicator;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  private BaseViewButtonIndicatorSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull EqxIndicatorSeekBar eisIndicator, @NonNull ImageView ivMinus,
      @NonNull ImageView ivPlus) {
    this.rootView = rootView;
    this.eisIndicator = eisIndicator;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewButtonIndicatorSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewButtonIndicatorSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_view_button_indicator_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewButtonIndicatorSeekbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = IdRes.eis_indicator;
      // findChildViewById is generic, so the cast to EqxIndicatorSeekBar happens at this
      // assignment. If a view with eis_indicator exists but is a different class, a
      // ClassCastException is thrown instead of the missing-view error.
      EqxIndicatorSeekBar eisIndicator = ViewBindings.findChildViewById(rootView, id);
      if (eisIndicator == null) {
        break missingId;
      }

      id = IdRes.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = IdRes.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      // The remaining arguments follow the constructor's parameter order: seek bar, minus, then
      // plus. Swapping the two ImageViews would still compile, because they share a type.
      return new BaseViewButtonIndicatorSeekbarBinding((LinearLayout) rootView, eisIndicator,
          ivMinus, ivPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
