/*
 * Binds the script list layout: a FrameLayout root containing a create-script LinearLayout, a
 * SmartRefreshLayout and a RecyclerView. The inflate overloads inflate the tree and pass the root
 * to bind, which resolves the three children in ID order and either returns a complete binding or
 * throws naming the first one missing.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyScriptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCreateScript;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMyScriptFragment;

  private FragmentMyScriptBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCreateScript, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMyScriptFragment) {
    this.rootView = rootView;
    this.llCreateScript = llCreateScript;
    this.refreshLayout = refreshLayout;
    this.rvMyScriptFragment = rvMyScriptFragment;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the following addView does the attaching, and it
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutRes.fragment_my_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyScriptBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Because id is reassigned just before each lookup, a break leaves it on the failing ID; with
    // the refresh layout absent, id ends at refresh_layout and the RecyclerView is never searched
    // for.
    missingId: {
      id = ViewIds.ll_create_script;
      LinearLayout llCreateScript = ViewBindings.findChildViewById(rootView, id);
      if (llCreateScript == null) {
        break missingId;
      }

      id = ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_my_script_fragment;
      RecyclerView rvMyScriptFragment = ViewBindings.findChildViewById(rootView, id);
      if (rvMyScriptFragment == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root class throws
      // ClassCastException.
      return new FragmentMyScriptBinding((FrameLayout) rootView, llCreateScript, refreshLayout,
          rvMyScriptFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
