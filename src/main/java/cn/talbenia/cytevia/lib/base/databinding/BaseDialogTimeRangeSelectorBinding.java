/*
 * Binds the base_dialog_time_range_selector layout: a LinearLayout with title, cancel and confirm
 * text views and two WheelViews, one for the start and one for the end. inflate creates the tree,
 * and bind looks up five ids, building the binding only if every view is present and otherwise
 * throwing with the first missing id.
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

import cn.talbenia.cytevia.lib.base.widget.wheel.view.WheelView;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseDialogTimeRangeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  /**
   * endTimeWheel is bound from wv_time_end and startTimeWheel from wv_time_start; the ids put
   * "time" first while the field names put it last.
   */
  @NonNull
  public final WheelView endTimeWheel;

  @NonNull
  public final WheelView startTimeWheel;

  /**
   * Private; only bind constructs it, after confirming that all five views exist.
   */
  private BaseDialogTimeRangeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView titleText,
      @NonNull WheelView endTimeWheel, @NonNull WheelView startTimeWheel) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.endTimeWheel = endTimeWheel;
    this.startTimeWheel = startTimeWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogTimeRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, in which case the root is
   * added to it and parent must be non-null.
   */
  @NonNull
  public static BaseDialogTimeRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_dialog_time_range_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogTimeRangeSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // wv_time_end is checked before wv_time_start, so if both are missing the exception names
    // wv_time_end.
    missingId: {
      id = IdRes.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = IdRes.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.wv_time_end;
      WheelView endTimeWheel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeWheel == null) {
        break missingId;
      }

      id = IdRes.wv_time_start;
      WheelView startTimeWheel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeWheel == null) {
        break missingId;
      }

      // The two wheels are passed end first to match the constructor's positional order; the root
      // must be a LinearLayout.
      return new BaseDialogTimeRangeSelectorBinding((LinearLayout) rootView, cancelText, confirmText,
          titleText, endTimeWheel, startTimeWheel);
    }
    // Reached only through a break; the resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
