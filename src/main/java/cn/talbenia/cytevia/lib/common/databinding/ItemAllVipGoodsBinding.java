/*
 * Wraps the inflated VIP goods item layout in an object holding typed references to its root frame
 * and seven child views, so callers can fill the item without repeated id lookups. inflate
 * delegates to inflateAndAttach, which inflates the layout, optionally adds it to a parent and
 * hands the view to bind. bind resolves each child by id and only then builds the instance, so any
 * object that is returned has every field non-null. A layout missing a looked-up id fails with a
 * NullPointerException naming that id.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ItemAllVipGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout outerFrame;

  @NonNull
  public final RelativeLayout outerVipContainer;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppPrice;

  @NonNull
  public final TextView tvAppPriceUnit;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPricePerMonth;

  @NonNull
  public final TextView tvPromotion;

  private ItemAllVipGoodsBinding(@NonNull FrameLayout root, @NonNull FrameLayout outerFrame,
                                 @NonNull RelativeLayout outerVipContainer, @NonNull TextView tvAppName,
                                 @NonNull TextView tvAppPrice, @NonNull TextView tvAppPriceUnit,
                                 @NonNull TextView tvOriginPrice, @NonNull TextView tvPricePerMonth,
                                 @NonNull TextView tvPromotion) {
    this.root = root;
    this.outerFrame = outerFrame;
    this.outerVipContainer = outerVipContainer;
    this.tvAppName = tvAppName;
    this.tvAppPrice = tvAppPrice;
    this.tvAppPriceUnit = tvAppPriceUnit;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPricePerMonth = tvPricePerMonth;
    this.tvPromotion = tvPromotion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAllVipGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root's layout params are not generated for any container.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemAllVipGoodsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent is given only so layout params are generated from it. Attaching is done by hand
    // below, so attachToRoot true needs a non-null root or addView fails.
    View view = inflater.inflate(LayoutRes.item_all_vip_goods, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    ItemAllVipGoodsBinding result = bind(view);
    return result;
  }

  @NonNull
  public static ItemAllVipGoodsBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException instead of the missing-id error.
    FrameLayout _root = (FrameLayout) view;
    int _id=0;
    // Each lookup writes its id into _id before the null test. When a test fails, _id holds the
    // first missing id, e.g. with tv_app_price absent, _id equals ResourceIds.tv_app_price and no
    // later views are searched.
    RelativeLayout outerVipContainer = ViewBindings.findChildViewById(view, _id=ResourceIds.rl_outer_vip_container);
    if (outerVipContainer != null) {
      TextView tvAppName = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_app_name);
      if (tvAppName != null) {
        TextView tvAppPrice = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_app_price);
        if (tvAppPrice != null) {
          TextView tvAppPriceUnit = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_app_price_unit);
          if (tvAppPriceUnit != null) {
            TextView tvOriginPrice = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_origin_price);
            if (tvOriginPrice != null) {
              TextView tvPricePerMonth = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_price_per_month);
              if (tvPricePerMonth != null) {
                TextView tvPromotion = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_promotion);
                if (tvPromotion != null) {
                  return new ItemAllVipGoodsBinding((FrameLayout) view, _root, outerVipContainer,
                      tvAppName, tvAppPrice, tvAppPriceUnit, tvOriginPrice, tvPricePerMonth,
                      tvPromotion);
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a failed lookup. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
