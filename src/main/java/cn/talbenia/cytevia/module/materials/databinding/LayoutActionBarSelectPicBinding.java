/*
 * Binds the layout_action_bar_select_pic layout, a RelativeLayout root holding a CommonTabLayout
 * from the FlycoTabLayout library and two image views. inflate builds the tree and passes it to
 * bind, which resolves the tab layout, the explain icon and the back icon by ID in that order. The
 * root itself becomes containerLayout without a lookup. bind throws naming the first missing view,
 * so a returned binding always has every field set.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class LayoutActionBarSelectPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * A FlycoTabLayout widget; an element of another class at this ID fails the generic cast in bind
   * with a ClassCastException.
   */
  @NonNull
  public final CommonTabLayout ctTabLayout;

  @NonNull
  public final ImageView ivCopyrightExplain;

  /**
   * Same object as root, assigned from rootView rather than found by ID.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView templateBack;

  private LayoutActionBarSelectPicBinding(@NonNull RelativeLayout root,
      @NonNull CommonTabLayout ctTabLayout, @NonNull ImageView ivCopyrightExplain,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView templateBack) {
    this.root = root;
    this.ctTabLayout = ctTabLayout;
    this.ivCopyrightExplain = ivCopyrightExplain;
    this.containerLayout = containerLayout;
    this.templateBack = templateBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutActionBarSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(LayoutConstants.layout_action_bar_select_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarSelectPicBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming it, skipping construction.
    missingId: {
      id = ViewIds.ct_tab_layout;
      CommonTabLayout ctTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctTabLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_copyright_explain;
      ImageView ivCopyrightExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyrightExplain == null) {
        break missingId;
      }

      // Needs no null check and leaves id at iv_copyright_explain until template_back is looked
      // up.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = ViewIds.template_back;
      ImageView templateBack = ViewBindings.findChildViewById(rootView, id);
      if (templateBack == null) {
        break missingId;
      }

      return new LayoutActionBarSelectPicBinding((RelativeLayout) rootView, ctTabLayout,
          ivCopyrightExplain, containerLayout, templateBack);
    }
    // For example, a layout missing template_back gives a message ending in that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
