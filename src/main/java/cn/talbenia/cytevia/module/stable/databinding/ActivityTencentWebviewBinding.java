/*
 * Gives typed access to four required descendants of an inflated layout with a RelativeLayout
 * root: a WebView, a back ImageView, a title TextView and a RelativeLayout holder. inflate
 * inflates without attaching, optionally adds the root to the parent, and then calls bind. bind
 * stops at the first missing id and throws a NullPointerException naming it, so a returned
 * instance has no null fields.
 */
package cn.talbenia.cytevia.module.stable.databinding;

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

import app.resource2.LayoutIds;
import app.resource2.ViewIds;

public final class ActivityTencentWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView nameTitleText;

  @NonNull
  public final RelativeLayout webContainer;

  @NonNull
  public final WebView webView;

  /**
   * Both the root and webContainer are RelativeLayouts, so passing them in the wrong slots would
   * still compile.
   */
  private ActivityTencentWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView nameTitleText,
      @NonNull RelativeLayout webContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nameTitleText = nameTitleText;
    this.webContainer = webContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTencentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTencentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutIds.activity_tencent_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTencentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id holding the missing view's id. The webView is
    // checked first, so its absence is reported even if the others are missing too.
    missingId: {
      id = ViewIds.ten_cent_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ViewIds.tencent_back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.tencent_name_title;
      TextView nameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (nameTitleText == null) {
        break missingId;
      }

      id = ViewIds.tp_wv;
      RelativeLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException after all lookups
      // succeed.
      return new ActivityTencentWebviewBinding((RelativeLayout) rootView, backButton, nameTitleText,
          webContainer, webView);
    }
    // getResourceName converts the failed id into its "package:id/name" text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
