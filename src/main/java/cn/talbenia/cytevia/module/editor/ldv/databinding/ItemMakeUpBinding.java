/*
 * Binds the item_make_up layout, whose RelativeLayout root carries five looked-up children, and
 * also exposes that root a second time as makeupLayout. inflate produces the view tree and bind
 * fills the fields. bind resolves the ids in a fixed order and constructs the binding once all are
 * present. A missing id ends the search and throws a NullPointerException naming it.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.meishe.view.CircleBarView;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.RoundImageView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ItemMakeUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleBarView btDownload;

  @NonNull
  public final ImageView ivMakeupVipLogo;

  /**
   * makeupIconMask and makeupImageAsset are both RoundImageView, so the views under both ids must
   * be of that class.
   */
  @NonNull
  public final RoundImageView makeupIconMask;

  @NonNull
  public final RoundImageView makeupImageAsset;

  /**
   * Holds the same object as rootView, not a separate child, so changes through it also change
   * getRoot().
   */
  @NonNull
  public final RelativeLayout makeupLayout;

  @NonNull
  public final TextView makeupText;

  private ItemMakeUpBinding(@NonNull RelativeLayout rootView, @NonNull CircleBarView btDownload,
      @NonNull ImageView ivMakeupVipLogo, @NonNull RoundImageView makeupIconMask,
      @NonNull RoundImageView makeupImageAsset, @NonNull RelativeLayout makeupLayout,
      @NonNull TextView makeupText) {
    this.rootView = rootView;
    this.btDownload = btDownload;
    this.ivMakeupVipLogo = ivMakeupVipLogo;
    this.makeupIconMask = makeupIconMask;
    this.makeupImageAsset = makeupImageAsset;
    this.makeupLayout = makeupLayout;
    this.makeupText = makeupText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so the parent can only shape layout params; attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static ItemMakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_make_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeUpBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.bt_download;
      CircleBarView btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = ViewIds.iv_makeup_vip_logo;
      ImageView ivMakeupVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeupVipLogo == null) {
        break missingId;
      }

      id = ViewIds.makeup_icon_mask;
      RoundImageView makeupIconMask = ViewBindings.findChildViewById(rootView, id);
      if (makeupIconMask == null) {
        break missingId;
      }

      // The id name mixes underscore and camel case as makeup_imageAsset, and the lookup uses it
      // exactly as written.
      id = ViewIds.makeup_imageAsset;
      RoundImageView makeupImageAsset = ViewBindings.findChildViewById(rootView, id);
      if (makeupImageAsset == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so id keeps makeup_imageAsset and this step can
      // never reach the missing-view path. A root that is not a RelativeLayout throws
      // ClassCastException at this point, before makeup_text is checked.
      RelativeLayout makeupLayout = (RelativeLayout) rootView;

      // Looked up after the root cast, so makeup_text is reported missing only for a root that is
      // already a RelativeLayout.
      id = ViewIds.makeup_text;
      TextView makeupText = ViewBindings.findChildViewById(rootView, id);
      if (makeupText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as makeupLayout.
      return new ItemMakeUpBinding((RelativeLayout) rootView, btDownload, ivMakeupVipLogo,
          makeupIconMask, makeupImageAsset, makeupLayout, makeupText);
    }
    // Example: every id up to makeup_imageAsset resolves and makeup_text does not, so the message
    // names makeup_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
