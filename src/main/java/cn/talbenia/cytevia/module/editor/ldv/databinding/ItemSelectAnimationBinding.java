/*
 * Binds the item_select_animation layout, a LinearLayout root with six required children: a
 * CardView, a SimpleDraweeView, an ImageView, a nested LinearLayout, a TextView and a plain View.
 * inflate builds the layout and bind turns it into the binding. bind looks up the children in
 * field order and throws a NullPointerException naming the first id it cannot find. The ids
 * cv_container, iv_vip_free and view_selected are shared with ItemSelectFloralWordBinding, but
 * each bind searches only its own root.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ItemSelectAnimationBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so this layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvContainer;

  /**
   * Must be a SimpleDraweeView; another view class under iv_font_animation throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final SimpleDraweeView ivFontAnimation;

  @NonNull
  public final ImageView ivVipFree;

  /**
   * Found by id under the root, so it is a descendant LinearLayout, distinct from rootView even
   * though the types match.
   */
  @NonNull
  public final LinearLayout llAnimationEmpty;

  @NonNull
  public final TextView tvAnimName;

  /**
   * Any View class satisfies this field.
   */
  @NonNull
  public final View viewSelected;

  private ItemSelectAnimationBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvContainer, @NonNull SimpleDraweeView ivFontAnimation,
      @NonNull ImageView ivVipFree, @NonNull LinearLayout llAnimationEmpty,
      @NonNull TextView tvAnimName, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivFontAnimation = ivFontAnimation;
    this.ivVipFree = ivVipFree;
    this.llAnimationEmpty = llAnimationEmpty;
    this.tvAnimName = tvAnimName;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only during inflation. The root is added to it afterwards
   * when attachToParent is true, so the parent must then be non-null.
   */
  @NonNull
  public static ItemSelectAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_select_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAnimationBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_font_animation;
      SimpleDraweeView ivFontAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivFontAnimation == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_free;
      ImageView ivVipFree = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFree == null) {
        break missingId;
      }

      // Typed lookup: a view under ll_animation_empty that is not a LinearLayout fails here with
      // ClassCastException.
      id = ViewIds.ll_animation_empty;
      LinearLayout llAnimationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llAnimationEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_anim_name;
      TextView tvAnimName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimName == null) {
        break missingId;
      }

      id = ViewIds.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all six lookups succeed.
      return new ItemSelectAnimationBinding((LinearLayout) rootView, cvContainer, ivFontAnimation,
          ivVipFree, llAnimationEmpty, tvAnimName, viewSelected);
    }
    // Example: cv_container and iv_font_animation resolve but iv_vip_free does not, so the message
    // names iv_vip_free and the last three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
