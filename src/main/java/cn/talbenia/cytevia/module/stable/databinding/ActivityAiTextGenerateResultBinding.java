/*
 * Gives typed access to the views of one inflated layout whose root is a RelativeLayout. Callers
 * either inflate through inflate, which always ends in bind, or pass an already inflated root
 * straight to bind. bind looks up eight required descendants one at a time and stops at the first
 * one that is absent, throwing a NullPointerException that names it. A returned instance therefore
 * has every field set, and it holds no state beyond these final view references.
 */
package cn.talbenia.cytevia.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import app.resource2.LayoutIds;
import app.resource2.ViewIds;

public final class ActivityAiTextGenerateResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final RecyclerView aiDataList;

  @NonNull
  public final TextView pointBalanceText;

  @NonNull
  public final TextView agreeDescText;

  @NonNull
  public final TextView startDrawText;

  @NonNull
  public final LinearLayout holderParentLayout;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Parameter order differs from field order, and several parameters share a type (two
   * LinearLayouts, three TextViews). Swapping two of them in a call still compiles and silently
   * wires the wrong views.
   */
  private ActivityAiTextGenerateResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull LinearLayout backLayout,
      @NonNull LinearLayout holderParentLayout, @NonNull LoadingView loadingView,
      @NonNull RecyclerView aiDataList, @NonNull TextView pointBalanceText,
      @NonNull TextView agreeDescText, @NonNull TextView startDrawText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backLayout = backLayout;
    this.aiDataList = aiDataList;
    this.pointBalanceText = pointBalanceText;
    this.agreeDescText = agreeDescText;
    this.startDrawText = startDrawText;
    this.holderParentLayout = holderParentLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTextGenerateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTextGenerateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a given parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.activity_ai_text_generate_result, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTextGenerateResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_back;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException instead of yielding null.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_back;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_holder_parent;
      LinearLayout holderParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderParentLayout == null) {
        break missingId;
      }

      id = ViewIds.loadingview;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_ai_data;
      RecyclerView aiDataList = ViewBindings.findChildViewById(rootView, id);
      if (aiDataList == null) {
        break missingId;
      }

      id = ViewIds.tv_ai_result_point_balance;
      TextView pointBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (pointBalanceText == null) {
        break missingId;
      }

      id = ViewIds.tv_des_agree_on;
      TextView agreeDescText = ViewBindings.findChildViewById(rootView, id);
      if (agreeDescText == null) {
        break missingId;
      }

      id = ViewIds.tv_start_ai_draw;
      TextView startDrawText = ViewBindings.findChildViewById(rootView, id);
      if (startDrawText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityAiTextGenerateResultBinding((RelativeLayout) rootView, backIcon, backLayout,
          holderParentLayout, loadingView, aiDataList, pointBalanceText, agreeDescText,
          startDrawText);
    }
    // getResourceName returns the "package:type/entry" form; if rv_ai_data is absent, for example,
    // the message ends in ":id/rv_ai_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
