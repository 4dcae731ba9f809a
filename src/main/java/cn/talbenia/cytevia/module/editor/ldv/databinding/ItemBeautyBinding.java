/*
 * Wraps an inflated item_beauty layout in a binding whose public final fields hold its five
 * required child views. Both inflate overloads inflate the layout and pass the new root to bind.
 * bind looks up each child id below that root in a fixed order and builds the binding only when
 * all five are found. The first id that is not found stops the search and raises a
 * NullPointerException that names it.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.meishe.view.RoundImageView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ItemBeautyBinding implements ViewBinding {
  /**
   * Filled from a cast in bind, so the layout's root must be a ConstraintLayout, and getRoot
   * returns it with that concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox beautyPoint;

  @NonNull
  public final RoundImageView itemBeautyIcon;

  @NonNull
  public final TextView itemBeautyName;

  @NonNull
  public final ImageView itemBeautySelect;

  /**
   * Declared as RecyclerView, so the view found under item_rv_beauty must be a RecyclerView or its
   * subclass; the typed local in bind fails with ClassCastException otherwise.
   */
  @NonNull
  public final RecyclerView itemRvBeauty;

  /**
   * Private, so the only way to get an instance is through bind, which passes in only views it has
   * already found.
   */
  private ItemBeautyBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox beautyPoint,
      @NonNull RoundImageView itemBeautyIcon, @NonNull TextView itemBeautyName,
      @NonNull ImageView itemBeautySelect, @NonNull RecyclerView itemRvBeauty) {
    this.rootView = rootView;
    this.beautyPoint = beautyPoint;
    this.itemBeautyIcon = itemBeautyIcon;
    this.itemBeautyName = itemBeautyName;
    this.itemBeautySelect = itemBeautySelect;
    this.itemRvBeauty = itemRvBeauty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater but never attaches there, so the root can take layout params
   * suited to the parent. It is added afterwards only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static ItemBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.beauty_point;
      CheckBox beautyPoint = ViewBindings.findChildViewById(rootView, id);
      if (beautyPoint == null) {
        break missingId;
      }

      id = ViewIds.item_beauty_icon;
      RoundImageView itemBeautyIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyIcon == null) {
        break missingId;
      }

      id = ViewIds.item_beauty_name;
      TextView itemBeautyName = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautyName == null) {
        break missingId;
      }

      id = ViewIds.item_beauty_select;
      ImageView itemBeautySelect = ViewBindings.findChildViewById(rootView, id);
      if (itemBeautySelect == null) {
        break missingId;
      }

      id = ViewIds.item_rv_beauty;
      RecyclerView itemRvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (itemRvBeauty == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a root of the wrong type
      // throws ClassCastException here, not the missing-view error.
      return new ItemBeautyBinding((ConstraintLayout) rootView, beautyPoint, itemBeautyIcon,
          itemBeautyName, itemBeautySelect, itemRvBeauty);
    }
    // id still holds the lookup that failed. Example: beauty_point is found and item_beauty_icon
    // is not, so the message carries item_beauty_icon's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
