/*
 * Binds the caption background panel, a LinearLayout holding three indicator seek bars (alpha,
 * margin and corner rounding), a caption colour picker and the three LinearLayout rows around the
 * seek bars. The inflate overloads inflate the layout and delegate to bind. bind finds all seven
 * children in a fixed order and throws naming the first missing id. rootView2 is not a child at
 * all: it is the same LinearLayout object as the root, also exposed publicly.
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

public final class FragmentCaptionBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIndicatorSeekbar alphaSeekbar;

  @NonNull
  public final ButtonIndicatorSeekbar marginSeekbar;

  @NonNull
  public final ButtonIndicatorSeekbar roundCornerSeekbar;

  @NonNull
  public final CaptionColorSelectWidget colorSelect;

  @NonNull
  public final LinearLayout alphaLayout;

  @NonNull
  public final LinearLayout marginLayout;

  @NonNull
  public final LinearLayout roundCornerLayout;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout rootView2;

  private FragmentCaptionBgBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIndicatorSeekbar alphaSeekbar, @NonNull ButtonIndicatorSeekbar marginSeekbar,
      @NonNull ButtonIndicatorSeekbar roundCornerSeekbar,
      @NonNull CaptionColorSelectWidget colorSelect, @NonNull LinearLayout alphaLayout,
      @NonNull LinearLayout marginLayout, @NonNull LinearLayout roundCornerLayout,
      @NonNull LinearLayout rootView2) {
    this.rootView = rootView;
    this.alphaSeekbar = alphaSeekbar;
    this.marginSeekbar = marginSeekbar;
    this.roundCornerSeekbar = roundCornerSeekbar;
    this.colorSelect = colorSelect;
    this.alphaLayout = alphaLayout;
    this.marginLayout = marginLayout;
    this.roundCornerLayout = roundCornerLayout;
    this.rootView2 = rootView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptionBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; without a parent the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionBgBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent lends layout params only; it is required to be non-null when attachToRoot is true
    // because the view is then added to it by hand.
    View view = inflater.inflate(LayoutRes.fragment_caption_bg, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentCaptionBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.bis_bg_alpha;
      ButtonIndicatorSeekbar alphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      // Each check stops at the first null so later lookups are skipped. For example, with only
      // ll_bg_margin absent, the four views before it are found and then the id reported is
      // ll_bg_margin.
      if (alphaSeekbar == null) {
        break missingId;
      }

      id = ViewIds.bis_bg_margin;
      ButtonIndicatorSeekbar marginSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (marginSeekbar == null) {
        break missingId;
      }

      id = ViewIds.bis_bg_round_corner;
      ButtonIndicatorSeekbar roundCornerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerSeekbar == null) {
        break missingId;
      }

      id = ViewIds.csw_bg_color;
      // The custom widget type is taken from the generic lookup, so a view of a different class
      // under this id throws ClassCastException instead of being treated as missing.
      CaptionColorSelectWidget colorSelect = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect == null) {
        break missingId;
      }

      id = ViewIds.ll_bg_alpha;
      LinearLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_bg_margin;
      LinearLayout marginLayout = ViewBindings.findChildViewById(rootView, id);
      if (marginLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_bg_round_corner;
      LinearLayout roundCornerLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerLayout == null) {
        break missingId;
      }

      // No lookup here, because this is the root view itself, and casting it can only fail if the
      // root is not a LinearLayout.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // The root is cast a second time for the private field; both casts refer to the same
      // instance.
      return new FragmentCaptionBgBinding((LinearLayout) rootView, alphaSeekbar, marginSeekbar,
          roundCornerSeekbar, colorSelect, alphaLayout, marginLayout, roundCornerLayout, rootView2);
    }
    // Only reached through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
