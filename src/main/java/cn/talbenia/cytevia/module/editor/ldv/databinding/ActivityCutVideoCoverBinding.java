/*
 * Holds typed references to the views of one inflated layout, so callers reach them as fields
 * instead of repeated ID lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind can also be called on a root inflated elsewhere; it finds each child by ID and
 * passes them all to the private constructor. A binding exists only when all sixteen child views
 * are found, and the root must be a LinearLayout because bind casts it.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.ObservableHorizontalScrollView;
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimeTrackView;
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoTrackView;

import com.flyco.tablayout.CommonTabLayout;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public final class ActivityCutVideoCoverBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot; it is the view given to bind, narrowed
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and is assigned only after bind has found that view, so none
   * is null on a constructed binding.
   */
  @NonNull
  public final CommonTabLayout ctlCoverType;

  @NonNull
  public final CardView cvSelect;

  @NonNull
  public final FrameLayout flExtract;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final FrameLayout flSmartCover;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final LinearLayout llBuyVipHint;

  @NonNull
  public final LinearLayout llSmartCover;

  @NonNull
  public final LinearLayout llTimeLineRoot;

  @NonNull
  public final RelativeLayout rlVideoLayout;

  @NonNull
  public final ObservableHorizontalScrollView scrollView;

  @NonNull
  public final TimeTrackView timeTrackView;

  @NonNull
  public final TextView tvBuyVipHint;

  @NonNull
  public final VideoTrackView videoTrackView;

  /**
   * Private, so bind is the only path to an instance; that path is what backs the non-null
   * guarantee of every field.
   */
  private ActivityCutVideoCoverBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout ctlCoverType, @NonNull CardView cvSelect,
      @NonNull FrameLayout flExtract, @NonNull FrameLayout flSelect,
      @NonNull FrameLayout flSmartCover, @NonNull ImageView ivCancel, @NonNull ImageView ivEnsure,
      @NonNull ImageView ivVideoCover, @NonNull LinearLayout llBuyVipHint,
      @NonNull LinearLayout llSmartCover, @NonNull LinearLayout llTimeLineRoot,
      @NonNull RelativeLayout rlVideoLayout, @NonNull ObservableHorizontalScrollView scrollView,
      @NonNull TimeTrackView timeTrackView, @NonNull TextView tvBuyVipHint,
      @NonNull VideoTrackView videoTrackView) {
    this.rootView = rootView;
    this.ctlCoverType = ctlCoverType;
    this.cvSelect = cvSelect;
    this.flExtract = flExtract;
    this.flSelect = flSelect;
    this.flSmartCover = flSmartCover;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.ivVideoCover = ivVideoCover;
    this.llBuyVipHint = llBuyVipHint;
    this.llSmartCover = llSmartCover;
    this.llTimeLineRoot = llTimeLineRoot;
    this.rlVideoLayout = rlVideoLayout;
    this.scrollView = scrollView;
    this.timeTrackView = timeTrackView;
    this.tvBuyVipHint = tvBuyVipHint;
    this.videoTrackView = videoTrackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes get no container to build params from, and
   * nothing is attached; the caller must place the returned root.
   */
  @NonNull
  public static ActivityCutVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater to build layout params, then attached by hand, so the returned
   * root is the layout's own view. parent must be non-null whenever attachToParent is true, since
   * addView is called on it.
   */
  @NonNull
  public static ActivityCutVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the layout root; passing true would make
    // LayoutInflater return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(LayoutRes.activity_cut_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById result is assigned to the declared field type with an implicit cast, so
   * a view of another class under one of these IDs throws ClassCastException at that lookup rather
   * than the missing-view error.
   */
  @NonNull
  public static ActivityCutVideoCoverBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block and throws.
    int id;
    // Every null check breaks out to the code after this block, so success returns from inside it
    // and only a failed lookup reaches the throw.
    missingId: {
      // id is reassigned before every lookup so that after a break it names the view not found; if
      // cv_select is absent, id holds ViewIds.cv_select when the throw runs.
      id = ViewIds.ctl_cover_type;
      CommonTabLayout ctlCoverType = ViewBindings.findChildViewById(rootView, id);
      if (ctlCoverType == null) {
        break missingId;
      }

      id = ViewIds.cv_select;
      CardView cvSelect = ViewBindings.findChildViewById(rootView, id);
      if (cvSelect == null) {
        break missingId;
      }

      id = ViewIds.fl_extract;
      FrameLayout flExtract = ViewBindings.findChildViewById(rootView, id);
      if (flExtract == null) {
        break missingId;
      }

      id = ViewIds.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = ViewIds.fl_smart_cover;
      FrameLayout flSmartCover = ViewBindings.findChildViewById(rootView, id);
      if (flSmartCover == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ViewIds.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_vip_hint;
      LinearLayout llBuyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVipHint == null) {
        break missingId;
      }

      id = ViewIds.ll_smart_cover;
      LinearLayout llSmartCover = ViewBindings.findChildViewById(rootView, id);
      if (llSmartCover == null) {
        break missingId;
      }

      id = ViewIds.ll_time_line_root;
      LinearLayout llTimeLineRoot = ViewBindings.findChildViewById(rootView, id);
      if (llTimeLineRoot == null) {
        break missingId;
      }

      id = ViewIds.rl_video_layout;
      RelativeLayout rlVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoLayout == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      ObservableHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.time_track_view;
      TimeTrackView timeTrackView = ViewBindings.findChildViewById(rootView, id);
      if (timeTrackView == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_vip_hint;
      TextView tvBuyVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipHint == null) {
        break missingId;
      }

      id = ViewIds.video_track_view;
      VideoTrackView videoTrackView = ViewBindings.findChildViewById(rootView, id);
      if (videoTrackView == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a LinearLayout; otherwise this
      // line throws ClassCastException even though every child was found.
      return new ActivityCutVideoCoverBinding((LinearLayout) rootView, ctlCoverType, cvSelect,
          flExtract, flSelect, flSmartCover, ivCancel, ivEnsure, ivVideoCover, llBuyVipHint,
          llSmartCover, llTimeLineRoot, rlVideoLayout, scrollView, timeTrackView, tvBuyVipHint,
          videoTrackView);
    }
    // Turns the failing ID back into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
