/*
 * Holds typed references to the five required child views of the fragment_dialog_wx_qr_share
 * layout under a LinearLayout root. inflate builds the tree and hands it to bind, which looks up
 * each id in a fixed order and constructs the binding only if all are present. The object keeps no
 * state beyond these final references.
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

public final class FragmentDialogWxQrShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any kind of view with the holder_top id satisfies the lookup.
   */
  @NonNull
  public final View holderTop;

  @NonNull
  public final LinearLayout llQrCode;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private FragmentDialogWxQrShareBinding(@NonNull LinearLayout rootView, @NonNull View holderTop,
      @NonNull LinearLayout llQrCode, @NonNull LinearLayout llWechat, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.holderTop = holderTop;
    this.llQrCode = llQrCode;
    this.llWechat = llWechat;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWxQrShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it. The
   * inflater itself never attaches, so bind always receives the layout's root view.
   */
  @NonNull
  public static FragmentDialogWxQrShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_dialog_wx_qr_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast when constructing throws ClassCastException.
   */
  @NonNull
  public static FragmentDialogWxQrShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides the report: holder_top, ll_qr_code, ll_wechat, tv_cancel, then
    // tv_title. Ids shared with other layouts, such as ll_wechat and tv_cancel, do not clash,
    // because only views below rootView are searched.
    missingId: {
      id = ResourceIds.holder_top;
      View holderTop = ViewBindings.findChildViewById(rootView, id);
      if (holderTop == null) {
        break missingId;
      }

      id = ResourceIds.ll_qr_code;
      // Unlike holderTop, this result is assigned to LinearLayout, so a view with this id of
      // another type throws ClassCastException.
      LinearLayout llQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llQrCode == null) {
        break missingId;
      }

      id = ResourceIds.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = ResourceIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new FragmentDialogWxQrShareBinding((LinearLayout) rootView, holderTop, llQrCode,
          llWechat, tvCancel, tvTitle);
    }
    // id holds the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
