/*
 * Binds the view_qr_code layout, rooted in a LinearLayout, to a FrameLayout, an EqxRoundImageView
 * and an ImageView found by the ids cv_container, iv_qr_bg and iv_qr_code. The inflate overloads
 * feed the layout's root into bind, which checks each id in turn. It builds the binding only when
 * all three views are present; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.EqxRoundImageView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ViewQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout qrContainer;

  @NonNull
  public final EqxRoundImageView qrBackground;

  @NonNull
  public final ImageView qrCode;

  private ViewQrCodeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout qrContainer,
      @NonNull EqxRoundImageView qrBackground, @NonNull ImageView qrCode) {
    this.rootView = rootView;
    this.qrContainer = qrContainer;
    this.qrBackground = qrBackground;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView so that bind sees the layout's own root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.view_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.cv_container;
      FrameLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = ResourceIds.iv_qr_bg;
      // The lookup is typed by its assignment target, so a view with this id that is not an
      // EqxRoundImageView raises ClassCastException rather than the missing-id error.
      EqxRoundImageView qrBackground = ViewBindings.findChildViewById(rootView, id);
      if (qrBackground == null) {
        break missingId;
      }

      id = ResourceIds.iv_qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      return new ViewQrCodeBinding((LinearLayout) rootView, qrContainer, qrBackground, qrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
