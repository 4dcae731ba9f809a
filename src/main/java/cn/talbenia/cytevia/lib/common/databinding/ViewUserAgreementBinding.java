/*
 * Binds the view_user_agreement layout, rooted in a LinearLayout, to a CheckBox found by
 * cb_agreement and a TextView found by tv_agreement_desc. inflate hands the layout's root to bind,
 * which checks the two ids in that order. It either returns a binding holding both views or throws
 * a NullPointerException naming the first one absent.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ViewUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView descText;

  private ViewUserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agreementCheckBox, @NonNull TextView descText) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.descText = descText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root handed to bind is the layout's own; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.view_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.cb_agreement;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = ResourceIds.tv_agreement_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      return new ViewUserAgreementBinding((LinearLayout) rootView, agreementCheckBox, descText);
    }
    // If cb_agreement is missing, id still holds it here, so the message names it even when
    // tv_agreement_desc would also be absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
