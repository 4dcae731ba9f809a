/*
 * Binds the script screen's layout to typed references: a LinearLayout root with a FrameLayout, a
 * back ImageView and a TextView. inflate and inflateAndAttach inflate the layout and delegate to
 * bind. bind looks up the three children in order and throws on the first that is absent.
 * Otherwise it builds the binding around them.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;

public final class ActivityMyScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout flMouthScriptContainer;

  @NonNull
  public final ImageView ivScriptBack;

  @NonNull
  public final TextView tvCreateScript;

  private ActivityMyScriptBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMouthScriptContainer, @NonNull ImageView ivScriptBack,
      @NonNull TextView tvCreateScript) {
    this.rootLayout = rootView;
    this.flMouthScriptContainer = flMouthScriptContainer;
    this.ivScriptBack = ivScriptBack;
    this.tvCreateScript = tvCreateScript;
  }

  @NonNull
  public static ActivityMyScriptBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attach) {
    // attachToRoot is false so that bind receives the inflated view. The parent, if given, only
    // shapes its layout params.
    View view = inflater.inflate(LayoutRes.activity_my_script, root, false);
    // Attaching needs a non-null root, because addView is called on it.
    if(attach) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityMyScriptBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // id holds the id of the view currently being sought. If this first lookup fails,
      // fl_mouth_script_container is the one reported.
      id = ViewIds.fl_mouth_script_container;
      FrameLayout flMouthScriptContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMouthScriptContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_script_back;
      ImageView ivScriptBack = ViewBindings.findChildViewById(rootView, id);
      if (ivScriptBack == null) {
        break missingId;
      }

      id = ViewIds.tv_create_script;
      TextView tvCreateScript = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateScript == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; another type throws ClassCastException here.
      return new ActivityMyScriptBinding((LinearLayout) rootView, flMouthScriptContainer,
          ivScriptBack, tvCreateScript);
    }
    // The name is the full package:type/entry form. For example, a missing tv_create_script
    // produces a message ending in id/tv_create_script.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMyScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attachment, so the root keeps only the layout params
    // the inflater gives it without a container.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
