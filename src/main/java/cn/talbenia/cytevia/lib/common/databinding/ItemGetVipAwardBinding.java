/*
 * Binds the item_get_vip_award layout, whose FrameLayout root holds an ImageView, a LinearLayout
 * and two TextViews. Both inflate overloads feed the new root into bind, which finds the four
 * children by id and throws naming the first absent one. This binding exposes no rootLayout field,
 * so the root is reachable only through getRoot.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ItemGetVipAwardBinding implements ViewBinding {
  /**
   * The only reference to the root, set from the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView awardName;

  @NonNull
  public final TextView awardStatus;

  @NonNull
  public final ImageView awardIcon;

  @NonNull
  public final LinearLayout vipContainer;

  private ItemGetVipAwardBinding(@NonNull FrameLayout rootView, @NonNull TextView awardName,
      @NonNull TextView awardStatus, @NonNull ImageView awardIcon,
      @NonNull LinearLayout vipContainer) {
    this.rootView = rootView;
    this.awardName = awardName;
    this.awardStatus = awardStatus;
    this.awardIcon = awardIcon;
    this.vipContainer = vipContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGetVipAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGetVipAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate plus an optional addView; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.item_get_vip_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGetVipAwardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each break skips the return and reaches the throw, with id holding the failed lookup.
    missingId: {
      // Lookup order is iv_award_icon, ll_vip_container, tv_award_name, tv_award_status, which
      // decides which id is named when more than one is absent.
      id = IdRes.iv_award_icon;
      ImageView awardIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }

      id = IdRes.ll_vip_container;
      LinearLayout vipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipContainer == null) {
        break missingId;
      }

      id = IdRes.tv_award_name;
      TextView awardName = ViewBindings.findChildViewById(rootView, id);
      if (awardName == null) {
        break missingId;
      }

      id = IdRes.tv_award_status;
      TextView awardStatus = ViewBindings.findChildViewById(rootView, id);
      if (awardStatus == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // non-FrameLayout root would throw ClassCastException.
      return new ItemGetVipAwardBinding((FrameLayout) rootView, awardName, awardStatus, awardIcon,
          vipContainer);
    }
    // Example: if only tv_award_status is missing, id equals IdRes.tv_award_status, and its
    // resource name, such as <package>:id/tv_award_status, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
