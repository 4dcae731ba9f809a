/*
 * Gives typed access to an item layout with a LinearLayout root holding one ImageView and two
 * TextViews. inflate inflates without attaching, optionally adds the root to a parent, and always
 * ends in bind. bind looks up rcv_cover, tv_des and tv_title in that order and throws a
 * NullPointerException naming the first one absent. A returned instance therefore has all three
 * views set.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource2.LayoutIds;
import app.resource2.ViewIds;

public final class ItemAiTextCatContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * descText and titleText are both TextViews, so swapping them in a call compiles and silently
   * exchanges the two fields.
   */
  private ItemAiTextCatContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverImage, @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTextCatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextCatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done separately and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_ai_text_cat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextCatContentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, skipping construction and reaching the throw
    // below.
    missingId: {
      id = ViewIds.rcv_cover;
      // The generic result is cast to ImageView at this assignment, so a non-image view under
      // rcv_cover throws ClassCastException.
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.tv_des;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemAiTextCatContentBinding((LinearLayout) rootView, coverImage, descText,
          titleText);
    }
    // getResourceName turns the failed id into "package:id/name" text, e.g. ending in ":id/tv_des"
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
