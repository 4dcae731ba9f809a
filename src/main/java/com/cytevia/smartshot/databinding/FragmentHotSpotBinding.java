/*
 * Binds the hot-spot layout: a FrameLayout root holding a LoadingView and a RecyclerView. The
 * inflate overloads create the view tree and pass it to bind, which looks up both children by ID
 * and throws if either is absent, so a returned binding always has every field set.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;

public final class FragmentHotSpotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView hotSpotLoadingView;

  @NonNull
  public final RecyclerView rvHotSpot;

  private FragmentHotSpotBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView hotSpotLoadingView, @NonNull RecyclerView rvHotSpot) {
    this.rootView = rootView;
    this.hotSpotLoadingView = hotSpotLoadingView;
    this.rvHotSpot = rvHotSpot;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotSpotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added by hand afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.fragment_hot_spot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotSpotBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // id always holds the ID currently being looked up, so after a break it names the missing
    // child; if the loading view exists but rv_hot_spot does not, the second check breaks with id
    // set to the RecyclerView's ID.
    missingId: {
      id = ViewIds.hot_spot_loading_view;
      LoadingView hotSpotLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (hotSpotLoadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_hot_spot;
      RecyclerView rvHotSpot = ViewBindings.findChildViewById(rootView, id);
      if (rvHotSpot == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new FragmentHotSpotBinding((FrameLayout) rootView, hotSpotLoadingView, rvHotSpot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
