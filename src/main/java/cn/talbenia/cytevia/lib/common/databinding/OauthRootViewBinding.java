/*
 * Binds a RelativeLayout root and six children: two ImageViews, a nested RelativeLayout and three
 * TextViews. inflate creates the tree from oauth_root_view and passes it to bind, which resolves
 * each child by id in declaration order. It stops at the first missing child and throws with that
 * id's name; otherwise the private constructor stores all six in final fields. getRoot returns the
 * same root that bind received.
 */
package cn.talbenia.cytevia.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class OauthRootViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cmccOauthImageLogo;

  /**
   * A RelativeLayout nested under the root and distinct from rootView; both share the same type,
   * so only the id tells them apart.
   */
  @NonNull
  public final RelativeLayout cmccOauthNaviContainer;

  @NonNull
  public final ImageView cmccOauthNaviReturn;

  @NonNull
  public final TextView cmccOauthNaviTitle;

  @NonNull
  public final TextView cmccOauthOtherWay;

  @NonNull
  public final TextView cmccOauthStateText;

  private OauthRootViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cmccOauthImageLogo, @NonNull RelativeLayout cmccOauthNaviContainer,
      @NonNull ImageView cmccOauthNaviReturn, @NonNull TextView cmccOauthNaviTitle,
      @NonNull TextView cmccOauthOtherWay, @NonNull TextView cmccOauthStateText) {
    this.rootView = rootView;
    this.cmccOauthImageLogo = cmccOauthImageLogo;
    this.cmccOauthNaviContainer = cmccOauthNaviContainer;
    this.cmccOauthNaviReturn = cmccOauthNaviReturn;
    this.cmccOauthNaviTitle = cmccOauthNaviTitle;
    this.cmccOauthOtherWay = cmccOauthOtherWay;
    this.cmccOauthStateText = cmccOauthStateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OauthRootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OauthRootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own top view; parent still
    // supplies layout params when given.
    View root = inflater.inflate(LayoutRes.oauth_root_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OauthRootViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookup order is logo, navi container, navi return, navi title, other way, state text; the
    // ids are spelled cmcc_ouath_ rather than the fields' Oauth, which matters when matching them
    // against the layout.
    missingId: {
      id = ResourceIds.cmcc_ouath_image_logo;
      ImageView cmccOauthImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (cmccOauthImageLogo == null) {
        break missingId;
      }

      id = ResourceIds.cmcc_ouath_navi_container;
      RelativeLayout cmccOauthNaviContainer = ViewBindings.findChildViewById(rootView, id);
      if (cmccOauthNaviContainer == null) {
        break missingId;
      }

      id = ResourceIds.cmcc_ouath_navi_return;
      ImageView cmccOauthNaviReturn = ViewBindings.findChildViewById(rootView, id);
      if (cmccOauthNaviReturn == null) {
        break missingId;
      }

      id = ResourceIds.cmcc_ouath_navi_title;
      TextView cmccOauthNaviTitle = ViewBindings.findChildViewById(rootView, id);
      if (cmccOauthNaviTitle == null) {
        break missingId;
      }

      id = ResourceIds.cmcc_ouath_other_way;
      TextView cmccOauthOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (cmccOauthOtherWay == null) {
        break missingId;
      }

      id = ResourceIds.cmcc_ouath_state_text;
      TextView cmccOauthStateText = ViewBindings.findChildViewById(rootView, id);
      if (cmccOauthStateText == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point; casting the root to RelativeLayout throws
      // ClassCastException if the layout's top view is of another type.
      return new OauthRootViewBinding((RelativeLayout) rootView, cmccOauthImageLogo,
          cmccOauthNaviContainer, cmccOauthNaviReturn, cmccOauthNaviTitle, cmccOauthOtherWay,
          cmccOauthStateText);
    }
    // For example, with the navi container missing, id still equals
    // ResourceIds.cmcc_ouath_navi_container and its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
