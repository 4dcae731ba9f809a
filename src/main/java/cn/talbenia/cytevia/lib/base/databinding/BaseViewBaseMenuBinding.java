/*
 * Holds references to the views of an inflated menu panel: a LinearLayout root with a title
 * container, cancel and confirm icons, and a frame that hosts menu content. The inflate overloads
 * inflate the base_view_base_menu layout and delegate to bind. bind resolves four children by id
 * in a fixed order and fails on the first one absent. Callers get direct access to each view
 * without repeated lookups.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseViewBaseMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMenuContainer;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final LinearLayout llTitleContainer;

  private BaseViewBaseMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMenuContainer, @NonNull ImageView ivCancel,
      @NonNull ImageView ivEnsure, @NonNull LinearLayout llTitleContainer) {
    this.rootView = rootView;
    this.flMenuContainer = flMenuContainer;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llTitleContainer = llTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewBaseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewBaseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_view_base_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewBaseMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step first stores the id it is about to look up in id. The shared error path below can
    // then report whichever lookup failed without tracking it separately.
    missingId: {
      id = IdRes.fl_menu_container;
      FrameLayout flMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMenuContainer == null) {
        break missingId;
      }

      id = IdRes.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = IdRes.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = IdRes.ll_title_container;
      // llTitleContainer is a LinearLayout found by id below the root, unlike the container fields
      // in the edit-text holders, which are the root itself. A missing title container therefore
      // does raise the error.
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      // Construction happens only after all four lookups succeed, so no holder with a null field
      // is ever created.
      return new BaseViewBaseMenuBinding((LinearLayout) rootView, flMenuContainer, ivCancel,
          ivEnsure, llTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
