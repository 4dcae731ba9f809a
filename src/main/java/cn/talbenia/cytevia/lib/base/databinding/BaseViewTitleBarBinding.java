/*
 * Binds the title bar layout: a RelativeLayout root with back and right ImageViews and right and
 * title TextViews. bind looks up ib_back, ib_right, tv_right and tv_title in that order and
 * aliases the root as layout between the second and third lookups. It throws naming the first id
 * not found, and both inflate methods feed their inflated root into bind.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseViewTitleBarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ibBack;

  public final ImageView ibRight;

  /**
   * Refers to the root view itself rather than a looked-up child.
   */
  public final RelativeLayout layout;

  public final TextView tvRight;

  public final TextView tvTitle;

  private BaseViewTitleBarBinding(RelativeLayout rootView, ImageView ibBack, ImageView ibRight,
      RelativeLayout layout, TextView tvRight, TextView tvTitle) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ibRight = ibRight;
    this.layout = layout;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BaseViewTitleBarBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToParent) {
    // Passing viewGroup while not attaching lets the inflater size the root for that parent; the
    // addView below does the attaching when asked, and needs viewGroup non-null.
    View root = inflater.inflate(LayoutIds.base_view_title_bar,viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return BaseViewTitleBarBinding.bind(root);
  }

  @NonNull
  public static BaseViewTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.ib_back;
      ImageView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = IdRes.ib_right;
      ImageView ibRight = ViewBindings.findChildViewById(rootView, id);
      if (ibRight == null) {
        break missingId;
      }

      // The cast sits between lookups, so if ib_back or ib_right is missing, the missing-view
      // error comes first; otherwise a root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = IdRes.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseViewTitleBarBinding((RelativeLayout) rootView, ibBack, ibRight, layout, tvRight,
          tvTitle);
    }
    // E.g. if only tv_title is absent, the first three lookups pass and the message names
    // tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }


}
