/*
 * Wraps the fragment_filter_meishe layout, whose root is a FrameLayout, and keeps five of its
 * descendant views in public final fields so callers reach them without further lookups. Both
 * inflate overloads end in bind. bind searches for each child by id in a fixed order, then either
 * builds the object through the private constructor or throws for the first id it could not find.
 * Nothing is set after construction, so an instance keeps pointing at the tree it was bound to.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.meishe.view.AdjustSpecialEffectsView;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.MagicProgress;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class FragmentFilterMeisheBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdjustSpecialEffectsView adjustEffects;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MagicProgress filterProgress;

  @NonNull
  public final RecyclerView filterList;

  private FragmentFilterMeisheBinding(@NonNull FrameLayout rootView,
      @NonNull AdjustSpecialEffectsView adjustEffects, @NonNull TextView title,
      @NonNull ImageView closeButton, @NonNull MagicProgress filterProgress,
      @NonNull RecyclerView filterList) {
    this.rootView = rootView;
    this.adjustEffects = adjustEffects;
    this.title = title;
    this.closeButton = closeButton;
    this.filterProgress = filterProgress;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes are not turned into layout params, so
   * whoever adds getRoot() to a container must supply them.
   */
  @NonNull
  public static FragmentFilterMeisheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterMeisheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only lends its layout-params type;
    // attaching is done below, once, and only when asked.
    View root = inflater.inflate(LayoutRes.fragment_filter_meishe, parent, false);
    // A null parent with attachToParent true reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterMeisheBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    // For example, if adjust_special_effects_view and beauty_template_title are found but iv_close
    // is not, the break leaves id at iv_close. The error then names iv_close, and mp_filter and
    // rv_filter are never searched.
    missingId: {
      id = ViewIds.adjust_special_effects_view;
      AdjustSpecialEffectsView adjustEffects = ViewBindings.findChildViewById(rootView, id);
      if (adjustEffects == null) {
        break missingId;
      }

      id = ViewIds.beauty_template_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.mp_filter;
      MagicProgress filterProgress = ViewBindings.findChildViewById(rootView, id);
      if (filterProgress == null) {
        break missingId;
      }

      id = ViewIds.rv_filter;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new FragmentFilterMeisheBinding((FrameLayout) rootView, adjustEffects, title,
          closeButton, filterProgress, filterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
