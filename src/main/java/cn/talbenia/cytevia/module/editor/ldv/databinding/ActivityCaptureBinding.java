/*
 * Binds the views of the activity_capture layout to typed fields. inflate turns the layout
 * resource into a view tree. bind looks each required child up by id under that tree's root and
 * casts it to its field type. The private constructor then stores the results, so callers reach
 * each view without their own lookups. The root itself must be a FrameLayout and fills both
 * rootView and flRoot. Lookups run in a fixed order and stop at the first id that finds no view,
 * throwing a NullPointerException that names that id's resource.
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

import cn.talbenia.cytevia.module.editor.ldv.capture.CaptureGridView;
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.AutocueMenuView;
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.AutocueView;
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.CountDownView;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.MSLiveWindowExt;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.VerticalSeekBar;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Holds one final, non-null reference per bound view. The instance never looks anything up again
 * after construction, so a view later removed from or replaced in the tree stays referenced here.
 */
public final class ActivityCaptureBinding implements ViewBinding {
  /**
   * Same object as flRoot: bind passes the cast root for both, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutocueMenuView autocueMenu;

  @NonNull
  public final AutocueView autocueView;

  @NonNull
  public final FrameLayout bottomContainerBeauty;

  @NonNull
  public final FrameLayout bottomContainerFilter;

  @NonNull
  public final FrameLayout bottomContainerMakeup;

  @NonNull
  public final CaptureGridView captureGrid;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final CardView cvResolutionContainer;

  @NonNull
  public final FrameLayout flCaptureContainer;

  @NonNull
  public final FrameLayout flCaptureVideo;

  @NonNull
  public final FrameLayout flRecordingBtnBg;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot refer to
   * one FrameLayout.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flVideoInstruction;

  @NonNull
  public final ImageView ivAutocue;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivCaptureVideo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCountDown;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivHumanOutline;

  @NonNull
  public final ImageView ivMakeup;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivMoreMenu;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivRemoveSegment;

  @NonNull
  public final ImageView ivSaveVideo;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final ImageView ivVirtualBg;

  @NonNull
  public final LinearLayout llAddUserGroup;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llDurationContainer;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llMirror;

  /**
   * Declared as RelativeLayout, so the view at ll_recording_container must be a RelativeLayout or
   * a subclass of it for bind to succeed.
   */
  @NonNull
  public final RelativeLayout llRecordingContainer;

  @NonNull
  public final LinearLayout llToolsContainer;

  @NonNull
  public final LinearLayout llUserInstruction;

  @NonNull
  public final MSLiveWindowExt lwWindow;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvResolution1080p;

  @NonNull
  public final TextView tvResolution4k;

  @NonNull
  public final TextView tvResolution720p;

  @NonNull
  public final TextView tvSegmentCnt;

  @NonNull
  public final VerticalSeekBar vsbExpose;

