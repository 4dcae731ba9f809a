/*
 * Binds the fragment_beauty_edit_tab layout, turning its ConstraintLayout root and eight children
 * into final fields; the children include two SeekBarView instances, a CustomViewPager and a
 * SlidingTabLayout. inflate creates the tree, attaches it when asked, and hands the root to bind,
 * which resolves all eight children by ID and only then calls the private constructor. If any
 * child is missing, the first one in lookup order is named in a NullPointerException and no
 * binding is built.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.meishe.view.CustomViewPager;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.SeekBarView;

import com.flyco.tablayout.SlidingTabLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

@SuppressWarnings("all")
public final class FragmentBeautyEditTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beautyEditBack;

  /**
   * A nested ConstraintLayout found inside the root. It is a separate view from rootView, since
   * findChildViewById does not match the root itself.
   */
  @NonNull
  public final ConstraintLayout beautyEditLayout;

  /**
   * The main and sub seekbars share the SeekBarView type and are told apart only by their IDs,
   * beauty_edit_main_seekbar and beauty_edit_sub_seekbar.
   */
  @NonNull
  public final SeekBarView beautyEditMainSeekbar;

  @NonNull
  public final CustomViewPager beautyEditPager;

  @NonNull
  public final ConstraintLayout beautyEditProgressLayout;

  @NonNull
  public final TextView beautyEditReset;

  @NonNull
  public final SeekBarView beautyEditSubSeekbar;

  @NonNull
  public final SlidingTabLayout beautyEditTab;

  /**
   * Private; bind is the only caller, and it passes only views already checked for null.
   */
  private FragmentBeautyEditTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView beautyEditBack, @NonNull ConstraintLayout beautyEditLayout,
      @NonNull SeekBarView beautyEditMainSeekbar, @NonNull CustomViewPager beautyEditPager,
      @NonNull ConstraintLayout beautyEditProgressLayout, @NonNull TextView beautyEditReset,
      @NonNull SeekBarView beautyEditSubSeekbar, @NonNull SlidingTabLayout beautyEditTab) {
    this.rootView = rootView;
    this.beautyEditBack = beautyEditBack;
    this.beautyEditLayout = beautyEditLayout;
    this.beautyEditMainSeekbar = beautyEditMainSeekbar;
    this.beautyEditPager = beautyEditPager;
    this.beautyEditProgressLayout = beautyEditProgressLayout;
    this.beautyEditReset = beautyEditReset;
    this.beautyEditSubSeekbar = beautyEditSubSeekbar;
    this.beautyEditTab = beautyEditTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and its layout_ attributes are not
   * applied against a container.
   */
  @NonNull
  public static FragmentBeautyEditTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyEditTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root itself; with true it would return
    // parent, and bind would then cast the wrong view.
    View root = inflater.inflate(LayoutRes.fragment_beauty_edit_tab, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyEditTabBinding bind(@NonNull View rootView) {
    // Look up each child view in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves id set to the view just searched for. For example, a missing
    // beauty_edit_reset exits with that ID and skips the sub seekbar and tab lookups.
    missingId: {
      id = ViewIds.beauty_edit_back;
      ImageView beautyEditBack = ViewBindings.findChildViewById(rootView, id);
      if (beautyEditBack == null) {
        break missingId;
      }

      id = ViewIds.beauty_edit_layout;
      ConstraintLayout beautyEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyEditLayout == null) {
        break missingId;
      }

      id = ViewIds.beauty_edit_main_seekbar;
      SeekBarView beautyEditMainSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (beautyEditMainSeekbar == null) {
        break missingId;
      }

      id = ViewIds.beauty_edit_pager;
      CustomViewPager beautyEditPager = ViewBindings.findChildViewById(rootView, id);
      if (beautyEditPager == null) {
        break missingId;
      }

      id = ViewIds.beauty_edit_progress_layout;
      ConstraintLayout beautyEditProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyEditProgressLayout == null) {
        break missingId;
      }

      id = ViewIds.beauty_edit_reset;
      TextView beautyEditReset = ViewBindings.findChildViewById(rootView, id);
      if (beautyEditReset == null) {
        break missingId;
      }

      id = ViewIds.beauty_edit_sub_seekbar;
      SeekBarView beautyEditSubSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (beautyEditSubSeekbar == null) {
        break missingId;
      }

      id = ViewIds.beauty_edit_tab;
      SlidingTabLayout beautyEditTab = ViewBindings.findChildViewById(rootView, id);
      if (beautyEditTab == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new FragmentBeautyEditTabBinding((ConstraintLayout) rootView, beautyEditBack,
          beautyEditLayout, beautyEditMainSeekbar, beautyEditPager, beautyEditProgressLayout,
          beautyEditReset, beautyEditSubSeekbar, beautyEditTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
