/*
 * Binds the link web-view layout to typed fields over a RelativeLayout root. inflate builds the
 * tree from the layout resource and passes it to bind. bind looks up ten required children in
 * order and builds the holder only if all are present. The first missing one ends the search with
 * a NullPointerException that names its resource.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class ActivityLinkWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Typed as plain View, so any view class under holder_status_bar is accepted without a cast
   * failure. Only its absence stops bind.
   */
  @NonNull
  public final View holderStatusBar;

  @NonNull
  public final ImageView linkBackBtn;

  @NonNull
  public final TextView linkNameTv;

  @NonNull
  public final ImageView linkShareIv;

  /**
   * Holds the WebView found in the layout, not a new one. The view under link_web_view must be a
   * WebView or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final WebView linkWebView;

  @NonNull
  public final TextView myAward;

  @NonNull
  public final RelativeLayout rlButtonParent;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private. Only bind calls it, after checking every child for null.
   */
  private ActivityLinkWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull View holderStatusBar, @NonNull ImageView linkBackBtn, @NonNull TextView linkNameTv,
      @NonNull ImageView linkShareIv, @NonNull WebView linkWebView, @NonNull TextView myAward,
      @NonNull RelativeLayout rlButtonParent, @NonNull RelativeLayout rlTitleBar,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.holderStatusBar = holderStatusBar;
    this.linkBackBtn = linkBackBtn;
    this.linkNameTv = linkNameTv;
    this.linkShareIv = linkShareIv;
    this.linkWebView = linkWebView;
    this.myAward = myAward;
    this.rlButtonParent = rlButtonParent;
    this.rlTitleBar = rlTitleBar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The root is added to parent afterwards if requested, so parent
    // must not be null in that case.
    View root = inflater.inflate(LayoutRes.activity_link_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. A null result breaks out here, so for example a
    // missing my_award leaves id at ResourceIds.my_award after six successes, and the last three
    // views are never searched.
    missingId: {
      id = ResourceIds.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = ResourceIds.holder_status_bar;
      // Any view type satisfies this lookup, because the variable is a plain View.
      View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (holderStatusBar == null) {
        break missingId;
      }

      id = ResourceIds.link_back_btn;
      ImageView linkBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkBackBtn == null) {
        break missingId;
      }

      id = ResourceIds.link_name_tv;
      TextView linkNameTv = ViewBindings.findChildViewById(rootView, id);
      if (linkNameTv == null) {
        break missingId;
      }

      id = ResourceIds.link_share_iv;
      ImageView linkShareIv = ViewBindings.findChildViewById(rootView, id);
      if (linkShareIv == null) {
        break missingId;
      }

      id = ResourceIds.link_web_view;
      WebView linkWebView = ViewBindings.findChildViewById(rootView, id);
      if (linkWebView == null) {
        break missingId;
      }

      id = ResourceIds.my_award;
      TextView myAward = ViewBindings.findChildViewById(rootView, id);
      if (myAward == null) {
        break missingId;
      }

      id = ResourceIds.rl_button_parent;
      RelativeLayout rlButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded. The root must be a RelativeLayout for the cast
      // to pass.
      return new ActivityLinkWebviewBinding((RelativeLayout) rootView, closeBtn, holderStatusBar,
          linkBackBtn, linkNameTv, linkShareIv, linkWebView, myAward, rlButtonParent, rlTitleBar,
          tvConfirm);
    }
    // Reached only through break. Reports the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
