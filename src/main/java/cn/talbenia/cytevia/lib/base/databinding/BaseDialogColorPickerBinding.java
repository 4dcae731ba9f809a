/*
 * Holds typed references to the sixteen required views of the base_dialog_color_picker layout,
 * whose root is a RelativeLayout. The two inflate overloads create the view tree and pass it to
 * bind. bind looks up every id in a fixed order and stops at the first one that is absent. Only a
 * complete set reaches the private constructor, so every public field is non-null for the life of
 * the binding. Callers use getRoot to place the tree and use the fields to reach the individual
 * views.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.RoundCornerView;
import cn.talbenia.cytevia.lib.base.widget.colorcustom.ColorPickerView;
import cn.talbenia.cytevia.lib.base.widget.colorcustom.KeyboardView;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseDialogColorPickerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete RelativeLayout type, so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final EditText etInputColor;

  @NonNull
  public final LinearLayout hexLayout;

  @NonNull
  public final ImageView ivDeleteColor;

  @NonNull
  public final KeyboardView keyBoardView;

  @NonNull
  public final RoundCornerView keyboardColorPanel;

  @NonNull
  public final LinearLayout llShowCustomKeyboardParent;

  @NonNull
  public final RoundCornerView newColorPanel;

  /**
   * Unlike newColorPanel and keyboardColorPanel, this panel is bound as a plain View, so only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View oldColorPanel;

  @NonNull
  public final LinearLayout previewLayout;

  /**
   * tvCancel/tvConfirm and tvCancelBoard/tvConfirmBoard are separate views bound from distinct
   * ids, so setting a listener on one pair does not affect the other.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelBoard;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmBoard;

  @NonNull
  public final TextView tvHex;

  @NonNull
  public final TextView tvKeyboardColorStart;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null by the time it arrives here.
   */
  private BaseDialogColorPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull EditText etInputColor,
      @NonNull LinearLayout hexLayout, @NonNull ImageView ivDeleteColor,
      @NonNull KeyboardView keyBoardView, @NonNull RoundCornerView keyboardColorPanel,
      @NonNull LinearLayout llShowCustomKeyboardParent, @NonNull RoundCornerView newColorPanel,
      @NonNull View oldColorPanel, @NonNull LinearLayout previewLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelBoard, @NonNull TextView tvConfirm,
      @NonNull TextView tvConfirmBoard, @NonNull TextView tvHex,
      @NonNull TextView tvKeyboardColorStart) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.etInputColor = etInputColor;
    this.hexLayout = hexLayout;
    this.ivDeleteColor = ivDeleteColor;
    this.keyBoardView = keyBoardView;
    this.keyboardColorPanel = keyboardColorPanel;
    this.llShowCustomKeyboardParent = llShowCustomKeyboardParent;
    this.newColorPanel = newColorPanel;
    this.oldColorPanel = oldColorPanel;
    this.previewLayout = previewLayout;
    this.tvCancel = tvCancel;
    this.tvCancelBoard = tvCancelBoard;
    this.tvConfirm = tvConfirm;
    this.tvConfirmBoard = tvConfirmBoard;
    this.tvHex = tvHex;
    this.tvKeyboardColorStart = tvKeyboardColorStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; use the
   * three-argument overload when the root will be placed in a known ViewGroup.
   */
  @NonNull
  public static BaseDialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and attaches by hand afterwards; passing parent still lets
   * the inflater build matching layout params. When attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static BaseDialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView and builds the binding; rootView must be a
   * RelativeLayout or the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static BaseDialogColorPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the last id tried, so on a break it names the view that was missing. For
    // example, if color_picker_view is found but et_input_color is not, the block exits with id
    // equal to IdRes.et_input_color and the remaining fourteen lookups are skipped. Only the first
    // absent view is ever reported.
    missingId: {
      id = IdRes.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = IdRes.et_input_color;
      EditText etInputColor = ViewBindings.findChildViewById(rootView, id);
      if (etInputColor == null) {
        break missingId;
      }

      id = IdRes.hex_layout;
      LinearLayout hexLayout = ViewBindings.findChildViewById(rootView, id);
      if (hexLayout == null) {
        break missingId;
      }

      id = IdRes.iv_delete_color;
      ImageView ivDeleteColor = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteColor == null) {
        break missingId;
      }

      id = IdRes.key_board_view;
      KeyboardView keyBoardView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardView == null) {
        break missingId;
      }

      id = IdRes.keyboard_color_panel;
      RoundCornerView keyboardColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (keyboardColorPanel == null) {
        break missingId;
      }

      id = IdRes.ll_show_custom_keyboard_parent;
      LinearLayout llShowCustomKeyboardParent = ViewBindings.findChildViewById(rootView, id);
      if (llShowCustomKeyboardParent == null) {
        break missingId;
      }

      id = IdRes.new_color_panel;
      RoundCornerView newColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (newColorPanel == null) {
        break missingId;
      }

      id = IdRes.old_color_panel;
      View oldColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (oldColorPanel == null) {
        break missingId;
      }

      id = IdRes.preview_layout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = IdRes.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = IdRes.tv_cancel_board;
      TextView tvCancelBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBoard == null) {
        break missingId;
      }

      id = IdRes.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = IdRes.tv_confirm_board;
      TextView tvConfirmBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBoard == null) {
        break missingId;
      }

      id = IdRes.tv_hex;
      TextView tvHex = ViewBindings.findChildViewById(rootView, id);
      if (tvHex == null) {
        break missingId;
      }

      id = IdRes.tv_keyboard_color_start;
      TextView tvKeyboardColorStart = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardColorStart == null) {
        break missingId;
      }

      return new BaseDialogColorPickerBinding((RelativeLayout) rootView, colorPickerView,
          etInputColor, hexLayout, ivDeleteColor, keyBoardView, keyboardColorPanel,
          llShowCustomKeyboardParent, newColorPanel, oldColorPanel, previewLayout, tvCancel,
          tvCancelBoard, tvConfirm, tvConfirmBoard, tvHex, tvKeyboardColorStart);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and the unchecked NullPointerException does not
    // force callers to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
