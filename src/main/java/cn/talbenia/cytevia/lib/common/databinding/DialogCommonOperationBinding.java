/*
 * Binds LayoutRes.dialog_common_operation: a RelativeLayout root holding three Buttons, a title,
 * an editable message field, an image, two more TextViews, two plain views and two containers.
 * bind resolves the thirteen children one at a time in a fixed order and hands them all to the
 * private constructor. The first one not found ends the search and raises an exception naming its
 * ID. inflate and inflateInto only produce the tree and then defer to bind, so both share the same
 * checks.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class DialogCommonOperationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBetween;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView deleverDownMessage;

  @NonNull
  public final TextView deleverUpMessage;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final View leftDeliver;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final View rightDeliver;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private so that instances come only from bind, where every argument has already been checked
   * for null.
   */
  private DialogCommonOperationBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBetween,
      @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull TextView deleverDownMessage, @NonNull TextView deleverUpMessage,
      @NonNull EditText etMessage, @NonNull ImageView ivImg, @NonNull View leftDeliver,
      @NonNull LinearLayout llDialogContent, @NonNull View rightDeliver,
      @NonNull RelativeLayout rlMessage, @NonNull TextView title, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnBetween = btnBetween;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.deleverDownMessage = deleverDownMessage;
    this.deleverUpMessage = deleverUpMessage;
    this.etMessage = etMessage;
    this.ivImg = ivImg;
    this.leftDeliver = leftDeliver;
    this.llDialogContent = llDialogContent;
    this.rightDeliver = rightDeliver;
    this.rlMessage = rlMessage;
    this.title = title;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonOperationBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned tree stays detached and the caller adds it later.
    // Passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(LayoutRes.dialog_common_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonOperationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs differ from the field names: between, cancel and confirm back the three buttons.
      // A failure message therefore names the resource ID, not the field.
      id = ResourceIds.between;
      Button btnBetween = ViewBindings.findChildViewById(rootView, id);
      if (btnBetween == null) {
        break missingId;
      }

      id = ResourceIds.cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds.confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ResourceIds.delever_down_message;
      TextView deleverDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleverDownMessage == null) {
        break missingId;
      }

      id = ResourceIds.delever_up_message;
      TextView deleverUpMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleverUpMessage == null) {
        break missingId;
      }

      id = ResourceIds.et_message;
      // The declared type decides the cast. A view with this ID that is not an EditText throws
      // ClassCastException here rather than breaking out of the block.
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = ResourceIds.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so if both iv_img and leftdeliver
      // were absent only iv_img would appear in the message.
      id = ResourceIds.leftdeliver;
      View leftDeliver = ViewBindings.findChildViewById(rootView, id);
      if (leftDeliver == null) {
        break missingId;
      }

      id = ResourceIds.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = ResourceIds.rightdeliver;
      View rightDeliver = ViewBindings.findChildViewById(rootView, id);
      if (rightDeliver == null) {
        break missingId;
      }

      id = ResourceIds.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. rootView itself is never searched for an ID and is only
      // cast to the root type.
      return new DialogCommonOperationBinding((RelativeLayout) rootView, btnBetween, btnCancel,
          btnConfirm, deleverDownMessage, deleverUpMessage, etMessage, ivImg, leftDeliver,
          llDialogContent, rightDeliver, rlMessage, title, tvMessage);
    }
    // id still holds the ID of the failed lookup, because the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCommonOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
