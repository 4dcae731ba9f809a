/*
 * Binds the base_dialog_hour_minute_range_selector layout: a LinearLayout with title, cancel and
 * confirm text views and four WheelViews, an hour wheel and a minute wheel for each of the start
 * and the end. inflate builds the tree, and bind checks seven ids in a fixed order. It returns a
 * binding only when all of them exist and otherwise throws naming the first absent id.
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

public final class BaseDialogHourMinuteRangeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  /**
   * The end wheels are declared and passed before the start wheels. Because the constructor is
   * positional and all four share the WheelView type, swapping an end and a start argument would
   * still compile while binding the wrong views.
   */
  @NonNull
  public final WheelView endHourWheel;

  @NonNull
  public final WheelView endMinuteWheel;

  @NonNull
  public final WheelView startHourWheel;

  @NonNull
  public final WheelView startMinuteWheel;

  /**
   * Private; bind calls it only after all seven lookups succeed, so no field is ever null.
   */
  private BaseDialogHourMinuteRangeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView titleText,
      @NonNull WheelView endHourWheel, @NonNull WheelView endMinuteWheel,
      @NonNull WheelView startHourWheel, @NonNull WheelView startMinuteWheel) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.endHourWheel = endHourWheel;
    this.endMinuteWheel = endMinuteWheel;
    this.startHourWheel = startHourWheel;
    this.startMinuteWheel = startMinuteWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogHourMinuteRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true, the root is added to parent
   * afterwards, and parent must then be non-null.
   */
  @NonNull
  public static BaseDialogHourMinuteRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_dialog_hour_minute_range_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogHourMinuteRangeSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // End wheels are checked before start wheels. For example, if wv_end_minute and wv_start_hour
    // are both missing, the block stops at wv_end_minute and only that id appears in the
    // exception.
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

      id = IdRes.wv_end_hour;
      WheelView endHourWheel = ViewBindings.findChildViewById(rootView, id);
      if (endHourWheel == null) {
        break missingId;
      }

      id = IdRes.wv_end_minute;
      WheelView endMinuteWheel = ViewBindings.findChildViewById(rootView, id);
      if (endMinuteWheel == null) {
        break missingId;
      }

      id = IdRes.wv_start_hour;
      WheelView startHourWheel = ViewBindings.findChildViewById(rootView, id);
      if (startHourWheel == null) {
        break missingId;
      }

      id = IdRes.wv_start_minute;
      WheelView startMinuteWheel = ViewBindings.findChildViewById(rootView, id);
      if (startMinuteWheel == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, end before start, and rootView must be a
      // LinearLayout for the cast to succeed.
      return new BaseDialogHourMinuteRangeSelectorBinding((LinearLayout) rootView, cancelText,
          confirmText, titleText, endHourWheel, endMinuteWheel, startHourWheel, startMinuteWheel);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
