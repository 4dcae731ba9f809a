/*
 * Binds the views of the AI text category detail layout to typed fields. inflate builds the layout
 * and hands it to bind. bind looks up twenty required children in field order and passes them,
 * with the RelativeLayout root, to the private constructor. If any child is missing, bind throws a
 * NullPointerException naming the resource and returns no partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;

import app.resource2.LayoutIds;
import stableres.ViewIds;

public final class ActivityAiTextCategoryDetailBinding implements ViewBinding {
  /**
   * The inflated root, fixed to RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAiTextBuyVipHint;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llContentParent;

  @NonNull
  public final LinearLayout llCoverTitleParent;

  @NonNull
  public final LinearLayout llExampleParent;

  @NonNull
  public final LinearLayout llHolderParent;

  @NonNull
  public final LinearLayout llShowContentInputParent;

  @NonNull
  public final LinearLayout llStartAiDraw;

  @NonNull
  public final LinearLayout llTryThisHintParent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView rcvCover;

  @NonNull
  public final TextView tvAiTextBuyVipHint;

  @NonNull
  public final TextView tvAiTitleShow;

  @NonNull
  public final TextView tvAiWordPointBalance;

  @NonNull
  public final TextView tvDesAgreeOn;

  @NonNull
  public final TextView tvMyAiText;

  @NonNull
  public final TextView tvRecordKeeping;

  @NonNull
  public final TextView tvStartAiDraw;

  @NonNull
  public final TextView tvWhistleBlowing;

  private ActivityAiTextCategoryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAiTextBuyVipHint,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llContentParent,
      @NonNull LinearLayout llCoverTitleParent, @NonNull LinearLayout llExampleParent,
      @NonNull LinearLayout llHolderParent, @NonNull LinearLayout llShowContentInputParent,
      @NonNull LinearLayout llStartAiDraw, @NonNull LinearLayout llTryThisHintParent,
      @NonNull LoadingView loadingView, @NonNull ImageView rcvCover,
      @NonNull TextView tvAiTextBuyVipHint, @NonNull TextView tvAiTitleShow,
      @NonNull TextView tvAiWordPointBalance, @NonNull TextView tvDesAgreeOn,
      @NonNull TextView tvMyAiText, @NonNull TextView tvRecordKeeping,
      @NonNull TextView tvStartAiDraw, @NonNull TextView tvWhistleBlowing) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAiTextBuyVipHint = llAiTextBuyVipHint;
    this.llBack = llBack;
    this.llContentParent = llContentParent;
    this.llCoverTitleParent = llCoverTitleParent;
    this.llExampleParent = llExampleParent;
    this.llHolderParent = llHolderParent;
    this.llShowContentInputParent = llShowContentInputParent;
    this.llStartAiDraw = llStartAiDraw;
    this.llTryThisHintParent = llTryThisHintParent;
    this.loadingView = loadingView;
    this.rcvCover = rcvCover;
    this.tvAiTextBuyVipHint = tvAiTextBuyVipHint;
    this.tvAiTitleShow = tvAiTitleShow;
    this.tvAiWordPointBalance = tvAiWordPointBalance;
    this.tvDesAgreeOn = tvDesAgreeOn;
    this.tvMyAiText = tvMyAiText;
    this.tvRecordKeeping = tvRecordKeeping;
    this.tvStartAiDraw = tvStartAiDraw;
    this.tvWhistleBlowing = tvWhistleBlowing;
  }

  /**
   * Returns the RelativeLayout root, narrowing ViewBinding's View return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTextCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root gets no layout params from a parent and stays detached until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTextCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so a non-null parent only supplies layout params, then adds the root
    // explicitly. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_ai_text_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTextCategoryDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block leaves id set to the view that was not found. The lines
    // after the block run only then.
    missingId: {
      id = ViewIds.iv_back;
      // findChildViewById is generic, so the declared local type acts as the cast. A view of
      // another class under this id throws ClassCastException instead of breaking out.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_ai_text_buy_vip_hint;
      LinearLayout llAiTextBuyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (llAiTextBuyVipHint == null) {
        break missingId;
      }

      id = ViewIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ViewIds.ll_content_parent;
      LinearLayout llContentParent = ViewBindings.findChildViewById(rootView, id);
      if (llContentParent == null) {
        break missingId;
      }

      id = ViewIds.ll_cover_title_parent;
      LinearLayout llCoverTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (llCoverTitleParent == null) {
        break missingId;
      }

      id = ViewIds.ll_example_parent;
      LinearLayout llExampleParent = ViewBindings.findChildViewById(rootView, id);
      if (llExampleParent == null) {
        break missingId;
      }

      id = ViewIds.ll_holder_parent;
      LinearLayout llHolderParent = ViewBindings.findChildViewById(rootView, id);
      if (llHolderParent == null) {
        break missingId;
      }

      id = ViewIds.ll_show_content_input_parent;
      LinearLayout llShowContentInputParent = ViewBindings.findChildViewById(rootView, id);
      if (llShowContentInputParent == null) {
        break missingId;
      }

      id = ViewIds.ll_start_ai_draw;
      LinearLayout llStartAiDraw = ViewBindings.findChildViewById(rootView, id);
      if (llStartAiDraw == null) {
        break missingId;
      }

      id = ViewIds.ll_try_this_hint_parent;
      LinearLayout llTryThisHintParent = ViewBindings.findChildViewById(rootView, id);
      if (llTryThisHintParent == null) {
        break missingId;
      }

      // The loading indicator is looked up under the loadingview id. Lookup order decides which id
      // is reported when several are missing: if both loadingview and rcv_cover are absent, the
      // message names loadingview.
      id = ViewIds.loadingview;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rcv_cover;
      ImageView rcvCover = ViewBindings.findChildViewById(rootView, id);
      if (rcvCover == null) {
        break missingId;
      }

      id = ViewIds.tv_ai_text_buy_vip_hint;
      TextView tvAiTextBuyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTextBuyVipHint == null) {
        break missingId;
      }

      id = ViewIds.tv_ai_title_show;
      TextView tvAiTitleShow = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTitleShow == null) {
        break missingId;
      }

      id = ViewIds.tv_ai_word_point_balance;
      TextView tvAiWordPointBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAiWordPointBalance == null) {
        break missingId;
      }

      id = ViewIds.tv_des_agree_on;
      TextView tvDesAgreeOn = ViewBindings.findChildViewById(rootView, id);
      if (tvDesAgreeOn == null) {
        break missingId;
      }

      id = ViewIds.tv_my_ai_text;
      TextView tvMyAiText = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAiText == null) {
        break missingId;
      }

      id = ViewIds.tv_record_keeping;
      TextView tvRecordKeeping = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordKeeping == null) {
        break missingId;
      }

      id = ViewIds.tv_start_ai_draw;
      TextView tvStartAiDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAiDraw == null) {
        break missingId;
      }

      id = ViewIds.tv_whistle_blowing;
      TextView tvWhistleBlowing = ViewBindings.findChildViewById(rootView, id);
      if (tvWhistleBlowing == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. This return leaves bind, so the message
      // lines never run on success. The root cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new ActivityAiTextCategoryDetailBinding((RelativeLayout) rootView, ivBack,
          llAiTextBuyVipHint, llBack, llContentParent, llCoverTitleParent, llExampleParent,
          llHolderParent, llShowContentInputParent, llStartAiDraw, llTryThisHintParent,
          loadingView, rcvCover, tvAiTextBuyVipHint, tvAiTitleShow, tvAiWordPointBalance,
          tvDesAgreeOn, tvMyAiText, tvRecordKeeping, tvStartAiDraw, tvWhistleBlowing);
    }
    // getResourceName gives the id's package:type/name form. It throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
