/*
 * Inflates a layout whose LinearLayout root holds a PureAutocueView, four ImageViews, three
 * LinearLayouts and a TextView, and exposes each of them as a final field. Calls go from inflate
 * through inflateAndAttach to bind. bind resolves the nine ids in a fixed order, keeps the id
 * being looked up in a local, and throws at the first one missing. The root is cast and the
 * private constructor called only after all nine are found, so every instance has all fields
 * non-null.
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

import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.PureAutocueView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ViewAutocueFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final PureAutocueView autocueView;

  @NonNull
  public final ImageView ivApps;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llReplay;

  /**
   * Typed as LinearLayout, and bind's lookup casts to that type, so the view under rl_control_root
   * must be a LinearLayout or a subclass, or binding throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlControlRoot;

  @NonNull
  public final TextView tvPlayAutocue;

  private ViewAutocueFloatBinding(@NonNull LinearLayout root,
      @NonNull PureAutocueView autocueView, @NonNull ImageView ivApps, @NonNull ImageView ivClose,
      @NonNull ImageView ivScale, @NonNull ImageView ivSetting, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llReplay, @NonNull LinearLayout rlControlRoot,
      @NonNull TextView tvPlayAutocue) {
    this.root = root;
    this.autocueView = autocueView;
    this.ivApps = ivApps;
    this.ivClose = ivClose;
    this.ivScale = ivScale;
    this.ivSetting = ivSetting;
    this.llPlay = llPlay;
    this.llReplay = llReplay;
    this.rlControlRoot = rlControlRoot;
    this.tvPlayAutocue = tvPlayAutocue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAutocueFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ViewAutocueFloatBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout parameters; attaching is a separate addView
    // call that needs a non-null parent.
    View viewRoot = inflater.inflate(LayoutRes.view_autocue_float, parent, false);
    if (attachToParent) {
      parent.addView(viewRoot);
    }
    return bind(viewRoot);
  }

  @NonNull
  public static ViewAutocueFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.autocue_view;
      // The local's type also makes this lookup check that the view is a PureAutocueView; a view
      // of another class under autocue_view throws ClassCastException instead of taking the
      // missing-id break.
      PureAutocueView autocueView = ViewBindings.findChildViewById(rootView, id);
      if (autocueView == null) {
        break missingId;
      }

      id = ViewIds.iv_apps;
      ImageView ivApps = ViewBindings.findChildViewById(rootView, id);
      if (ivApps == null) {
        break missingId;
      }

      // iv_close, iv_scale and iv_setting are also looked up by ViewAutocueBinding; each binding
      // searches only under its own rootView, so the shared ids do not mix up views from different
      // layouts.
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_scale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = ViewIds.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = ViewIds.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = ViewIds.ll_replay;
      LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
      if (llReplay == null) {
        break missingId;
      }

      id = ViewIds.rl_control_root;
      LinearLayout rlControlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlControlRoot == null) {
        break missingId;
      }

      id = ViewIds.tv_play_autocue;
      TextView tvPlayAutocue = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAutocue == null) {
        break missingId;
      }

      // rootView is cast only after all lookups, so a root that is not a LinearLayout fails only
      // once every child has been found.
      return new ViewAutocueFloatBinding((LinearLayout) rootView, autocueView, ivApps, ivClose,
          ivScale, ivSetting, llPlay, llReplay, rlControlRoot, tvPlayAutocue);
    }
    // Reports the id the failed lookup left behind; if the first lookup returned null, this is the
    // autocue_view resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
