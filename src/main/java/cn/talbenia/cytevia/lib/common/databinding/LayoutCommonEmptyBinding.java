/*
 * Binds the common empty-state layout, a LinearLayout root with an image and a CenterTextView.
 * inflate and inflateAndAttach produce the view and pass it to bind, which looks up the two
 * children and exposes the root a second time as container. A missing child raises a
 * NullPointerException naming its id.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.CenterTextView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class LayoutCommonEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Refers to the root LinearLayout itself, the same object getRoot returns, because bind passes
   * the one cast view for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CenterTextView tvEmptyFilterTip;

  private LayoutCommonEmptyBinding(@NonNull LinearLayout root, @NonNull ImageView ivEmpty,
                                   @NonNull LinearLayout container,
                                   @NonNull CenterTextView tvEmptyFilterTip) {
    this.root = root;
    this.ivEmpty = ivEmpty;
    this.container = container;
    this.tvEmptyFilterTip = tvEmptyFilterTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonEmptyBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root is used for layout params only. The addView below needs it non-null whenever
    // attachToRoot is true.
    View view = inflater.inflate(LayoutRes.layout_common_empty, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    LayoutCommonEmptyBinding result = bind(view);
    return result;
  }

  @NonNull
  public static LayoutCommonEmptyBinding bind(@NonNull View view) {
    int _id=0;
    // iv_empty is found before the root is cast, so with iv_empty missing, the method reports that
    // id without checking the root's type.
    ImageView ivEmpty = ViewBindings.findChildViewById(view, _id=ResourceIds.iv_empty);
    if (ivEmpty != null) {
      // This cast runs only after iv_empty is found. A root that is not a LinearLayout fails here
      // with ClassCastException before tv_empty_filter_tip is searched.
      LinearLayout _root = (LinearLayout) view;
      CenterTextView tvEmptyFilterTip = ViewBindings.findChildViewById(view, _id=ResourceIds.tv_empty_filter_tip);
      if (tvEmptyFilterTip != null) {
        // _root and the cast view are the same object, passed as both root and container.
        return new LayoutCommonEmptyBinding((LinearLayout) view, ivEmpty, _root, tvEmptyFilterTip);
      }
    }
    // _id holds iv_empty or tv_empty_filter_tip, whichever lookup failed first.
    String missingId = view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
