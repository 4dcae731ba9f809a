/*
 * Binds the dialog layout for buying digital human time: a LinearLayout root and ten required
 * children. These are a close ImageView, two LinearLayout rows, six TextViews and a plain View.
 * The inflate overloads create the tree and hand it to bind, which walks the ten ids in
 * declaration order and stops at the first missing one. A returned instance therefore has every
 * field set, and a missing view shows up at once as a NullPointerException naming its id rather
 * than as a null field later.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res2.ViewIds;

public final class FragmentDialogBuyDigitalHumanTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView close;

  /**
   * Child LinearLayout found under ll_buy_root; it is a descendant of the root, not the root
   * itself, which stays private behind getRoot.
   */
  @NonNull
  public final LinearLayout buyRoot;

  @NonNull
  public final LinearLayout buyVip;

  @NonNull
  public final TextView buyTime;

  @NonNull
  public final TextView consumeTimeHint;

  @NonNull
  public final TextView generate;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final TextView title;

  /**
   * Declared as a plain View, so any widget type placed under view_holder satisfies the lookup.
   */
  @NonNull
  public final View holder;

  private FragmentDialogBuyDigitalHumanTimeBinding(@NonNull LinearLayout root,
      @NonNull ImageView close, @NonNull LinearLayout buyRoot, @NonNull LinearLayout buyVip,
      @NonNull TextView buyTime, @NonNull TextView consumeTimeHint, @NonNull TextView generate,
      @NonNull TextView hint, @NonNull TextView remainTime, @NonNull TextView title,
      @NonNull View holder) {
    this.root = root;
    this.close = close;
    this.buyRoot = buyRoot;
    this.buyVip = buyVip;
    this.buyTime = buyTime;
    this.consumeTimeHint = consumeTimeHint;
    this.generate = generate;
    this.hint = hint;
    this.remainTime = remainTime;
    this.title = title;
    this.holder = holder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater give the root layout params from the
    // parent. Attaching is then done by addView only when requested, and that needs a non-null
    // parent.
    View root = inflater.inflate(Layouts.fragment_dialog_buy_digital_human_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Ten lookups follow in field order; a layout missing both iv_close and tv_title reports
      // only iv_close.
      id = ViewIds.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_root;
      LinearLayout buyRoot = ViewBindings.findChildViewById(rootView, id);
      if (buyRoot == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_vip;
      LinearLayout buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_time;
      TextView buyTime = ViewBindings.findChildViewById(rootView, id);
      if (buyTime == null) {
        break missingId;
      }

      id = ViewIds.tv_consume_time_hint;
      TextView consumeTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (consumeTimeHint == null) {
        break missingId;
      }

      id = ViewIds.tv_generate;
      TextView generate = ViewBindings.findChildViewById(rootView, id);
      if (generate == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ViewIds.tv_remain_time;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all ten children were found.
      id = ViewIds.view_holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise a ClassCastException is thrown, not the
      // missing-view NullPointerException.
      return new FragmentDialogBuyDigitalHumanTimeBinding((LinearLayout) rootView, close, buyRoot,
          buyVip, buyTime, consumeTimeHint, generate, hint, remainTime, title, holder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
