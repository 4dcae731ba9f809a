/*
 * Binds the guide screen's layout to typed view references: a RelativeLayout root holding a
 * button, a skip label, a plain View and a ViewPager. Both inflate and inflateAndAttach build the
 * view tree and pass it to bind. bind looks up each child by id and stops at the first one that is
 * absent. A successful binding holds the four children in final fields and returns the root
 * through getRoot.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button btnLoginOrRegister;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View viewGo;

  @NonNull
  public final ViewPager vpGuide;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLoginOrRegister,
      @NonNull TextView tvSkip, @NonNull View viewGo, @NonNull ViewPager vpGuide) {
    this.rootLayout = rootView;
    this.btnLoginOrRegister = btnLoginOrRegister;
    this.tvSkip = tvSkip;
    this.viewGo = viewGo;
    this.vpGuide = vpGuide;
  }

  @NonNull
  public static ActivityGuideBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attach) {
    // Passing root with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view. Attaching happens separately below, so bind always receives the
    // inflated view itself and not the parent.
    View view = inflater.inflate(LayoutRes.activity_guide, root, false);
    // If attach is true, root must be non-null, because addView is called on it.
    if(attach) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Each lookup stores its id before searching. After a break, id therefore still names the
      // view that was missing. The order of these lookups decides which view is reported when
      // several are absent.
      id = ViewIds.btn_login_or_register;
      Button btnLoginOrRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOrRegister == null) {
        break missingId;
      }

      id = ViewIds.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = ViewIds.view_go;
      View viewGo = ViewBindings.findChildViewById(rootView, id);
      if (viewGo == null) {
        break missingId;
      }

      id = ViewIds.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityGuideBinding((RelativeLayout) rootView, btnLoginOrRegister, tvSkip,
          viewGo, vpGuide);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // only vp_guide is absent, the message ends with id/vp_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
