/*
 * Binds the item_beauty_template layout, a ConstraintLayout with five required children: a
 * CircleBarView, three ImageViews and a TextView. inflate creates the view tree and delegates to
 * bind. bind resolves each child id below the root in declaration order and throws a
 * NullPointerException naming the first missing one. Each public field is fixed once bind
 * succeeds, so it stays non-null for the binding's whole life.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.meishe.view.CircleBarView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ItemBeautyTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CircleBarView or a subclass; a view of another class under bt_download fails the
   * typed assignment in bind.
   */
  @NonNull
  public final CircleBarView btDownload;

  @NonNull
  public final ImageView btIcon;

  @NonNull
  public final ImageView btSelected;

  @NonNull
  public final TextView btTitle;

  @NonNull
  public final ImageView ivBeautyVipLogo;

  /**
   * Reachable only from bind, which guarantees each argument was located.
   */
  private ItemBeautyTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleBarView btDownload, @NonNull ImageView btIcon, @NonNull ImageView btSelected,
      @NonNull TextView btTitle, @NonNull ImageView ivBeautyVipLogo) {
    this.rootView = rootView;
    this.btDownload = btDownload;
    this.btIcon = btIcon;
    this.btSelected = btSelected;
    this.btTitle = btTitle;
    this.ivBeautyVipLogo = ivBeautyVipLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflating with attachToRoot false. A true attachToParent with
   * a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemBeautyTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_beauty_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyTemplateBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first failure. If bt_icon and bt_selected are both absent, only
      // bt_icon is reported.
      id = ViewIds.bt_download;
      CircleBarView btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = ViewIds.bt_icon;
      ImageView btIcon = ViewBindings.findChildViewById(rootView, id);
      if (btIcon == null) {
        break missingId;
      }

      id = ViewIds.bt_selected;
      ImageView btSelected = ViewBindings.findChildViewById(rootView, id);
      if (btSelected == null) {
        break missingId;
      }

      id = ViewIds.bt_title;
      TextView btTitle = ViewBindings.findChildViewById(rootView, id);
      if (btTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_beauty_vip_logo;
      ImageView ivBeautyVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyVipLogo == null) {
        break missingId;
      }

      // ConstraintLayout is checked only here, after all five children exist.
      return new ItemBeautyTemplateBinding((ConstraintLayout) rootView, btDownload, btIcon,
          btSelected, btTitle, ivBeautyVipLogo);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
