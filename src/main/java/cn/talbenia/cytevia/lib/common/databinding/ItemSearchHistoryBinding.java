/*
 * Binds the search history item layout, a LinearLayout root with a content text view and a delete
 * icon. inflateAndAttach inflates the layout, optionally attaches it, then calls bind, which looks
 * up both children and throws a NullPointerException naming the first one that is absent.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView ivDelete;

  private ItemSearchHistoryBinding(@NonNull LinearLayout root,
                                   @NonNull TextView contentTextView, @NonNull ImageView ivDelete) {
    this.root = root;
    this.contentTextView = contentTextView;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout params only; attachToRoot true with a null root would fail at
    // addView.
    View view = inflater.inflate(LayoutRes.item_search_history, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    ItemSearchHistoryBinding result = bind(view);
    return result;
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View view) {
    int _id=0;
    // contentTextView is searched first, so if both views are missing, the error names
    // contentTextView and iv_delete is never searched.
    TextView contentTextView = ViewBindings.findChildViewById(view, _id=ResourceIds.contentTextView);
    if (contentTextView != null) {
      ImageView ivDelete = ViewBindings.findChildViewById(view, _id=ResourceIds.iv_delete);
      if (ivDelete != null) {
        // The root is cast to LinearLayout only once both children exist.
        return new ItemSearchHistoryBinding((LinearLayout) view, contentTextView, ivDelete);
      }
    }
    // The name comes from _id, which holds whichever lookup last returned null.
    String missingId = view.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
