/*
 * Binds the base_dialog_date_time_year_month_day_selector layout: a LinearLayout with title,
 * cancel and confirm text views and three WheelViews for day, month and year. It shares ids such
 * as tv_cancel and wv_day with the other selector bindings. Because bind searches only under the
 * root it is given, those shared ids resolve to this layout's own views. inflate builds the tree,
 * and bind checks all six ids, throwing on the first one that is missing.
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

public final class BaseDialogDateTimeYearMonthDaySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final WheelView yearWheel;

  /**
   * Only bind calls this, so the six views are never null once the binding exists.
   */
  private BaseDialogDateTimeYearMonthDaySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView titleText,
      @NonNull WheelView dayWheel, @NonNull WheelView monthWheel, @NonNull WheelView yearWheel) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogDateTimeYearMonthDaySelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; when attachToParent is true, the root is added to parent
   * here, and parent must then be non-null.
   */
  @NonNull
  public static BaseDialogDateTimeYearMonthDaySelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_dialog_date_time_year_month_day_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogDateTimeYearMonthDaySelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run on the text views first, then wv_day, wv_month and wv_year. For example, with
    // tv_title absent the break leaves id equal to IdRes.tv_title and no wheel is looked up.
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

      id = IdRes.wv_day;
      WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = IdRes.wv_month;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = IdRes.wv_year;
      WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the wheels are passed day, month, year to
      // match the constructor's positional order.
      return new BaseDialogDateTimeYearMonthDaySelectorBinding((LinearLayout) rootView, cancelText,
          confirmText, titleText, dayWheel, monthWheel, yearWheel);
    }
    // Reached only through a break; the message carries the resource name of the first id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
