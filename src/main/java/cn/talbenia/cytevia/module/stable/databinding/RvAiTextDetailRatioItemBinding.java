/*
 * Binds the rv_ai_text_detail_ratio_item layout: a RelativeLayout root holding an inner
 * RelativeLayout and a TextView. inflate creates the tree and delegates to bind. bind finds both
 * children by id in order and either returns a populated binding or throws naming the missing one.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource2.LayoutIds;
import app.resource2.ViewIds;

public final class RvAiTextDetailRatioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  public final RelativeLayout rvItemParent;

  public final TextView tvDynamicName;

  private RvAiTextDetailRatioItemBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rvItemParent, @NonNull TextView tvDynamicName) {
    this.root = root;
    this.rvItemParent = rvItemParent;
    this.tvDynamicName = tvDynamicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RvAiTextDetailRatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAiTextDetailRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent for layout params only. It is attached via addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.rv_ai_text_detail_ratio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAiTextDetailRatioItemBinding bind(@NonNull View rootView) {
    int id;
    // rv_item_parent is searched first. If it is absent, the break leaves id on it,
    // tv_dynamic_name is not searched, and the message names rv_item_parent.
    missingId: {
      id = ViewIds.rv_item_parent;
      RelativeLayout rvItemParent = ViewBindings.findChildViewById(rootView, id);
      if (rvItemParent == null) {
        break missingId;
      }

      id = ViewIds.tv_dynamic_name;
      TextView tvDynamicName = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicName == null) {
        break missingId;
      }

      // Both children are non-null here. The root cast throws ClassCastException unless the root
      // is a RelativeLayout.
      return new RvAiTextDetailRatioItemBinding((RelativeLayout) rootView, rvItemParent,
          tvDynamicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
