/*
 * Binds ld_bg_widget, a FrameLayout root holding a middle background widget, a top view and a
 * watermark view. inflate creates the tree and attaches it if asked. bind casts the root, finds
 * the three children in order, and either returns the wrapper or throws, naming the first missing
 * id.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.LdPageBgMiddleWidget;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class LdBgWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not filled by a child lookup: bind assigns it the root itself, so frameRoot and getRoot return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final LdPageBgMiddleWidget bgMiddle;

  @NonNull
  public final View bgTop;

  @NonNull
  public final View middleWatermark;

  private LdBgWidgetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameRoot,
      @NonNull LdPageBgMiddleWidget bgMiddle, @NonNull View bgTop,
      @NonNull View middleWatermark) {
    this.rootView = rootView;
    this.frameRoot = frameRoot;
    this.bgMiddle = bgMiddle;
    this.bgTop = bgTop;
    this.middleWatermark = middleWatermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdBgWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdBgWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. When attaching is
    // requested, the addView call below does it, and that requires a non-null parent.
    View root = inflater.inflate(LayoutRes.ld_bg_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdBgWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before id is first assigned. A wrong root type therefore throws
      // ClassCastException and never reaches the missing-id message.
      FrameLayout frameRoot = (FrameLayout) rootView;

      // bg_middle must resolve to an LdPageBgMiddleWidget; a view of another class throws
      // ClassCastException at this assignment.
      id = ViewIds.bg_middle;
      LdPageBgMiddleWidget bgMiddle = ViewBindings.findChildViewById(rootView, id);
      if (bgMiddle == null) {
        break missingId;
      }

      id = ViewIds.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = ViewIds.middle_watermark;
      View middleWatermark = ViewBindings.findChildViewById(rootView, id);
      if (middleWatermark == null) {
        break missingId;
      }

      return new LdBgWidgetBinding((FrameLayout) rootView, frameRoot, bgMiddle, bgTop,
          middleWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
