/*
 * Holds references to a MagicProgress and a title TextView whose layout is inflated straight into
 * a caller-supplied container. Unlike a binding with its own root, it treats the parent as its
 * root: inflate adds the layout's views to parent, then binds against parent itself.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.meishe.view.MagicProgress;

import app.res2.ViewIds;
import res.LayoutIds;

public final class ViewSeekBarBinding implements ViewBinding {
  /**
   * Holds the container given to inflate or bind, typed as View because it is not a root created
   * by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MagicProgress progress;

  @NonNull
  public final TextView titleText;

  private ViewSeekBarBinding(@NonNull View rootView, @NonNull MagicProgress progress,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.progress = progress;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is needed because the two-argument inflate below attaches to parent and then binds
    // against it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument, the inflater attaches the inflated views
    // to parent. The returned view is discarded.
    inflater.inflate(LayoutIds.view_seek_bar, parent);
    // Binding against parent makes getRoot return the caller's container, so the lookups search
    // everything under parent, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewSeekBarBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Checks seek_bar_progress, then seek_bar_title. A break leaves id naming the first child not
    // found.
    missingId: {
      id = ViewIds.seek_bar_progress;
      MagicProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.seek_bar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewSeekBarBinding(rootView, progress, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
