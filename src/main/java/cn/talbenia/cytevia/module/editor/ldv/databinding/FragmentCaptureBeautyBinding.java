/*
 * Binds the capture beauty layout: a ConstraintLayout root holding a FrameLayout container and an
 * ImageView. Both inflate overloads funnel into bind, which resolves the two children in order and
 * throws, naming the first id it cannot find.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res2.ViewIds;

public final class FragmentCaptureBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Container view looked up by beauty_fragment_container; the binding only holds the reference
   * and places nothing in it.
   */
  @NonNull
  public final FrameLayout beautyContainer;

  @NonNull
  public final ImageView contrast;

  private FragmentCaptureBeautyBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout beautyContainer, @NonNull ImageView contrast) {
    this.root = root;
    this.beautyContainer = beautyContainer;
    this.contrast = contrast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCaptureBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.fragment_capture_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureBeautyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, so an id placed on the
      // root itself would not be found here.
      id = ViewIds.beauty_fragment_container;
      FrameLayout beautyContainer = ViewBindings.findChildViewById(rootView, id);
      if (beautyContainer == null) {
        break missingId;
      }

      id = ViewIds.capture_contrast;
      ImageView contrast = ViewBindings.findChildViewById(rootView, id);
      if (contrast == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentCaptureBeautyBinding((ConstraintLayout) rootView, beautyContainer,
          contrast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
