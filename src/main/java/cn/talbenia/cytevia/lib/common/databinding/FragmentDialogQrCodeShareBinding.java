/*
 * Holds typed references to the close image, the two row layouts, the text view and the ViewPager
 * of the fragment_dialog_qr_code_share layout, whose root is a LinearLayout. inflate builds the
 * tree and passes it to bind, which checks each of the five ids in order and creates the binding
 * only when none is missing. The fields are final, so each one refers to the same view for the
 * binding's life.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class FragmentDialogQrCodeShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed as the androidx ViewPager, so the view with this id in the layout must be that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager vpQrCode;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private FragmentDialogQrCodeShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llDownload, @NonNull LinearLayout llWechat,
      @NonNull TextView tvDesc, @NonNull ViewPager vpQrCode) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDownload = llDownload;
    this.llWechat = llWechat;
    this.tvDesc = tvDesc;
    this.vpQrCode = vpQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogQrCodeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null for addView. The inflater never attaches, so
   * the returned view is the layout root rather than the parent.
   */
  @NonNull
  public static FragmentDialogQrCodeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_dialog_qr_code_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast to one when the binding is built.
   */
  @NonNull
  public static FragmentDialogQrCodeShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids such as iv_close and ll_wechat also appear in other layouts. That does no harm, because
    // findChildViewById searches only below this rootView.
    missingId: {
      id = ResourceIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = ResourceIds.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = ResourceIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ResourceIds.vp_qr_code;
      ViewPager vpQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vpQrCode == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new FragmentDialogQrCodeShareBinding((LinearLayout) rootView, ivClose, llDownload,
          llWechat, tvDesc, vpQrCode);
    }
    // id keeps the id of the first failed lookup, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
