/*
 * Holds typed references to the views of the color-picker keyboard layout, so callers skip
 * repeated id lookups. Both inflate overloads end in bind. bind resolves sixteen TextView children
 * by id and checks each one, and only then builds an instance through the private constructor.
 * Fields are final and set once, so the binding reflects the view tree as it stood when bind ran;
 * a view replaced later is not tracked.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

/**
 * 键盘
 */
public final class BaseColorPickerKeyBoardViewBinding implements ViewBinding {

  /**
   * Typed as LinearLayout because bind casts the root view to that class, and getRoot returns this
   * same type.
   */
  private final LinearLayout root;

  /**
   * Each key field is non-null once construction succeeds, since bind rejects any missing view
   * before it calls the constructor.
   */
  public final TextView tvA;

  public final TextView tvB;

  public final TextView tvC;

  public final TextView tvD;

  public final TextView tvE;

  public final TextView tvEight;

  public final TextView tvF;

  public final TextView tvFive;

  public final TextView tvFour;

  public final TextView tvNine;

  public final TextView tvOne;

  public final TextView tvSeven;

  public final TextView tvSix;

  public final TextView tvThree;

  public final TextView tvTwo;

  public final TextView tvZero;

  /**
   * Private so that instances come only from bind, which has already confirmed every argument was
   * found in the tree.
   */
  private BaseColorPickerKeyBoardViewBinding(LinearLayout root, TextView tvA, TextView tvB,
      TextView tvC, TextView tvD, TextView tvE, TextView tvEight, TextView tvF, TextView tvFive,
      TextView tvFour, TextView tvNine, TextView tvOne, TextView tvSeven, TextView tvSix,
      TextView tvThree, TextView tvTwo, TextView tvZero) {
    this.root = root;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvC = tvC;
    this.tvD = tvD;
    this.tvE = tvE;
    this.tvEight = tvEight;
    this.tvF = tvF;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseColorPickerKeyBoardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  public static BaseColorPickerKeyBoardViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true. The parent still supplies layout
    // params, and attaching happens below, so the view handed to bind is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.base_color_picker_key_board_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseColorPickerKeyBoardViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      // Lookups run in field order, not numeric key order, so when tv_b and tv_zero are both
      // absent the error names tv_b.
      id = IdRes.tv_a;
      TextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = IdRes.tv_b;
      TextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = IdRes.tv_c;
      TextView tvC = ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      id = IdRes.tv_d;
      TextView tvD = ViewBindings.findChildViewById(rootView, id);
      if (tvD == null) {
        break missingId;
      }

      id = IdRes.tv_e;
      TextView tvE = ViewBindings.findChildViewById(rootView, id);
      if (tvE == null) {
        break missingId;
      }

      id = IdRes.tv_eight;
      TextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = IdRes.tv_f;
      TextView tvF = ViewBindings.findChildViewById(rootView, id);
      if (tvF == null) {
        break missingId;
      }

      id = IdRes.tv_five;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = IdRes.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = IdRes.tv_nine;
      TextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = IdRes.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = IdRes.tv_seven;
      TextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = IdRes.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = IdRes.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = IdRes.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = IdRes.tv_zero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind only accepts
      // roots of that class.
      return new BaseColorPickerKeyBoardViewBinding((LinearLayout) rootView, tvA, tvB, tvC, tvD,
          tvE, tvEight, tvF, tvFive, tvFour, tvNine, tvOne, tvSeven, tvSix, tvThree, tvTwo, tvZero);
    }
    // Converts the numeric id into its package:type/name form so the message names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
