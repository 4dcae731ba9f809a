/*
 * Wraps the forget-password layout's view tree and exposes five of its children as typed, non-null
 * fields: a mail icon, a success panel, a mail text view, a next-step button and a phone-or-mail
 * input. Both inflate and inflateAttached inflate the layout and end in bind, and bind can also be
 * called on a tree that was inflated elsewhere. bind finds each required child by id and builds
 * the binding only when every lookup succeeds. The first missing child aborts with an exception
 * naming its id. getRoot returns the root LinearLayout.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.CommonAccountEditText;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final RelativeLayout mailSuccessLayout;

  @NonNull
  public final TextView mailTxtView;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final CommonAccountEditText phoneOrMailInput;

  private FragmentForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mailIcon, @NonNull RelativeLayout mailSuccessLayout,
      @NonNull TextView mailTxtView, @NonNull Button nextStepButton,
      @NonNull CommonAccountEditText phoneOrMailInput) {
    this.rootView = rootView;
    this.mailIcon = mailIcon;
    this.mailSuccessLayout = mailSuccessLayout;
    this.mailTxtView = mailTxtView;
    this.nextStepButton = nextStepButton;
    this.phoneOrMailInput = phoneOrMailInput;
  }

  /**
   * The layout is always inflated with attachToParent false, so a non-null parent only supplies
   * layout parameters. The view is then added by hand when asked, and the same binding is returned
   * either way.
   */
  public static FragmentForgetPasswordBinding inflateAttached(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutRes.fragment_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path below while id still
    // holds the id being searched. Lookups stop at the first miss, so if bind_mail and
    // bind_mail_success resolve but bind_mail_txt does not, the message names bind_mail_txt and
    // the last two ids are never checked.
    missingId: {
      id = ResourceIds.bind_mail;
      ImageView mailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailIcon == null) {
        break missingId;
      }

      id = ResourceIds.bind_mail_success;
      RelativeLayout mailSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailSuccessLayout == null) {
        break missingId;
      }

      id = ResourceIds.bind_mail_txt;
      TextView mailTxtView = ViewBindings.findChildViewById(rootView, id);
      if (mailTxtView == null) {
        break missingId;
      }

      id = ResourceIds.btn_next_step;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = ResourceIds.caet_phone_or_mail;
      CommonAccountEditText phoneOrMailInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneOrMailInput == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root must be a LinearLayout,
      // since the cast throws ClassCastException otherwise.
      return new FragmentForgetPasswordBinding((LinearLayout) rootView, mailIcon,
          mailSuccessLayout, mailTxtView, nextStepButton, phoneOrMailInput);
    }
    // Converts the numeric id into its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container. attachToParent must
    // stay false here, because the attach branch calls addView on the parent.
    return inflateAttached(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
