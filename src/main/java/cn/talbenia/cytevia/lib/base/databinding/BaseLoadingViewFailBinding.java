/*
 * Holds references to the views of an inflated load-failure layout: a LinearLayout root with a
 * failure image and a failure message under it. The inflate overloads create the tree and delegate
 * to bind. bind either returns a fully populated holder or throws with the resource name of the
 * first missing child. Callers use ivLoadFail and tvLoadFail directly and getRoot to place the
 * whole block.
 */
package cn.talbenia.cytevia.lib.base.databinding;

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

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseLoadingViewFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoadFail;

  @NonNull
  public final TextView tvLoadFail;

  private BaseLoadingViewFailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoadFail,
      @NonNull TextView tvLoadFail) {
    this.rootView = rootView;
    this.ivLoadFail = ivLoadFail;
    this.tvLoadFail = tvLoadFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadingViewFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so whoever later adds it to
    // one decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingViewFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_loading_view_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingViewFailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = IdRes.iv_load_fail;
      ImageView ivLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadFail == null) {
        break missingId;
      }

      id = IdRes.tv_load_fail;
      TextView tvLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFail == null) {
        break missingId;
      }

      return new BaseLoadingViewFailBinding((LinearLayout) rootView, ivLoadFail, tvLoadFail);
    }
    // This point is reached only through a break, so id holds the child that was not found. For
    // example, with ivLoadFail present and tvLoadFail absent, id was last set to tv_load_fail and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
