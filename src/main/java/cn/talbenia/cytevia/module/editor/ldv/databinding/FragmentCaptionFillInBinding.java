/*
 * Binds the caption fill panel, a LinearLayout holding a seek bar for fill alpha and a caption
 * colour picker. inflate inflates the layout and passes it to bind. bind resolves both children in
 * order, throws naming the first missing id, and also exposes the root a second time as rootView2.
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

public final class FragmentCaptionFillInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar alphaSeekbar;

  @NonNull
  public final CaptionColorSelectWidget colorSelect;

  /**
   * Same object as rootView, reachable publicly.
   */
  @NonNull
  public final LinearLayout rootView2;

  private FragmentCaptionFillInBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar alphaSeekbar, @NonNull CaptionColorSelectWidget colorSelect,
      @NonNull LinearLayout rootView2) {
    this.rootView = rootView;
    this.alphaSeekbar = alphaSeekbar;
    this.colorSelect = colorSelect;
    this.rootView2 = rootView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptionFillInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionFillInBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent only supplies layout params; it is needed when attachToRoot is true, because the
    // view is then added to it directly.
    View view = inflater.inflate(LayoutRes.fragment_caption_fill_in, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentCaptionFillInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.bis_fill_in_select_alpha;
      ButtonIndicatorSeekbar alphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekbar == null) {
        // A missing seek bar ends the block before the colour picker is searched, so only its id
        // is reported.
        break missingId;
      }

      id = ViewIds.csw_fill_in;
      CaptionColorSelectWidget colorSelect = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect == null) {
        break missingId;
      }

      // Not a child lookup; this only casts the root again to fill rootView2.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new FragmentCaptionFillInBinding((LinearLayout) rootView, alphaSeekbar, colorSelect,
          rootView2);
    }
    // Reached only via a break, when id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
