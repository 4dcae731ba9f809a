/*
 * Binds the hot library screen's layout to typed references: a LinearLayout root with a
 * LoadingView, a back ImageView, a SlidingTabLayoutNew tab strip and a ViewPager. inflate and
 * inflateAndAttach both inflate the layout and pass it to bind. bind resolves the four children in
 * a fixed order and throws on the first one it cannot find. The resulting object only holds
 * references and does no further work.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;
import cn.talbenia.cytevia.lib.common.widget.SlidingTabLayoutNew;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;

public final class ActivityHotLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView ivHotPageBack;

  @NonNull
  public final SlidingTabLayoutNew stlHotLibrary;

  @NonNull
  public final ViewPager vpHotLibrary;

  private ActivityHotLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull ImageView ivHotPageBack,
      @NonNull SlidingTabLayoutNew stlHotLibrary, @NonNull ViewPager vpHotLibrary) {
    this.rootLayout = rootView;
    this.loadingView = loadingView;
    this.ivHotPageBack = ivHotPageBack;
    this.stlHotLibrary = stlHotLibrary;
    this.vpHotLibrary = vpHotLibrary;
  }

  @NonNull
  public static ActivityHotLibraryBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attach) {
    // The parent is passed only so the inflater can produce matching layout params. attachToRoot
    // stays false, so bind is handed the inflated root and not the parent.
    View view = inflater.inflate(LayoutRes.activity_hot_library, root, false);
    // addView is called on root, so attach true needs a non-null root.
    if(attach) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityHotLibraryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The loadingView field is filled from the view with id hot_library_loading_view. The field
      // name and the id differ, so search the layout by the id.
      id = ViewIds.hot_library_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // id is overwritten before every lookup. When a lookup returns null and breaks out, id
      // identifies exactly that view.
      id = ViewIds.iv_hot_page_back;
      ImageView ivHotPageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHotPageBack == null) {
        break missingId;
      }

      id = ViewIds.stl_hot_library;
      SlidingTabLayoutNew stlHotLibrary = ViewBindings.findChildViewById(rootView, id);
      if (stlHotLibrary == null) {
        break missingId;
      }

      id = ViewIds.vp_hot_library;
      ViewPager vpHotLibrary = ViewBindings.findChildViewById(rootView, id);
      if (vpHotLibrary == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityHotLibraryBinding((LinearLayout) rootView, loadingView, ivHotPageBack,
          stlHotLibrary, vpHotLibrary);
    }
    // The message carries the resource name, not the number. If loadingView and vpHotLibrary were
    // both absent, only hot_library_loading_view is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityHotLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout params are not derived from any container.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
