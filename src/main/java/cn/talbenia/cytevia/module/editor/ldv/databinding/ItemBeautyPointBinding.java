/*
 * Binds the item_beauty_point layout, whose RelativeLayout root must hold one child with id
 * view_beauty_point, exposed as a plain View. inflate builds the layout and hands it to bind,
 * which checks for that child before constructing the binding.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ItemBeautyPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any view class under view_beauty_point is accepted.
   */
  @NonNull
  public final View viewBeautyPoint;

  private ItemBeautyPointBinding(@NonNull RelativeLayout rootView,
      @NonNull View viewBeautyPoint) {
    this.rootView = rootView;
    this.viewBeautyPoint = viewBeautyPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. Attaching is a separate step and
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemBeautyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_beauty_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyPointBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // With a single lookup, a failure always reports view_beauty_point.
      id = ViewIds.view_beauty_point;
      View viewBeautyPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewBeautyPoint == null) {
        break missingId;
      }

      // The cast comes after the child check, so a non-RelativeLayout root throws
      // ClassCastException instead of the missing-view message.
      return new ItemBeautyPointBinding((RelativeLayout) rootView, viewBeautyPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
