/*
 * Binds a price filter item with a LinearLayout root and a single TextView found by
 * tv_sample_filter_item. inflate creates the view tree from search_item_price_filter_new and hands
 * it to bind, which returns a binding only if that TextView exists under the root.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class SearchItemPriceFilterNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSampleFilterItem;

  private SearchItemPriceFilterNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSampleFilterItem) {
    this.rootView = rootView;
    this.tvSampleFilterItem = tvSampleFilterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemPriceFilterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemPriceFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root; it is attached by
    // parent.addView below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(LayoutRes.search_item_price_filter_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemPriceFilterNewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // With a single lookup, the only id the exception can name is tv_sample_filter_item.
    missingId: {
      id = ResourceIds.tv_sample_filter_item;
      TextView tvSampleFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleFilterItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException even though the
      // lookup succeeded.
      return new SearchItemPriceFilterNewBinding((LinearLayout) rootView, tvSampleFilterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
