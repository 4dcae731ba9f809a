/*
 * Binds the view_user_agreement_hint layout, rooted in a LinearLayout, to title, message, cancel
 * and confirm TextViews, their button container and two plain Views. The inflate overloads pass
 * the layout's root to bind, which looks up seven ids in a fixed order and constructs the binding
 * only after all seven are found. The first id whose lookup returns null ends the scan and becomes
 * the resource name in the thrown NullPointerException. Callers therefore never see a binding with
 * a null field.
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

public final class ViewUserAgreementHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so widget-specific methods are unavailable here without a cast by the
   * caller.
   */
  @NonNull
  public final View deleverDownMessage;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private ViewUserAgreementHintBinding(@NonNull LinearLayout rootView,
      @NonNull View deleverDownMessage, @NonNull View dividerLeft,
      @NonNull LinearLayout buttonContainer, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.deleverDownMessage = deleverDownMessage;
    this.dividerLeft = dividerLeft;
    this.buttonContainer = buttonContainer;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserAgreementHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserAgreementHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from it;
    // attaching happens only through addView, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutRes.view_user_agreement_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserAgreementHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.delever_down_message;
      // Declared as a plain View, so a view of any type with this id satisfies the lookup, and
      // only its absence triggers the error.
      View deleverDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleverDownMessage == null) {
        break missingId;
      }

      id = ResourceIds.divider_left;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = ResourceIds.ll_button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ResourceIds.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ResourceIds.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = ResourceIds.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This is the last of the seven lookups; reaching the return below means none of them broke
      // out of the block.
      id = ResourceIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewUserAgreementHintBinding((LinearLayout) rootView, deleverDownMessage,
          dividerLeft, buttonContainer, cancelText, confirmText, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
