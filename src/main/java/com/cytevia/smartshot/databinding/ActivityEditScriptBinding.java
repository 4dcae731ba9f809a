/*
 * Binds the edit-script layout's root and its twelve required children to typed fields. Both
 * inflate overloads end in bind, which looks up the children in a fixed order and either returns a
 * complete binding or throws naming the first id it could not find. Callers get the root through
 * getRoot and reach children through the public final fields.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.LayoutRes;

public final class ActivityEditScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etScriptContent;

  /**
   * Typed TextView; the generic lookup result is cast to this type in bind, so a view with this id
   * that is not a TextView makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView ivAiScript;

  /**
   * Also typed TextView, with the same cast in bind.
   */
  @NonNull
  public final TextView ivCopyWritingWithdraw;

  @NonNull
  public final ImageView ivHotLibrary;

  @NonNull
  public final ImageView ivScriptBack;

  @NonNull
  public final LinearLayout llAiScriptText;

  @NonNull
  public final LinearLayout llToShoot;

  @NonNull
  public final TextView tvCueBoard;

  @NonNull
  public final TextView tvEstimatedTime;

  @NonNull
  public final TextView tvSaveScriptContent;

  @NonNull
  public final TextView tvSuspensionCue;

  @NonNull
  public final TextView tvWordNum;

  /**
   * Private; bind supplies all twelve children after checking none is null.
   */
  private ActivityEditScriptBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etScriptContent, @NonNull TextView ivAiScript,
      @NonNull TextView ivCopyWritingWithdraw, @NonNull ImageView ivHotLibrary,
      @NonNull ImageView ivScriptBack, @NonNull LinearLayout llAiScriptText,
      @NonNull LinearLayout llToShoot, @NonNull TextView tvCueBoard,
      @NonNull TextView tvEstimatedTime, @NonNull TextView tvSaveScriptContent,
      @NonNull TextView tvSuspensionCue, @NonNull TextView tvWordNum) {
    this.rootView = rootView;
    this.etScriptContent = etScriptContent;
    this.ivAiScript = ivAiScript;
    this.ivCopyWritingWithdraw = ivCopyWritingWithdraw;
    this.ivHotLibrary = ivHotLibrary;
    this.ivScriptBack = ivScriptBack;
    this.llAiScriptText = llAiScriptText;
    this.llToShoot = llToShoot;
    this.tvCueBoard = tvCueBoard;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvSaveScriptContent = tvSaveScriptContent;
    this.tvSuspensionCue = tvSuspensionCue;
    this.tvWordNum = tvWordNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach; the layout root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityEditScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true and then calls addView, so the returned
    // root is the layout's own root, which bind requires.
    View root = inflater.inflate(LayoutRes.activity_edit_script, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditScriptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; because id is set before each
      // lookup, the exception names exactly that view. Example: if only tv_word_num is absent,
      // eleven lookups succeed and the message ends with its resource name.
      id = ViewIds.et_script_content;
      EditText etScriptContent = ViewBindings.findChildViewById(rootView, id);
      if (etScriptContent == null) {
        break missingId;
      }

      id = ViewIds.iv_ai_script;
      TextView ivAiScript = ViewBindings.findChildViewById(rootView, id);
      if (ivAiScript == null) {
        break missingId;
      }

      id = ViewIds.iv_copy_writing_withdraw;
      TextView ivCopyWritingWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyWritingWithdraw == null) {
        break missingId;
      }

      id = ViewIds.iv_hot_library;
      ImageView ivHotLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivHotLibrary == null) {
        break missingId;
      }

      id = ViewIds.iv_script_back;
      ImageView ivScriptBack = ViewBindings.findChildViewById(rootView, id);
      if (ivScriptBack == null) {
        break missingId;
      }

      id = ViewIds.ll_ai_script_text;
      LinearLayout llAiScriptText = ViewBindings.findChildViewById(rootView, id);
      if (llAiScriptText == null) {
        break missingId;
      }

      id = ViewIds.ll_to_shoot;
      LinearLayout llToShoot = ViewBindings.findChildViewById(rootView, id);
      if (llToShoot == null) {
        break missingId;
      }

      id = ViewIds.tv_cue_board;
      TextView tvCueBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvCueBoard == null) {
        break missingId;
      }

      id = ViewIds.tv_estimated_time;
      TextView tvEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTime == null) {
        break missingId;
      }

      id = ViewIds.tv_save_script_content;
      TextView tvSaveScriptContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveScriptContent == null) {
        break missingId;
      }

      id = ViewIds.tv_suspension_cue;
      TextView tvSuspensionCue = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspensionCue == null) {
        break missingId;
      }

      id = ViewIds.tv_word_num;
      TextView tvWordNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordNum == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root class fails with ClassCastException after
      // all twelve lookups succeed.
      return new ActivityEditScriptBinding((LinearLayout) rootView, etScriptContent, ivAiScript,
          ivCopyWritingWithdraw, ivHotLibrary, ivScriptBack, llAiScriptText, llToShoot, tvCueBoard,
          tvEstimatedTime, tvSaveScriptContent, tvSuspensionCue, tvWordNum);
    }
    // getResourceName converts the int id for the message and throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
