/*
 * Binds the video compile layout: a RelativeLayout root with a FrameLayout, two ImageViews, a
 * SquareProgressViewTwo and a TextView. Inflation goes through inflate into bind, which looks up
 * the five ids in a fixed order. It either returns an instance whose fields are all non-null or
 * throws a NullPointerException carrying the resource name of the first missing id. Every field is
 * final and assigned once in the private constructor.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.meishe.view.SquareProgressViewTwo;

import res.Layouts;
import app.res2.ViewIds;

public final class FragmentCompileVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout squareParent;

  @NonNull
  public final ImageView bitmap;

  @NonNull
  public final ImageView exportStop;

  /**
   * Typed as SquareProgressViewTwo, so the view found under the square id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SquareProgressViewTwo squareProgress;

  @NonNull
  public final TextView cancel;

  private FragmentCompileVideoBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout squareParent, @NonNull ImageView bitmap, @NonNull ImageView exportStop,
      @NonNull SquareProgressViewTwo squareProgress, @NonNull TextView cancel) {
    this.root = root;
    this.squareParent = squareParent;
    this.bitmap = bitmap;
    this.exportStop = exportStop;
    this.squareProgress = squareProgress;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCompileVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when asked; attachToParent true with
    // a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(Layouts.fragment_compile_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompileVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.fl_square_parent;
      FrameLayout squareParent = ViewBindings.findChildViewById(rootView, id);
      if (squareParent == null) {
        break missingId;
      }

      id = ViewIds.iv_bitmap;
      ImageView bitmap = ViewBindings.findChildViewById(rootView, id);
      if (bitmap == null) {
        break missingId;
      }

      id = ViewIds.iv_video_export_stop;
      ImageView exportStop = ViewBindings.findChildViewById(rootView, id);
      if (exportStop == null) {
        break missingId;
      }

      // This is the fourth lookup; if both it and tv_cancel are missing, the message names square,
      // not tv_cancel.
      id = ViewIds.square;
      SquareProgressViewTwo squareProgress = ViewBindings.findChildViewById(rootView, id);
      if (squareProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      return new FragmentCompileVideoBinding((RelativeLayout) rootView, squareParent, bitmap,
          exportStop, squareProgress, cancel);
    }
    // Reached only through break, with id holding the first absent view's id; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
