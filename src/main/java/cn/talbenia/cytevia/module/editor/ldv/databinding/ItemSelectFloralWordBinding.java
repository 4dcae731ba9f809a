/*
 * Binds the item_select_floral_word layout, a RelativeLayout holding five required children, and
 * exposes them as non-null public fields. inflate inflates the layout, attaches it on request, and
 * passes the root to bind. bind searches below the root for each id in a fixed order and
 * constructs the binding only if every lookup succeeds. Otherwise it throws a NullPointerException
 * whose message carries the resource name of the first id not found.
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

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ItemSelectFloralWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cvContainer, ivVipFree and viewSelected use the same ids as in ItemSelectAnimationBinding;
   * each is resolved within this layout's own root.
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivFloralWord;

  @NonNull
  public final ImageView ivVipFree;

  @NonNull
  public final TextView tvFloral;

  @NonNull
  public final View viewSelected;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private ItemSelectFloralWordBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvContainer, @NonNull ImageView ivFloralWord, @NonNull ImageView ivVipFree,
      @NonNull TextView tvFloral, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivFloralWord = ivFloralWord;
    this.ivVipFree = ivVipFree;
    this.tvFloral = tvFloral;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFloralWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the explicit addView runs only when attachToParent is true and needs
   * a non-null parent.
   */
  @NonNull
  public static ItemSelectFloralWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_select_floral_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFloralWordBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_floral_word;
      ImageView ivFloralWord = ViewBindings.findChildViewById(rootView, id);
      if (ivFloralWord == null) {
        break missingId;
      }

      // Checked third, so a missing iv_vip_free is reported only after cv_container and
      // iv_floral_word were found.
      id = ViewIds.iv_vip_free;
      ImageView ivVipFree = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFree == null) {
        break missingId;
      }

      id = ViewIds.tv_floral;
      TextView tvFloral = ViewBindings.findChildViewById(rootView, id);
      if (tvFloral == null) {
        break missingId;
      }

      id = ViewIds.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only after every
      // child id was found.
      return new ItemSelectFloralWordBinding((RelativeLayout) rootView, cvContainer, ivFloralWord,
          ivVipFree, tvFloral, viewSelected);
    }
    // id is the last value assigned before the break; e.g. with only view_selected absent,
    // view_selected is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
