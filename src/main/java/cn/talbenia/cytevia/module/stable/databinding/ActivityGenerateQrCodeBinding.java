/*
 * Gives typed access to the QR-code screen's save button, card holder, QR image view, title bar
 * and title text. Inflation and binding follow one path: either inflate overload creates the
 * layout from its resource and passes the root to bind. Bind resolves the five children by id in a
 * fixed order and constructs the immutable binding. A missing child stops binding with an
 * exception that carries the resource name of the view that was not found.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.TitleBar;

public final class ActivityGenerateQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveQrCode;

  @NonNull
  public final CardView cvHolder;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTitleQrCode;

  private ActivityGenerateQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSaveQrCode, @NonNull CardView cvHolder, @NonNull ImageView ivQrCode,
      @NonNull TitleBar titleBar, @NonNull TextView tvTitleQrCode) {
    this.rootView = rootView;
    this.btnSaveQrCode = btnSaveQrCode;
    this.cvHolder = cvHolder;
    this.ivQrCode = ivQrCode;
    this.titleBar = titleBar;
    this.tvTitleQrCode = tvTitleQrCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the view is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching. The explicit addView below performs
    // attachment only on request, and a null parent then fails there.
    View root = inflater.inflate(LayoutIds.activity_generate_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If, say, iv_qr_code is absent, the button and card lookups succeed, id is set to iv_qr_code,
    // and the break skips the title bar and title text lookups.
    missingId: {
      id = ViewIds.btn_save_qr_code;
      Button btnSaveQrCode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveQrCode == null) {
        break missingId;
      }

      id = ViewIds.cv_holder;
      CardView cvHolder = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvHolder == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_code;
      ImageView ivQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_title_qr_code;
      TextView tvTitleQrCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQrCode == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, matching the declared root
      // type.
      return new ActivityGenerateQrCodeBinding((RelativeLayout) rootView, btnSaveQrCode, cvHolder,
          ivQrCode, titleBar, tvTitleQrCode);
    }
    // The numeric id is turned into its resource name so the exception message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