  /**
   * Private so that instances come only from bind, which has already found each child view before
   * calling it. The constructor only copies the arguments into fields.
   */
  private ActivityCaptureBinding(@NonNull FrameLayout rootView, @NonNull AutocueMenuView autocueMenu,
      @NonNull AutocueView autocueView, @NonNull FrameLayout bottomContainerBeauty,
      @NonNull FrameLayout bottomContainerFilter, @NonNull FrameLayout bottomContainerMakeup,
      @NonNull CaptureGridView captureGrid, @NonNull CountDownView countDownView,
      @NonNull CardView cvResolutionContainer, @NonNull FrameLayout flCaptureContainer,
      @NonNull FrameLayout flCaptureVideo, @NonNull FrameLayout flRecordingBtnBg,
      @NonNull FrameLayout flRoot, @NonNull FrameLayout flVideoInstruction, @NonNull ImageView ivAutocue,
      @NonNull ImageView ivBeauty, @NonNull ImageView ivCaptureVideo, @NonNull ImageView ivClose,
      @NonNull ImageView ivCountDown, @NonNull ImageView ivFilter, @NonNull ImageView ivFocus,
      @NonNull ImageView ivGrid, @NonNull ImageView ivHumanOutline, @NonNull ImageView ivMakeup,
      @NonNull ImageView ivMirror, @NonNull ImageView ivMoreMenu, @NonNull ImageView ivPause,
      @NonNull ImageView ivRemoveSegment, @NonNull ImageView ivSaveVideo,
      @NonNull ImageView ivSwitchCamera, @NonNull ImageView ivVipLogo, @NonNull ImageView ivVirtualBg,
      @NonNull LinearLayout llAddUserGroup, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout llDurationContainer, @NonNull LinearLayout llGrid,
      @NonNull LinearLayout llMirror, @NonNull RelativeLayout llRecordingContainer,
      @NonNull LinearLayout llToolsContainer, @NonNull LinearLayout llUserInstruction,
      @NonNull MSLiveWindowExt lwWindow, @NonNull TextView tvDuration,
      @NonNull TextView tvResolution, @NonNull TextView tvResolution1080p,
      @NonNull TextView tvResolution4k, @NonNull TextView tvResolution720p,
      @NonNull TextView tvSegmentCnt, @NonNull VerticalSeekBar vsbExpose) {
    this.rootView = rootView;
    this.autocueMenu = autocueMenu;
    this.autocueView = autocueView;
    this.bottomContainerBeauty = bottomContainerBeauty;
    this.bottomContainerFilter = bottomContainerFilter;
    this.bottomContainerMakeup = bottomContainerMakeup;
    this.captureGrid = captureGrid;
    this.countDownView = countDownView;
    this.cvResolutionContainer = cvResolutionContainer;
    this.flCaptureContainer = flCaptureContainer;
    this.flCaptureVideo = flCaptureVideo;
    this.flRecordingBtnBg = flRecordingBtnBg;
    this.flRoot = flRoot;
    this.flVideoInstruction = flVideoInstruction;
    this.ivAutocue = ivAutocue;
    this.ivBeauty = ivBeauty;
    this.ivCaptureVideo = ivCaptureVideo;
    this.ivClose = ivClose;
    this.ivCountDown = ivCountDown;
    this.ivFilter = ivFilter;
    this.ivFocus = ivFocus;
    this.ivGrid = ivGrid;
    this.ivHumanOutline = ivHumanOutline;
    this.ivMakeup = ivMakeup;
    this.ivMirror = ivMirror;
    this.ivMoreMenu = ivMoreMenu;
    this.ivPause = ivPause;
    this.ivRemoveSegment = ivRemoveSegment;
    this.ivSaveVideo = ivSaveVideo;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivVipLogo = ivVipLogo;
    this.ivVirtualBg = ivVirtualBg;
    this.llAddUserGroup = llAddUserGroup;
    this.llCountDown = llCountDown;
    this.llDurationContainer = llDurationContainer;
    this.llGrid = llGrid;
    this.llMirror = llMirror;
    this.llRecordingContainer = llRecordingContainer;
    this.llToolsContainer = llToolsContainer;
    this.llUserInstruction = llUserInstruction;
    this.lwWindow = lwWindow;
    this.tvDuration = tvDuration;
    this.tvResolution = tvResolution;
    this.tvResolution1080p = tvResolution1080p;
    this.tvResolution4k = tvResolution4k;
    this.tvResolution720p = tvResolution720p;
    this.tvSegmentCnt = tvSegmentCnt;
    this.vsbExpose = vsbExpose;
  }

  /**
   * Returns the stored root, identical to flRoot; callers use it to attach or display the whole
   * bound tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater has no container to
   * build layout params from, so the root's layout_ attributes are ignored; the caller must supply
   * params when adding the view somewhere.
   */
  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false here means the three-argument path never reaches addView, so the null parent
    // is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent, optionally adds it, then binds. parent may be null only
   * when attachToParent is false; passing true with a null parent ends in a NullPointerException
   * at addView.
   */
  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, because with true LayoutInflater
    // returns the parent rather than the new root, and bind would then cast the parent and search
    // the wrong tree. Passing parent still lets the inflater create layout params from it.
    View root = inflater.inflate(LayoutRes.activity_capture, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated view whichever way the
    // flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child under rootView in a fixed order, then builds the binding. rootView
   * must be the root of this layout and a FrameLayout. The first lookup that returns null ends the
   * search and the method throws, so a partly bound instance is never returned.
   */
  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // Labeled block: any break jumps past the return to the throw below, with id still holding the
    // lookup that failed. Control cannot fall off the end of the block, because the block ends in
    // a return.
    missingId: {
      id = ViewIds.autocue_menu;
      // The generic lookup result is cast to the declared variable type on assignment, so each
      // field's class must match the view in the layout. A mismatch throws ClassCastException at
      // that assignment rather than the missing-view exception.
      AutocueMenuView autocueMenu = ViewBindings.findChildViewById(rootView, id);
      if (autocueMenu == null) {
        break missingId;
      }

      id = ViewIds.autocue_view;
      AutocueView autocueView = ViewBindings.findChildViewById(rootView, id);
      if (autocueView == null) {
        break missingId;
      }

      id = ViewIds.bottom_container_beauty;
      FrameLayout bottomContainerBeauty = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerBeauty == null) {
        break missingId;
      }

      id = ViewIds.bottom_container_filter;
      FrameLayout bottomContainerFilter = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerFilter == null) {
        break missingId;
      }

