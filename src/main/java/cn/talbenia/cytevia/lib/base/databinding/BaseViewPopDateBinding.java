/*
 * Binds the date pop-up layout: a LinearLayout root whose nine required children (a LinearLayout,
 * two RadioButtons, a RelativeLayout, a RadioGroup and four TextViews) are each exposed as a
 * public final field. bind checks them one after another and builds the binding only if all nine
 * are found. inflate and inflateWithParent only inflate the layout and hand its root to bind.
 */
package cn.talbenia.cytevia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class BaseViewPopDateBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A child found under id ll, distinct from the root returned by getRoot.
   */
  public final LinearLayout layout;

  public final RadioButton rbEnd;

  public final RadioButton rbStar;

  public final RelativeLayout reBottom;

  public final RadioGroup rgPictureTab;

  public final TextView tvCancel;

  public final TextView tvEnd;

  public final TextView tvStar;

  public final TextView tvSure;

  private BaseViewPopDateBinding(LinearLayout rootView, LinearLayout layout, RadioButton rbEnd,
      RadioButton rbStar, RelativeLayout reBottom, RadioGroup rgPictureTab, TextView tvCancel,
      TextView tvEnd, TextView tvStar, TextView tvSure) {
    this.rootView = rootView;
    this.layout = layout;
    this.rbEnd = rbEnd;
    this.rbStar = rbStar;
    this.reBottom = reBottom;
    this.rgPictureTab = rgPictureTab;
    this.tvCancel = tvCancel;
    this.tvEnd = tvEnd;
    this.tvStar = tvStar;
    this.tvSure = tvSure;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BaseViewPopDateBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToParent) {
    // Inflating against viewGroup without attaching gives the root layout params matching that
    // parent; attachToParent then decides whether addView runs, which needs a non-null viewGroup.
    View root = inflater.inflate(LayoutIds.base_view_pop_date,viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    // addView has already run by this point, so a layout lacking a required child throws from bind
    // after the root was attached to viewGroup.
    return BaseViewPopDateBinding.bind(root);
  }

  @NonNull
  public static BaseViewPopDateBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break carries the failing id out of the labeled
    // block to the error path. The order below fixes which id is reported when several are absent;
    // e.g. with rb_end and tv_sure both missing, only rb_end is named.
    missingId: {
      id = IdRes.ll;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = IdRes.rb_end;
      RadioButton rbEnd = ViewBindings.findChildViewById(rootView, id);
      if (rbEnd == null) {
        break missingId;
      }

      id = IdRes.rb_star;
      RadioButton rbStar = ViewBindings.findChildViewById(rootView, id);
      if (rbStar == null) {
        break missingId;
      }

      id = IdRes.re_bottom;
      RelativeLayout reBottom = ViewBindings.findChildViewById(rootView, id);
      if (reBottom == null) {
        break missingId;
      }

      id = IdRes.rg_picture_tab;
      RadioGroup rgPictureTab = ViewBindings.findChildViewById(rootView, id);
      if (rgPictureTab == null) {
        break missingId;
      }

      id = IdRes.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = IdRes.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = IdRes.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = IdRes.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast requires the inflated root
      // to be a LinearLayout.
      return new BaseViewPopDateBinding((LinearLayout) rootView, layout, rbEnd, rbStar, reBottom,
          rgPictureTab, tvCancel, tvEnd, tvStar, tvSure);
    }
    // Reached only by break; the normal path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewPopDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflateWithParent(inflater, null, false);
  }


}
