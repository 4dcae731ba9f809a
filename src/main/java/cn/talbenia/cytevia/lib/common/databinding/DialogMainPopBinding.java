/*
 * Binds LayoutRes.dialog_main_pop: a LinearLayout root with a close image, a GifImageView, a
 * LinearLayout container, and five TextViews for day, day unit, hour, minute and second. bind
 * resolves each child ID in turn and builds the binding once all are present. A missing one raises
 * NullPointerException naming its ID. The rlIvContent field is the root itself, so it and getRoot
 * return the same view.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class DialogMainPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library, so the view with ID iv_pop must be
   * that class or the lookup throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivPop;

  @NonNull
  public final LinearLayout llCountDown;

  /**
   * Same object as the root view; no separate lookup backs it.
   */
  @NonNull
  public final LinearLayout rlIvContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  private DialogMainPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull GifImageView ivPop, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout rlIvContent, @NonNull TextView tvDay, @NonNull TextView tvDayUnit,
      @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.close = close;
    this.ivPop = ivPop;
    this.llCountDown = llCountDown;
    this.rlIvContent = rlIvContent;
    this.tvDay = tvDay;
    this.tvDayUnit = tvDayUnit;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainPopBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below handles attachToParent and needs parent to be
    // non-null.
    View root = inflater.inflate(LayoutRes.dialog_main_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainPopBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out with id holding the missing ID, while success returns from
    // inside. The code after the block therefore runs only on failure.
    missingId: {
      id = ResourceIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ResourceIds.iv_pop;
      GifImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = ResourceIds.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root's view is taken by a plain cast.
      // If the root is not a LinearLayout this throws ClassCastException before the remaining
      // lookups.
      LinearLayout rlIvContent = (LinearLayout) rootView;

      id = ResourceIds.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = ResourceIds.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = ResourceIds.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = ResourceIds.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = ResourceIds.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field; both casts target the same object.
      return new DialogMainPopBinding((LinearLayout) rootView, close, ivPop, llCountDown,
          rlIvContent, tvDay, tvDayUnit, tvHour, tvMinute, tvSecond);
    }
    // For example, a layout with every view but tv_minute passes six checks and fails on the
    // seventh, so the message names tv_minute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogMainPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