      id = ViewIds.bottom_container_makeup;
      FrameLayout bottomContainerMakeup = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerMakeup == null) {
        break missingId;
      }

      id = ViewIds.capture_grid;
      CaptureGridView captureGrid = ViewBindings.findChildViewById(rootView, id);
      if (captureGrid == null) {
        break missingId;
      }

      id = ViewIds.count_down_view;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = ViewIds.cv_resolution_container;
      CardView cvResolutionContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvResolutionContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_capture_container;
      FrameLayout flCaptureContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCaptureContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_capture_video;
      FrameLayout flCaptureVideo = ViewBindings.findChildViewById(rootView, id);
      if (flCaptureVideo == null) {
        break missingId;
      }

      id = ViewIds.fl_recording_btn_bg;
      FrameLayout flRecordingBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (flRecordingBtnBg == null) {
        break missingId;
      }

      // The root is taken by cast, not by id, and no break follows, so id plays no part here. The
      // cast runs only after the lookups above it succeed. For example, if bottom_container_filter
      // is absent, the missing-view exception comes first. A root that is not a FrameLayout but
      // holds all those children fails here with ClassCastException.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = ViewIds.fl_video_instruction;
      FrameLayout flVideoInstruction = ViewBindings.findChildViewById(rootView, id);
      if (flVideoInstruction == null) {
        break missingId;
      }

      id = ViewIds.iv_autocue;
      ImageView ivAutocue = ViewBindings.findChildViewById(rootView, id);
      if (ivAutocue == null) {
        break missingId;
      }

      id = ViewIds.iv_beauty;
      ImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = ViewIds.iv_capture_video;
      ImageView ivCaptureVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureVideo == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_count_down;
      ImageView ivCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = ViewIds.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = ViewIds.iv_focus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = ViewIds.iv_grid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = ViewIds.iv_human_outline;
      ImageView ivHumanOutline = ViewBindings.findChildViewById(rootView, id);
      if (ivHumanOutline == null) {
        break missingId;
      }

      id = ViewIds.iv_makeup;
      ImageView ivMakeup = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeup == null) {
        break missingId;
      }

      id = ViewIds.iv_mirror;
      ImageView ivMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = ViewIds.iv_more_menu;
      ImageView ivMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreMenu == null) {
        break missingId;
      }

      id = ViewIds.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = ViewIds.iv_remove_segment;
      ImageView ivRemoveSegment = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveSegment == null) {
        break missingId;
      }

      id = ViewIds.iv_save_video;
      ImageView ivSaveVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveVideo == null) {
        break missingId;
      }

      id = ViewIds.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_logo;
      ImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_virtual_bg;
      ImageView ivVirtualBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualBg == null) {
        break missingId;
      }

      id = ViewIds.ll_add_user_group;
      LinearLayout llAddUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAddUserGroup == null) {
        break missingId;
      }

      id = ViewIds.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = ViewIds.ll_duration_container;
      LinearLayout llDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDurationContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_grid;
      LinearLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      id = ViewIds.ll_mirror;
      LinearLayout llMirror = ViewBindings.findChildViewById(rootView, id);
      if (llMirror == null) {
        break missingId;
      }

      id = ViewIds.ll_recording_container;
      RelativeLayout llRecordingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_tools_container;
      LinearLayout llToolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llToolsContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_user_instruction;
      LinearLayout llUserInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llUserInstruction == null) {
        break missingId;
      }

      id = ViewIds.lw_window;
      MSLiveWindowExt lwWindow = ViewBindings.findChildViewById(rootView, id);
      if (lwWindow == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = ViewIds.tv_resolution_1080p;
      TextView tvResolution1080p = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution1080p == null) {
        break missingId;
      }

      id = ViewIds.tv_resolution_4k;
      TextView tvResolution4k = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution4k == null) {
        break missingId;
      }

      id = ViewIds.tv_resolution_720p;
      TextView tvResolution720p = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution720p == null) {
        break missingId;
      }

      id = ViewIds.tv_segment_cnt;
      TextView tvSegmentCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentCnt == null) {
        break missingId;
      }

      id = ViewIds.vsb_expose;
      VerticalSeekBar vsbExpose = ViewBindings.findChildViewById(rootView, id);
      if (vsbExpose == null) {
        break missingId;
      }

      // Every lookup succeeded. rootView is cast again for the rootView field and passed beside
      // flRoot, so both fields receive the same instance. Arguments follow the constructor's
      // parameter order; since many share a type, swapping two ImageViews would still compile and
      // quietly bind the wrong views.
      return new ActivityCaptureBinding((FrameLayout) rootView, autocueMenu, autocueView,
          bottomContainerBeauty, bottomContainerFilter, bottomContainerMakeup, captureGrid,
          countDownView, cvResolutionContainer, flCaptureContainer, flCaptureVideo,
          flRecordingBtnBg, flRoot, flVideoInstruction, ivAutocue, ivBeauty, ivCaptureVideo, ivClose,
          ivCountDown, ivFilter, ivFocus, ivGrid, ivHumanOutline, ivMakeup, ivMirror, ivMoreMenu,
          ivPause, ivRemoveSegment, ivSaveVideo, ivSwitchCamera, ivVipLogo, ivVirtualBg,
          llAddUserGroup, llCountDown, llDurationContainer, llGrid, llMirror, llRecordingContainer,
          llToolsContainer, llUserInstruction, lwWindow, tvDuration, tvResolution, tvResolution1080p,
          tvResolution4k, tvResolution720p, tvSegmentCnt, vsbExpose);
    }
    // Reached only by a break, so id is the resource id whose lookup returned null.
    // getResourceName gives the full package:type/entry form; for example, a missing iv_pause
    // yields a message ending in that entry's full name. If id is unknown to the resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the prefix joined to the resource name. Callers that want
    // to recover from a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
