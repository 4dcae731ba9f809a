/*
 * Binds the caption shadow panel, a LinearLayout holding a shadow seek bar, a caption colour
 * picker and the LinearLayout row that holds the colour controls. The inflate overloads delegate
 * to bind, which finds the three children in order. It throws naming the first missing id, and it
 * also exposes the root itself as rootView2.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionColorSelectWidget;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class FragmentCaptionShadowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar shadowSeekbar;

  @NonNull
  public final CaptionColorSelectWidget colorSelect;

  @NonNull
  public final LinearLayout colorLayout;

  /**
   * Refers to the same instance as rootView.
   */
  @NonNull
  public final LinearLayout rootView2;

  private FragmentCaptionShadowBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar shadowSeekbar,
      @NonNull CaptionColorSelectWidget colorSelect, @NonNull LinearLayout colorLayout,
      @NonNull LinearLayout rootView2) {
    this.rootView = rootView;
    this.shadowSeekbar = shadowSeekbar;
    this.colorSelect = colorSelect;
    this.colorLayout = colorLayout;
    this.rootView2 = rootView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptionShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionShadowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Attaching is left to the addView call below, so root must be non-null when attachToRoot is
    // true.
    View view = inflater.inflate(LayoutRes.fragment_caption_shadow, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentCaptionShadowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.bis_caption_shadow;
      ButtonIndicatorSeekbar shadowSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (shadowSeekbar == null) {
        // Lookups stop at the first null. For example, if the seek bar is present but the colour
        // picker is absent, csw_caption_shadow_color is reported and the colour row is never
        // searched.
        break missingId;
      }

      id = ViewIds.csw_caption_shadow_color;
      CaptionColorSelectWidget colorSelect = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect == null) {
        break missingId;
      }

      id = ViewIds.ll_caption_shadow_color;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      // Casts the root after all child lookups have succeeded; a root of another class fails here
      // with ClassCastException.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new FragmentCaptionShadowBinding((LinearLayout) rootView, shadowSeekbar, colorSelect,
          colorLayout, rootView2);
    }
    // Turns the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
