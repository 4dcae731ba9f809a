/*
 * Binds the LayoutRes.dialog_common layout under a LinearLayout root: three TextView buttons,
 * title, message and ps texts, three plain views and a button container. inflate and inflateInto
 * produce the view tree and hand it to bind. bind resolves each of the ten children by ID once and
 * stores it in a final field, so callers read views directly instead of searching. A layout
 * lacking any of the ten IDs fails at bind time rather than later.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBetween;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View deleverDownMessage;

  @NonNull
  public final View deliverRight;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPs;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private DialogCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBetween,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull View deleverDownMessage, @NonNull View deliverRight, @NonNull View dividerLeft,
      @NonNull LinearLayout llButtonContainer, @NonNull TextView tvMessage, @NonNull TextView tvPs,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBetween = btnBetween;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.deleverDownMessage = deleverDownMessage;
    this.deliverRight = deliverRight;
    this.dividerLeft = dividerLeft;
    this.llButtonContainer = llButtonContainer;
    this.tvMessage = tvMessage;
    this.tvPs = tvPs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachment happens below through addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup fails and the labelled block is
    // exited, the code after it knows which view was missing.
    int id;
    missingId: {
      id = ResourceIds.btn_between;
      // findChildViewById searches below rootView and returns null when nothing matches; a match
      // of the wrong class throws ClassCastException at this assignment instead.
      TextView btnBetween = ViewBindings.findChildViewById(rootView, id);
      if (btnBetween == null) {
        break missingId;
      }

      id = ResourceIds.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ResourceIds.delever_down_message;
      View deleverDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleverDownMessage == null) {
        break missingId;
      }

      id = ResourceIds.deliver_right;
      View deliverRight = ViewBindings.findChildViewById(rootView, id);
      if (deliverRight == null) {
        break missingId;
      }

      id = ResourceIds.divider_left;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = ResourceIds.ll_button_container;
      LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = ResourceIds.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ResourceIds.tv_ps;
      TextView tvPs = ViewBindings.findChildViewById(rootView, id);
      if (tvPs == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DialogCommonBinding((LinearLayout) rootView, btnBetween, btnCancel, btnConfirm,
          deleverDownMessage, deliverRight, dividerLeft, llButtonContainer, tvMessage, tvPs,
          tvTitle);
    }
    // Turns the numeric ID into its resource name, so the message points at the layout entry. For
    // example, the name ends in id/tv_ps when the ninth lookup is the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }
}
