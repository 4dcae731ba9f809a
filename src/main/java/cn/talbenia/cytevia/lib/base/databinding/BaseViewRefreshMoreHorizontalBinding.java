/*
 * Binds the horizontal load-more footer: a RelativeLayout root with a loading RelativeLayout, a
 * CyteviaLogoView and a TextView as required children. bind verifies them in the order loading_rl,
 * progressBar, refresh_text and stops at the first absent one. The root itself is exposed twice,
 * through getRoot and the container field.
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

public final class BaseViewRefreshMoreHorizontalBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout loadingLayout;

  /**
   * Holds the root, not a child; no lookup backs it.
   */
  public final RelativeLayout container;

  public final CyteviaLogoView progressBar;

  public final TextView refreshText;

  private BaseViewRefreshMoreHorizontalBinding(RelativeLayout rootView, RelativeLayout loadingLayout,
      RelativeLayout container, CyteviaLogoView progressBar, TextView refreshText) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.container = container;
    this.progressBar = progressBar;
    this.refreshText = refreshText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BaseViewRefreshMoreHorizontalBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_view_refresh_more_horizontal,viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    // addView has already run when attachToParent is true, so a bind failure leaves the root
    // attached to viewGroup.
    return BaseViewRefreshMoreHorizontalBinding.bind(root);
  }

  @NonNull
  public static BaseViewRefreshMoreHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.loading_rl;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Placed after the first lookup, so a missing loading_rl is reported before a root of the
      // wrong type would be caught by this cast.
      RelativeLayout container = (RelativeLayout) rootView;

      id = IdRes.progressBar;
      CyteviaLogoView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdRes.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      // All three lookups succeeded here; loadingLayout is a child under id loading_rl, while
      // container is the root.
      return new BaseViewRefreshMoreHorizontalBinding((RelativeLayout) rootView, loadingLayout,
          container, progressBar, refreshText);
    }
    // Converts the failing id to its resource name; the NullPointerException carries that name, so
    // a layout lacking a child fails at bind time rather than later on field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewRefreshMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }


}
