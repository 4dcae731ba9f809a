/*
 * Binds a tab layout with a RelativeLayout root and two TextViews, showIcon and tabTitle, found by
 * the ids tv_show_icon and tv_tab_title. inflate creates the views and defers to bind, which
 * performs the lookups and throws rather than returning a partial binding.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class LayoutTabAddIconRightTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView showIcon;

  @NonNull
  public final TextView tabTitle;

  private LayoutTabAddIconRightTopBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView showIcon, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.showIcon = showIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabAddIconRightTopBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent with attachToParent false, so parent.addView is not
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabAddIconRightTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.layout_tab_add_icon_right_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabAddIconRightTopBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run tv_show_icon then tv_tab_title; id keeps the last attempted id, so the failure
    // message names the first one missing.
    missingId: {
      id = ResourceIds.tv_show_icon;
      TextView showIcon = ViewBindings.findChildViewById(rootView, id);
      if (showIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new LayoutTabAddIconRightTopBinding((RelativeLayout) rootView, showIcon, tabTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
