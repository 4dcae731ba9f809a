/*
 * Binds the item_select_sticker layout to typed fields. inflate builds the view tree from
 * LayoutRes.item_select_sticker, adds it to a parent if asked, and hands the root to bind. bind
 * looks up five child views by id and stops at the first one not found, throwing with that id's
 * resource name. When every lookup succeeds, it wraps the root and the five views in one instance
 * with final fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ItemSelectStickerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to RelativeLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final SimpleDraweeView ivSticker;

  @NonNull
  public final ImageView ivVipFree;

  @NonNull
  public final TextView tvSticker;

  @NonNull
  public final View viewSelected;

  private ItemSelectStickerBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvContainer,
      @NonNull SimpleDraweeView ivSticker, @NonNull ImageView ivVipFree,
      @NonNull TextView tvSticker, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivSticker = ivSticker;
    this.ivVipFree = ivVipFree;
    this.tvSticker = tvSticker;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent and
    // still return the layout's own root, which bind needs. With true, the inflater would return
    // parent instead.
    View root = inflater.inflate(LayoutRes.item_select_sticker, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectStickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one failure path. id is set before each lookup, so on break it holds
    // the id of the first missing view. For example, if cv_container is found but iv_sticker is
    // absent, the block breaks with id = ViewIds.iv_sticker, the message names that resource, and
    // the later views are not searched.
    missingId: {
      id = ViewIds.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_sticker;
      SimpleDraweeView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_free;
      ImageView ivVipFree = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFree == null) {
        break missingId;
      }

      id = ViewIds.tv_sticker;
      TextView tvSticker = ViewBindings.findChildViewById(rootView, id);
      if (tvSticker == null) {
        break missingId;
      }

      id = ViewIds.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemSelectStickerBinding((RelativeLayout) rootView, cvContainer, ivSticker,
          ivVipFree, tvSticker, viewSelected);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
