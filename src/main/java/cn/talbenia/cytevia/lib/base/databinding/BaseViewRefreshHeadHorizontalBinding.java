/*
 * Binds the horizontal refresh-header layout: a RelativeLayout root holding a CyteviaLogoView, a
 * nested RelativeLayout and a TextView. bind first aliases the root as layout, then finds the
 * three children in order, throwing with the first missing id's resource name. The inflate methods
 * only inflate and pass the root on.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.CyteviaLogoView;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseViewRefreshHeadHorizontalBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, not a child looked up by id.
   */
  public final RelativeLayout layout;

  public final CyteviaLogoView progressBar;

  public final RelativeLayout refreshLayout;

  public final TextView refreshText;

  private BaseViewRefreshHeadHorizontalBinding(RelativeLayout rootView, RelativeLayout layout,
      CyteviaLogoView progressBar, RelativeLayout refreshLayout, TextView refreshText) {
    this.rootView = rootView;
    this.layout = layout;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.refreshText = refreshText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BaseViewRefreshHeadHorizontalBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true the addView below
    // needs a non-null viewGroup.
    View root = inflater.inflate(LayoutIds.base_view_refresh_head_horizontal,viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return BaseViewRefreshHeadHorizontalBinding.bind(root);
  }

  @NonNull
  public static BaseViewRefreshHeadHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a root that is not a RelativeLayout throws
      // ClassCastException instead of reaching the missing-view path.
      RelativeLayout layout = (RelativeLayout) rootView;

      // The result is cast to CyteviaLogoView, so a view of another type under this id fails with
      // ClassCastException, not the missing-view message.
      id = IdRes.progressBar;
      CyteviaLogoView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches within the root's children, so this id may sit
      // below the top level.
      id = IdRes.refresh_rl;
      RelativeLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = IdRes.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      return new BaseViewRefreshHeadHorizontalBinding((RelativeLayout) rootView, layout, progressBar,
          refreshLayout, refreshText);
    }
    // id here is whichever of progressBar, refresh_rl or refresh_text was checked last; e.g.
    // refresh_rl when progressBar was found but refresh_rl was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewRefreshHeadHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }


}
