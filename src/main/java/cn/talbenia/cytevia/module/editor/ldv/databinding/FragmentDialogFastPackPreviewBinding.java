/*
 * Binds the fast pack preview dialog layout: a LinearLayout root with a CardView, an ImageButton
 * and a plain View. Both inflate overloads finish in bind, which resolves the three ids in order.
 * It returns a binding with all fields set, or throws naming the first missing id.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res2.ViewIds;

public final class FragmentDialogFastPackPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CardView videoRoot;

  /**
   * Typed as ImageButton, so the view under iv_cancel must be an ImageButton, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton cancel;

  /**
   * A plain View, so the lookup under view_line accepts any widget type.
   */
  @NonNull
  public final View line;

  private FragmentDialogFastPackPreviewBinding(@NonNull LinearLayout root,
      @NonNull CardView videoRoot, @NonNull ImageButton cancel, @NonNull View line) {
    this.root = root;
    this.videoRoot = videoRoot;
    this.cancel = cancel;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogFastPackPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFastPackPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is added to it only through addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(Layouts.fragment_dialog_fast_pack_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFastPackPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.cv_video_root;
      CardView videoRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new FragmentDialogFastPackPreviewBinding((LinearLayout) rootView, videoRoot, cancel,
          line);
    }
    // With cv_video_root present but iv_cancel and view_line absent, id holds iv_cancel here, and
    // that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
