/*
 * Gives typed access to three required descendants of an inflated layout with a RelativeLayout
 * root: a LoadingView, a SmartRefreshLayout and a RecyclerView. inflate always inflates without
 * attaching and then defers to bind. bind resolves the ids loading, refrehlayout and
 * rv_ai_cat_content in that order. It throws a NullPointerException naming the first one absent,
 * so a returned instance holds only non-null references.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resource2.LayoutIds;
import app.resource2.ViewIds;

public final class FragementAiCopywritingCatContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView catContentList;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragementAiCopywritingCatContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView catContentList, @NonNull LoadingView loadingView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.catContentList = catContentList;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementAiCopywritingCatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementAiCopywritingCatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.fragement_ai_copywriting_cat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementAiCopywritingCatContentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves the failure path the exact id to name.
    missingId: {
      id = ViewIds.loading;
      // The assignment casts to LoadingView, so a different view class under the loading id throws
      // ClassCastException instead of a missing-view error.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.refrehlayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_ai_cat_content;
      RecyclerView catContentList = ViewBindings.findChildViewById(rootView, id);
      if (catContentList == null) {
        break missingId;
      }

      // The constructor takes catContentList before loadingView, unlike the lookup order; the root
      // must be a RelativeLayout or this cast throws.
      return new FragementAiCopywritingCatContentBinding((RelativeLayout) rootView, catContentList,
          loadingView, refreshLayout);
    }
    // Only reached through a break, so id is always one of the three ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
