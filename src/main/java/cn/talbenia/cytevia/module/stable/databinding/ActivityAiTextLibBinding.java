/*
 * Gives typed access to seven required descendants of an inflated layout with a RelativeLayout
 * root. inflate always inflates without attaching and then hands the root to bind. bind resolves
 * each id in a fixed order and stops at the first one that is absent. It reports that view by
 * resource name in a NullPointerException, so a returned instance never holds a null field.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityAiTextLibBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final RecyclerView aiDataList;

  /**
   * Typed as plain View, so any view class under holder_status_bar is accepted without a cast
   * failure.
   */
  @NonNull
  public final View holderStatusBar;

  @NonNull
  public final LinearLayout holderParentLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The constructor takes holderStatusBar second even though it is declared later among the
   * fields. The two LinearLayout parameters are adjacent, so swapping them compiles unnoticed.
   */
  private ActivityAiTextLibBinding(@NonNull RelativeLayout rootView,
      @NonNull View holderStatusBar, @NonNull ImageView backIcon,
      @NonNull LinearLayout backLayout, @NonNull LinearLayout holderParentLayout,
      @NonNull LoadingView loadingView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView aiDataList) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backLayout = backLayout;
    this.aiDataList = aiDataList;
    this.holderStatusBar = holderStatusBar;
    this.holderParentLayout = holderParentLayout;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTextLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTextLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens separately below and requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.activity_ai_text_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTextLibBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still set to the missing view's id,
    // skipping the constructor call.
    missingId: {
      id = ViewIds.holder_status_bar;
      View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (holderStatusBar == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_back;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_holder_parent;
      LinearLayout holderParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderParentLayout == null) {
        break missingId;
      }

      id = ViewIds.loadingview;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The id is refrehlayout, spelled as it stands; a layout declaring it under any other
      // spelling makes bind throw here.
      id = ViewIds.refrehlayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_ai_data;
      RecyclerView aiDataList = ViewBindings.findChildViewById(rootView, id);
      if (aiDataList == null) {
        break missingId;
      }

      // A non-RelativeLayout root throws ClassCastException here, after every lookup has already
      // succeeded.
      return new ActivityAiTextLibBinding((RelativeLayout) rootView, holderStatusBar, backIcon,
          backLayout, holderParentLayout, loadingView, refreshLayout, aiDataList);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName turns it
    // into a readable "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
