/*
 * Gives typed access to an item layout whose LinearLayout root also serves as its content layout,
 * plus a RecyclerView and a title TextView. inflate inflates without attaching, optionally adds
 * the root to a parent, and then calls bind. bind takes the root directly for contentLayout and
 * looks up only the other two ids. It throws a NullPointerException naming the first one missing.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource2.LayoutIds;
import app.resource2.ViewIds;

public final class ItemAiTextDetailRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView ratioList;

  @NonNull
  public final TextView ratioTitleText;

  /**
   * rootView and contentLayout receive the same object from bind, so both fields refer to one
   * view.
   */
  private ItemAiTextDetailRatioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView ratioList,
      @NonNull TextView ratioTitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ratioList = ratioList;
    this.ratioTitleText = ratioTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTextDetailRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextDetailRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's root; attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutIds.item_ai_text_detail_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextDetailRatioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself doubles as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The root needs no lookup: findChildViewById searches only the root's children and their
      // descendants, so the root is cast instead. That cast runs before any lookup, so a
      // non-LinearLayout root throws ClassCastException before a missing view could be reported.
      id = ViewIds.rv_ai_ratio;
      RecyclerView ratioList = ViewBindings.findChildViewById(rootView, id);
      if (ratioList == null) {
        break missingId;
      }

      id = ViewIds.tv_ai_ratio_title;
      TextView ratioTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ratioTitleText == null) {
        break missingId;
      }

      return new ItemAiTextDetailRatioBinding((LinearLayout) rootView, contentLayout, ratioList,
          ratioTitleText);
    }
    // Only the two ids looked up above can reach here; getResourceName renders the failed one as
    // "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
