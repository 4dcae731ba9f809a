/*
 * Binds the three child views of one layout to typed final fields. inflate builds the layout and
 * passes its root to bind, which looks up each child by ID and builds the binding only when all
 * three exist. The root must be a LinearLayout, because bind casts it.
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
import androidx.viewpager.widget.ViewPager;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public final class ActivityGenerationCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoverBack;

  @NonNull
  public final TextView tvSaveSmartCover;

  @NonNull
  public final ViewPager vpSmartCover;

  /**
   * Reached only through bind, after all three views were found, so none of the fields is ever
   * null.
   */
  private ActivityGenerationCoverBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCoverBack, @NonNull TextView tvSaveSmartCover,
      @NonNull ViewPager vpSmartCover) {
    this.rootView = rootView;
    this.ivCoverBack = ivCoverBack;
    this.tvSaveSmartCover = tvSaveSmartCover;
    this.vpSmartCover = vpSmartCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerationCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. attachToRoot stays false in the inflate
   * call so the returned view is the layout root, and it is then attached by hand.
   */
  @NonNull
  public static ActivityGenerationCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.activity_generation_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerationCoverBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block and throws.
    int id;
    missingId: {
      // id is set before each lookup so the throw below can name the view that failed; if only
      // vp_smart_cover is missing, id holds ViewIds.vp_smart_cover.
      id = ViewIds.iv_cover_back;
      ImageView ivCoverBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBack == null) {
        break missingId;
      }

      id = ViewIds.tv_save_smart_cover;
      TextView tvSaveSmartCover = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSmartCover == null) {
        break missingId;
      }

      id = ViewIds.vp_smart_cover;
      ViewPager vpSmartCover = ViewBindings.findChildViewById(rootView, id);
      if (vpSmartCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout, even
      // when all three children were found.
      return new ActivityGenerationCoverBinding((LinearLayout) rootView, ivCoverBack,
          tvSaveSmartCover, vpSmartCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
