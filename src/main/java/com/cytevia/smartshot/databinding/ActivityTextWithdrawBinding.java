/*
 * Wraps the text-withdraw layout from LayoutRes.activity_text_withdraw. inflate builds the tree,
 * and bind resolves its required views by id into final fields alongside the LinearLayout root.
 * bind checks ten child ids in a fixed order, stops at the first absent one and reports its
 * resource name in a NullPointerException. The root itself is exposed twice, as getRoot and as
 * rootLayout, and both refer to the same object. After a successful bind, callers reach the
 * editor, web view, tip layouts and labels through the public fields.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class ActivityTextWithdrawBinding implements ViewBinding {
  private final LinearLayout root;

  @NonNull
  public final EditText textContent;

  @NonNull
  public final WebView linkWebView;

  @NonNull
  public final ImageView withdrawBackIcon;

  @NonNull
  public final LinearLayout buyVipHintLayout;

  @NonNull
  public final LinearLayout linkImportTipLayout;

  @NonNull
  public final LinearLayout localVideoWithdrawLayout;

  @NonNull
  public final LinearLayout normTipLayout;

  /**
   * Same object as root; bind takes it straight from rootView rather than searching for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView buyVipHintText;

  @NonNull
  public final TextView pasteLinkText;

  @NonNull
  public final TextView textWithdrawLabel;

  private ActivityTextWithdrawBinding(@NonNull LinearLayout root, @NonNull EditText textContent,
      @NonNull WebView linkWebView, @NonNull ImageView withdrawBackIcon,
      @NonNull LinearLayout buyVipHintLayout, @NonNull LinearLayout linkImportTipLayout,
      @NonNull LinearLayout localVideoWithdrawLayout, @NonNull LinearLayout normTipLayout,
      @NonNull LinearLayout rootLayout, @NonNull TextView buyVipHintText,
      @NonNull TextView pasteLinkText, @NonNull TextView textWithdrawLabel) {
    this.root = root;
    this.textContent = textContent;
    this.linkWebView = linkWebView;
    this.withdrawBackIcon = withdrawBackIcon;
    this.buyVipHintLayout = buyVipHintLayout;
    this.linkImportTipLayout = linkImportTipLayout;
    this.localVideoWithdrawLayout = localVideoWithdrawLayout;
    this.normTipLayout = normTipLayout;
    this.rootLayout = rootLayout;
    this.buyVipHintText = buyVipHintText;
    this.pasteLinkText = pasteLinkText;
    this.textWithdrawLabel = textWithdrawLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTextWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving it to the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout's own root; with a parent it still
    // sizes the root from that parent's layout params. When attachToParent is true, parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(LayoutRes.activity_text_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextWithdrawBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.et_text_content;
      // findChildViewById searches the children of rootView, not rootView itself. The assignment
      // casts its result, so a view with this id of another class throws ClassCastException here.
      EditText textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = ViewIds.get_link_web_view;
      WebView linkWebView = ViewBindings.findChildViewById(rootView, id);
      if (linkWebView == null) {
        break missingId;
      }

      id = ViewIds.iv_text_withdraw_back;
      ImageView withdrawBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBackIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_vip_hint;
      LinearLayout buyVipHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyVipHintLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_link_import_tip;
      LinearLayout linkImportTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkImportTipLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_local_video_withdraw_text;
      LinearLayout localVideoWithdrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (localVideoWithdrawLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_norm_tip;
      LinearLayout normTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (normTipLayout == null) {
        break missingId;
      }

      // No lookup and no id update here, because the root cannot be missing. If it is not a
      // LinearLayout, the cast throws ClassCastException rather than the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.tv_buy_vip_hint;
      TextView buyVipHintText = ViewBindings.findChildViewById(rootView, id);
      if (buyVipHintText == null) {
        break missingId;
      }

      id = ViewIds.tv_paste_link;
      TextView pasteLinkText = ViewBindings.findChildViewById(rootView, id);
      if (pasteLinkText == null) {
        break missingId;
      }

      id = ViewIds.tv_text_withdraw;
      TextView textWithdrawLabel = ViewBindings.findChildViewById(rootView, id);
      if (textWithdrawLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups return non-null; returning here skips the throw after
      // the block.
      return new ActivityTextWithdrawBinding((LinearLayout) rootView, textContent, linkWebView,
          withdrawBackIcon, buyVipHintLayout, linkImportTipLayout, localVideoWithdrawLayout,
          normTipLayout, rootLayout, buyVipHintText, pasteLinkText, textWithdrawLabel);
    }
    // id still holds the value stored before the failed lookup. getResourceName renders it as
    // package:type/entry and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
