/*
 * Binds the view_account_title_bar layout, rooted in a RelativeLayout, to one ImageView and three
 * TextViews. inflate reads the layout and hands its root to bind. bind looks up iv_close,
 * tv_back_text, tv_register and tv_title in that order and builds the binding only if every lookup
 * returns a view. The first lookup that returns null stops the scan and leads to a
 * NullPointerException carrying that id's resource name.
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

public final class ViewAccountTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView titleText;

  private ViewAccountTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView backText, @NonNull TextView registerText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.backText = backText;
    this.registerText = registerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own; the optional addView
    // then attaches it and needs a non-null parent.
    View root = inflater.inflate(LayoutRes.view_account_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountTitleBarBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. For example, if tv_register is absent, id holds that id when
    // control leaves the block, and the tv_title lookup never runs.
    int id;
    missingId: {
      id = ResourceIds.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = ResourceIds.tv_register;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewAccountTitleBarBinding((RelativeLayout) rootView, closeIcon, backText,
          registerText, titleText);
    }
    // Reached only through a break, so id is always the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
