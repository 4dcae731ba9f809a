/*
 * Holds typed references into one hot-word list item, a LinearLayout root with four text views.
 * Callers inflate or bind a view, then read the public fields to fill it. bind checks the four
 * text views by ID and fails fast with the name of the first one missing. contentLayout is not
 * looked up: it is the root itself, so contentLayout and getRoot return the same object.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.LayoutRes;

public final class ItemHotWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvHotWorkHot;

  @NonNull
  public final TextView tvHotWorkNew;

  @NonNull
  public final TextView tvHotWorkNum;

  @NonNull
  public final TextView tvHotWorkTitle;

  private ItemHotWordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvHotWorkHot,
      @NonNull TextView tvHotWorkNew, @NonNull TextView tvHotWorkNum,
      @NonNull TextView tvHotWorkTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvHotWorkHot = tvHotWorkHot;
    this.tvHotWorkNew = tvHotWorkNew;
    this.tvHotWorkNum = tvHotWorkNum;
    this.tvHotWorkTitle = tvHotWorkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, in which case the root gets no layout parameters from a parent.
    View root = inflater.inflate(LayoutRes.item_hot_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotWordBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless, detached inflation; the caller must add the root to a container itself.
        return inflate(inflater, null, false);
      }

  @NonNull
  public static ItemHotWordBinding bind(@NonNull View rootView) {
    int id;
    // The root cast sits inside the block before any lookup, so a root that is not a LinearLayout
    // throws ClassCastException rather than the missing-view exception.
    missingId: {
      // The root layout is also exposed as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // From here on, id tracks the current lookup. For example, when tv_hot_work_hot and
      // tv_hot_work_new resolve but tv_hot_work_num is absent, the break leaves id at
      // tv_hot_work_num, and that name goes into the exception.
      id = ViewIds.tv_hot_work_hot;
      TextView tvHotWorkHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHotWorkHot == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_work_new;
      TextView tvHotWorkNew = ViewBindings.findChildViewById(rootView, id);
      if (tvHotWorkNew == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_work_num;
      TextView tvHotWorkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotWorkNum == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_work_title;
      TextView tvHotWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotWorkTitle == null) {
        break missingId;
      }

      // rootView is passed both as the root and as contentLayout, so changes made through either
      // field act on the same view.
      return new ItemHotWordBinding((LinearLayout) rootView, contentLayout, tvHotWorkHot,
          tvHotWorkNew, tvHotWorkNum, tvHotWorkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
