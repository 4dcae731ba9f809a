/*
 * Binds the activity_video_tailor layout to typed view references. The inflate methods expand the
 * layout and pass its root to bind, which looks up thirty-four descendant views by id. Only when
 * all of them are found does bind call the private constructor, which stores them in final fields.
 * Callers either inflate through this class or hand an already inflated root to bind, then reach
 * the views through the public fields and the root through getRoot. The first id that cannot be
 * found stops binding with a NullPointerException naming that id, so a partly filled binding is
 * never returned.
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
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.cytevia.lib.base.widget.LoadingView;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.SoundEffectMenu;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.VolumeMenu;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.AudioMenu;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.CutBottomMenu;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.SecondLevelBottomMenu;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.VideoMenu;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionEditMenu;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackMenu;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.highlight.CaptionHighLightMenu;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.sticker.CaptionStickerMenu;
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.title.CaptionTitleEditMenu;
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView;
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView;

import com.flyco.tablayout.CommonTabLayout;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public final class ActivityVideoTailorBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts it to RelativeLayout, so a root of any other type
   * fails with ClassCastException before this field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and assigned exactly once by the constructor, and bind only
   * reaches the constructor after a null check on each lookup, so each field is non-null for the
   * binding's lifetime.
   */
  @NonNull
  public final CaptionEditMenu captionEditMenu;

  @NonNull
  public final CaptionHighLightMenu captionHighLightMenu;

  @NonNull
  public final SoundEffectMenu captionSoundEffectMenu;

  @NonNull
  public final CaptionStickerMenu captionStickerMenu;

  @NonNull
  public final CaptionTitleEditMenu captionTitleEditMenu;

  @NonNull
  public final RelativeLayout compilePage;

  @NonNull
  public final CommonTabLayout ctlCutMode;

  @NonNull
  public final CutBottomMenu cutMenuBottom;

  @NonNull
  public final CardView cvAddSegment;

  @NonNull
  public final CardView cvExportVideo;

  @NonNull
  public final View depositStatusBar;

  @NonNull
  public final FrameLayout flCutRoot;

  @NonNull
  public final FrameLayout flFirstLevelMenuContainer;

  @NonNull
  public final FrameLayout flResFpsContainer;

  @NonNull
  public final FrameLayout flVideoInstruction;

  @NonNull
  public final ImageView ivAddSegment;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final ImageView ivVideoBack;

  @NonNull
  public final LinearLayout llAddUserGroup;

  @NonNull
  public final LinearLayout llCutAdvanced;

  @NonNull
  public final LinearLayout llCutFast;

  @NonNull
  public final LinearLayout llUserInstruction;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final AudioMenu menuAudio;

  @NonNull
  public final FastPackMenu menuFastPack;

  @NonNull
  public final VideoMenu menuVideo;

  @NonNull
  public final SecondLevelBottomMenu secondLevelMenu;

  @NonNull
  public final TimelineGroupView timeLineGroup;

  @NonNull
  public final TextView tvExportVideo;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ResolutionFpsView viewResFps;

  @NonNull
  public final VolumeMenu volumeMenu;

  @NonNull
  public final ViewPager vpMouthVideo;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * bind's null checks; it only copies references and does no lookups of its own.
   */
  private ActivityVideoTailorBinding(@NonNull RelativeLayout rootView,
      @NonNull CaptionEditMenu captionEditMenu, @NonNull CaptionHighLightMenu captionHighLightMenu,
      @NonNull SoundEffectMenu captionSoundEffectMenu, @NonNull CaptionStickerMenu captionStickerMenu,
      @NonNull CaptionTitleEditMenu captionTitleEditMenu, @NonNull RelativeLayout compilePage,
      @NonNull CommonTabLayout ctlCutMode, @NonNull CutBottomMenu cutMenuBottom,
      @NonNull CardView cvAddSegment, @NonNull CardView cvExportVideo,
      @NonNull View depositStatusBar, @NonNull FrameLayout flCutRoot,
      @NonNull FrameLayout flFirstLevelMenuContainer, @NonNull FrameLayout flResFpsContainer,
      @NonNull FrameLayout flVideoInstruction, @NonNull ImageView ivAddSegment,
      @NonNull ImageView ivInstruction, @NonNull ImageView ivVideoBack,
      @NonNull LinearLayout llAddUserGroup, @NonNull LinearLayout llCutAdvanced,
      @NonNull LinearLayout llCutFast, @NonNull LinearLayout llUserInstruction,
      @NonNull LoadingView loadingView, @NonNull AudioMenu menuAudio,
      @NonNull FastPackMenu menuFastPack, @NonNull VideoMenu menuVideo,
      @NonNull SecondLevelBottomMenu secondLevelMenu, @NonNull TimelineGroupView timeLineGroup,
      @NonNull TextView tvExportVideo, @NonNull TextView tvResolution,
      @NonNull RelativeLayout videoLayout, @NonNull ResolutionFpsView viewResFps,
      @NonNull VolumeMenu volumeMenu, @NonNull ViewPager vpMouthVideo) {
    this.rootView = rootView;
    this.captionEditMenu = captionEditMenu;
    this.captionHighLightMenu = captionHighLightMenu;
    this.captionSoundEffectMenu = captionSoundEffectMenu;
    this.captionStickerMenu = captionStickerMenu;
    this.captionTitleEditMenu = captionTitleEditMenu;
    this.compilePage = compilePage;
    this.ctlCutMode = ctlCutMode;
    this.cutMenuBottom = cutMenuBottom;
    this.cvAddSegment = cvAddSegment;
    this.cvExportVideo = cvExportVideo;
    this.depositStatusBar = depositStatusBar;
    this.flCutRoot = flCutRoot;
    this.flFirstLevelMenuContainer = flFirstLevelMenuContainer;
    this.flResFpsContainer = flResFpsContainer;
    this.flVideoInstruction = flVideoInstruction;
    this.ivAddSegment = ivAddSegment;
    this.ivInstruction = ivInstruction;
    this.ivVideoBack = ivVideoBack;
    this.llAddUserGroup = llAddUserGroup;
    this.llCutAdvanced = llCutAdvanced;
    this.llCutFast = llCutFast;
    this.llUserInstruction = llUserInstruction;
    this.loadingView = loadingView;
    this.menuAudio = menuAudio;
    this.menuFastPack = menuFastPack;
    this.menuVideo = menuVideo;
    this.secondLevelMenu = secondLevelMenu;
    this.timeLineGroup = timeLineGroup;
    this.tvExportVideo = tvExportVideo;
    this.tvResolution = tvResolution;
    this.videoLayout = videoLayout;
    this.viewResFps = viewResFps;
    this.volumeMenu = volumeMenu;
    this.vpMouthVideo = vpMouthVideo;
  }

  /**
   * Returns the same root view that bind received, so adding it to a window or container shows the
   * views held in the fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityVideoTailorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly; a null parent is accepted only with attachToParent false.
   */
  @NonNull
  public static ActivityVideoTailorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but false keeps
    // the inflater from attaching it, so attaching stays under this method's control.
    View root = inflater.inflate(LayoutRes.activity_video_tailor, parent, false);
    // Attaching happens before bind, so if a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is a RelativeLayout and contains every required id among its descendants, as
   * an inflated activity_video_tailor layout does. The lookups skip the root itself, so an id
   * placed only on the root counts as missing.
   */
  @NonNull
  public static ActivityVideoTailorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor call to the
    // error code below, with id still set to the view that was not found.
    missingId: {
      // Lookups run in the same order as the fields, so only the first missing one is reported: if
      // both cv_add_segment and tv_resolution are absent, the message names cv_add_segment,
      // because that check comes first and breaks out.
      id = ViewIds.caption_edit_menu;
      CaptionEditMenu captionEditMenu = ViewBindings.findChildViewById(rootView, id);
      if (captionEditMenu == null) {
        break missingId;
      }

      id = ViewIds.caption_highlight_menu;
      CaptionHighLightMenu captionHighLightMenu = ViewBindings.findChildViewById(rootView, id);
      if (captionHighLightMenu == null) {
        break missingId;
      }

      id = ViewIds.caption_sound_effect_menu;
      SoundEffectMenu captionSoundEffectMenu = ViewBindings.findChildViewById(rootView, id);
      if (captionSoundEffectMenu == null) {
        break missingId;
      }

      id = ViewIds.caption_sticker_menu;
      CaptionStickerMenu captionStickerMenu = ViewBindings.findChildViewById(rootView, id);
      if (captionStickerMenu == null) {
        break missingId;
      }

      id = ViewIds.caption_title_edit_menu;
      CaptionTitleEditMenu captionTitleEditMenu = ViewBindings.findChildViewById(rootView, id);
      if (captionTitleEditMenu == null) {
        break missingId;
      }

      id = ViewIds.compilePage;
      RelativeLayout compilePage = ViewBindings.findChildViewById(rootView, id);
      if (compilePage == null) {
        break missingId;
      }

      id = ViewIds.ctl_cut_mode;
      CommonTabLayout ctlCutMode = ViewBindings.findChildViewById(rootView, id);
      if (ctlCutMode == null) {
        break missingId;
      }

      id = ViewIds.cut_menu_bottom;
      CutBottomMenu cutMenuBottom = ViewBindings.findChildViewById(rootView, id);
      if (cutMenuBottom == null) {
        break missingId;
      }

      id = ViewIds.cv_add_segment;
      CardView cvAddSegment = ViewBindings.findChildViewById(rootView, id);
      if (cvAddSegment == null) {
        break missingId;
      }

      id = ViewIds.cv_export_video;
      CardView cvExportVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvExportVideo == null) {
        break missingId;
      }

      // Typed as a plain View, so any widget carrying this id satisfies the binding; the other
      // lookups return their declared types, which findChildViewById casts without checking, so a
      // view of another class with a matching id would surface as a ClassCastException here rather
      // than as the missing-view error.
      id = ViewIds.deposit_status_bar;
      View depositStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (depositStatusBar == null) {
        break missingId;
      }

      id = ViewIds.fl_cut_root;
      FrameLayout flCutRoot = ViewBindings.findChildViewById(rootView, id);
      if (flCutRoot == null) {
        break missingId;
      }

      id = ViewIds.fl_first_level_menu_container;
      FrameLayout flFirstLevelMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFirstLevelMenuContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_res_fps_container;
      FrameLayout flResFpsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flResFpsContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_video_instruction;
      FrameLayout flVideoInstruction = ViewBindings.findChildViewById(rootView, id);
      if (flVideoInstruction == null) {
        break missingId;
      }

      id = ViewIds.iv_add_segment;
      ImageView ivAddSegment = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSegment == null) {
        break missingId;
      }

      id = ViewIds.iv_instruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = ViewIds.iv_video_back;
      ImageView ivVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBack == null) {
        break missingId;
      }

      id = ViewIds.ll_add_user_group;
      LinearLayout llAddUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAddUserGroup == null) {
        break missingId;
      }

      id = ViewIds.ll_cut_advanced;
      LinearLayout llCutAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (llCutAdvanced == null) {
        break missingId;
      }

      id = ViewIds.ll_cut_fast;
      LinearLayout llCutFast = ViewBindings.findChildViewById(rootView, id);
      if (llCutFast == null) {
        break missingId;
      }

      id = ViewIds.ll_user_instruction;
      LinearLayout llUserInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llUserInstruction == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.menu_audio;
      AudioMenu menuAudio = ViewBindings.findChildViewById(rootView, id);
      if (menuAudio == null) {
        break missingId;
      }

      id = ViewIds.menu_fast_pack;
      FastPackMenu menuFastPack = ViewBindings.findChildViewById(rootView, id);
      if (menuFastPack == null) {
        break missingId;
      }

      id = ViewIds.menu_video;
      VideoMenu menuVideo = ViewBindings.findChildViewById(rootView, id);
      if (menuVideo == null) {
        break missingId;
      }

      id = ViewIds.second_level_menu;
      SecondLevelBottomMenu secondLevelMenu = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelMenu == null) {
        break missingId;
      }

      id = ViewIds.time_line_group;
      TimelineGroupView timeLineGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeLineGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_export_video;
      TextView tvExportVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvExportVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = ViewIds.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = ViewIds.view_res_fps;
      ResolutionFpsView viewResFps = ViewBindings.findChildViewById(rootView, id);
      if (viewResFps == null) {
        break missingId;
      }

      id = ViewIds.volume_menu;
      VolumeMenu volumeMenu = ViewBindings.findChildViewById(rootView, id);
      if (volumeMenu == null) {
        break missingId;
      }

      id = ViewIds.vp_mouth_video;
      ViewPager vpMouthVideo = ViewBindings.findChildViewById(rootView, id);
      if (vpMouthVideo == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded; the cast of rootView happens here,
      // after the lookups, so a wrongly typed root with all ids present still fails at this point.
      return new ActivityVideoTailorBinding((RelativeLayout) rootView, captionEditMenu,
          captionHighLightMenu, captionSoundEffectMenu, captionStickerMenu, captionTitleEditMenu,
          compilePage, ctlCutMode, cutMenuBottom, cvAddSegment, cvExportVideo, depositStatusBar,
          flCutRoot, flFirstLevelMenuContainer, flResFpsContainer, flVideoInstruction,
          ivAddSegment, ivInstruction, ivVideoBack, llAddUserGroup, llCutAdvanced, llCutFast,
          llUserInstruction, loadingView, menuAudio, menuFastPack, menuVideo, secondLevelMenu,
          timeLineGroup, tvExportVideo, tvResolution, videoLayout, viewResFps, volumeMenu,
          vpMouthVideo);
    }
    // Reached only through a break, so id holds the one lookup that returned null; getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing view and ends binding, so callers never receive
    // an instance with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
