/*
 * Binds the views of the AI copywriting activity layout to typed fields. inflate builds the layout
 * and hands it to bind. bind looks up nine required children and passes them, with the
 * LinearLayout root, to the private constructor. A missing child ends bind with a
 * NullPointerException naming its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.CustomViewPager;
import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import app.resource2.LayoutIds;
import stableres.ViewIds;

public final class ActivityAiCopywritingBinding implements ViewBinding {
  /**
   * The inflated root; the cast in bind fixes its type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llHolderParent;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView rvAiCategory;

  @NonNull
  public final TextView tvMyAiText;

  @NonNull
  public final CustomViewPager vpAi;

  @NonNull
  public final TextView whistleBlowing;

  private ActivityAiCopywritingBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBarHolder, @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llHolderParent, @NonNull LoadingView loading,
      @NonNull RecyclerView rvAiCategory, @NonNull TextView tvMyAiText,
      @NonNull CustomViewPager vpAi, @NonNull TextView whistleBlowing) {
    this.rootView = rootView;
    this.statusBarHolder = statusBarHolder;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llHolderParent = llHolderParent;
    this.loading = loading;
    this.rvAiCategory = rvAiCategory;
    this.tvMyAiText = tvMyAiText;
    this.vpAi = vpAi;
    this.whistleBlowing = whistleBlowing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCopywritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCopywritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params, then adds the root itself.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_ai_copywriting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCopywritingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed. When
    // several views are missing, the earliest in this order is reported. A full match returns from
    // inside the block, so the lines after it run only on failure.
    missingId: {
      id = ViewIds.holder_status_bar;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ViewIds.ll_holder_parent;
      LinearLayout llHolderParent = ViewBindings.findChildViewById(rootView, id);
      if (llHolderParent == null) {
        break missingId;
      }

      id = ViewIds.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.rv_ai_category;
      RecyclerView rvAiCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvAiCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_my_ai_text;
      TextView tvMyAiText = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAiText == null) {
        break missingId;
      }

      id = ViewIds.vp_ai;
      CustomViewPager vpAi = ViewBindings.findChildViewById(rootView, id);
      if (vpAi == null) {
        break missingId;
      }

      id = ViewIds.whistle_blowing;
      TextView whistleBlowing = ViewBindings.findChildViewById(rootView, id);
      if (whistleBlowing == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAiCopywritingBinding((LinearLayout) rootView, statusBarHolder, ivBack,
          llBack, llHolderParent, loading, rvAiCategory, tvMyAiText, vpAi, whistleBlowing);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
