/*
 * Binds the views of one layout to typed, final fields so calling code can use them directly. Both
 * inflate overloads build the view tree and pass its root to bind. bind searches that root for
 * each of seventeen child IDs in a fixed order and calls the private constructor only once every
 * one is found. The root itself is cast to LinearLayout, so the layout must have one at its top.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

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

import app.res2.ViewIds;
import app.res2.LayoutRes;

public final class ActivityDigitalHumanEditBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * etText is typed as TextView, so any TextView subclass under that ID satisfies the lookup. Like
   * every public field here, it is non-null once an instance exists, because bind refuses to build
   * one otherwise.
   */
  @NonNull
  public final TextView etText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivPlayText;

  @NonNull
  public final ImageView ivPlayTimbre;

  @NonNull
  public final LinearLayout llGetMoreTime;

  @NonNull
  public final LinearLayout llPlayText;

  @NonNull
  public final LinearLayout llPlayTimbre;

  @NonNull
  public final RecyclerView rvRoles;

  @NonNull
  public final RecyclerView rvTimbres;

  @NonNull
  public final TextView tvAiText;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvGoCustomise;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvTextLength;

  @NonNull
  public final TextView tvWhistleBlowing;

  /**
   * Only bind calls this, after checking every argument for null, which is why the fields can be
   * annotated NonNull.
   */
  private ActivityDigitalHumanEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etText, @NonNull ImageView ivBack, @NonNull ImageView ivClearText,
      @NonNull ImageView ivPlayText, @NonNull ImageView ivPlayTimbre,
      @NonNull LinearLayout llGetMoreTime, @NonNull LinearLayout llPlayText,
      @NonNull LinearLayout llPlayTimbre, @NonNull RecyclerView rvRoles,
      @NonNull RecyclerView rvTimbres, @NonNull TextView tvAiText, @NonNull TextView tvFinish,
      @NonNull TextView tvGenerate, @NonNull TextView tvGoCustomise, @NonNull TextView tvRemainTime,
      @NonNull TextView tvTextLength, @NonNull TextView tvWhistleBlowing) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.ivPlayText = ivPlayText;
    this.ivPlayTimbre = ivPlayTimbre;
    this.llGetMoreTime = llGetMoreTime;
    this.llPlayText = llPlayText;
    this.llPlayTimbre = llPlayTimbre;
    this.rvRoles = rvRoles;
    this.rvTimbres = rvTimbres;
    this.tvAiText = tvAiText;
    this.tvFinish = tvFinish;
    this.tvGenerate = tvGenerate;
    this.tvGoCustomise = tvGoCustomise;
    this.tvRemainTime = tvRemainTime;
    this.tvTextLength = tvTextLength;
    this.tvWhistleBlowing = tvWhistleBlowing;
  }

  /**
   * getRoot is the ViewBinding contract method, narrowed here so callers can treat the root as a
   * LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the root is detached and its
   * layout attributes are not applied to any container.
   */
  @NonNull
  public static ActivityDigitalHumanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when
   * false, parent may be null and is only consulted for layout params.
   */
  @NonNull
  public static ActivityDigitalHumanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not parent; attaching
    // is done separately below so bind still receives the right view.
    View root = inflater.inflate(LayoutRes.activity_digital_human_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Usable on a root inflated by other means, such as from an include. Each lookup's result is
   * implicitly cast to the field's type, so a view of an unexpected class under one of these IDs
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityDigitalHumanEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block and throws.
    int id;
    missingId: {
      // id is overwritten before each lookup; when a break fires it still holds the ID that
      // failed, e.g. ViewIds.iv_back if et_text was found but iv_back was not.
      id = ViewIds.et_text;
      TextView etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = ViewIds.iv_play_text;
      ImageView ivPlayText = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayText == null) {
        break missingId;
      }

      id = ViewIds.iv_play_timbre;
      ImageView ivPlayTimbre = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayTimbre == null) {
        break missingId;
      }

      id = ViewIds.ll_get_more_time;
      LinearLayout llGetMoreTime = ViewBindings.findChildViewById(rootView, id);
      if (llGetMoreTime == null) {
        break missingId;
      }

      id = ViewIds.ll_play_text;
      LinearLayout llPlayText = ViewBindings.findChildViewById(rootView, id);
      if (llPlayText == null) {
        break missingId;
      }

      id = ViewIds.ll_play_timbre;
      LinearLayout llPlayTimbre = ViewBindings.findChildViewById(rootView, id);
      if (llPlayTimbre == null) {
        break missingId;
      }

      id = ViewIds.rv_roles;
      RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRoles == null) {
        break missingId;
      }

      id = ViewIds.rv_timbres;
      RecyclerView rvTimbres = ViewBindings.findChildViewById(rootView, id);
      if (rvTimbres == null) {
        break missingId;
      }

      id = ViewIds.tv_ai_text;
      TextView tvAiText = ViewBindings.findChildViewById(rootView, id);
      if (tvAiText == null) {
        break missingId;
      }

      id = ViewIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = ViewIds.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = ViewIds.tv_go_customise;
      TextView tvGoCustomise = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCustomise == null) {
        break missingId;
      }

      id = ViewIds.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = ViewIds.tv_text_length;
      TextView tvTextLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLength == null) {
        break missingId;
      }

      id = ViewIds.tv_whistle_blowing;
      TextView tvWhistleBlowing = ViewBindings.findChildViewById(rootView, id);
      if (tvWhistleBlowing == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null; the cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityDigitalHumanEditBinding((LinearLayout) rootView, etText, ivBack,
          ivClearText, ivPlayText, ivPlayTimbre, llGetMoreTime, llPlayText, llPlayTimbre, rvRoles,
          rvTimbres, tvAiText, tvFinish, tvGenerate, tvGoCustomise, tvRemainTime, tvTextLength,
          tvWhistleBlowing);
    }
    // Maps the failing ID to its resource name for the exception text, so the message points at
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
