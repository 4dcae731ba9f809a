/*
 * Holds typed references to the timeline group layout, whose root is a FrameLayout. That layout
 * contains a vertical ScrollView, an observable horizontal scroll view, a LinearLayout root, and
 * time, video, audio, caption and text track views. Both inflate overloads inflate
 * LayoutIds.view_cut_video_timeline_group and then call bind. bind resolves all eight children
 * before building an instance, so a binding never exists with some tracks missing.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.base.widget.ObservableHorizontalScrollView;
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.AudioTrackView;
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CaptionTrackView;
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TextTrackView;
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimeTrackView;
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoTrackView;

import app.res2.ViewIds;
import res.LayoutIds;

public final class ViewCutVideoTimelineGroupBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout, matching the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AudioTrackView audioTrackView;

  @NonNull
  public final CaptionTrackView captionTrackView;

  /**
   * Bound from ViewIds.ll_time_line_root.
   */
  @NonNull
  public final LinearLayout timelineRoot;

  /**
   * Bound from ViewIds.scroll_view. view_pure_autocue uses the same id name for a plain
   * ScrollView, which causes no clash because each bind searches only its own tree.
   */
  @NonNull
  public final ObservableHorizontalScrollView horizontalScrollView;

  /**
   * Bound from ViewIds.sv_vertical.
   */
  @NonNull
  public final ScrollView verticalScrollView;

  @NonNull
  public final TextTrackView textTrackView;

  @NonNull
  public final TimeTrackView timeTrackView;

  @NonNull
  public final VideoTrackView videoTrackView;

  /**
   * Reached only from bind, once all eight lookups have succeeded.
   */
  private ViewCutVideoTimelineGroupBinding(@NonNull FrameLayout rootView,
      @NonNull AudioTrackView audioTrackView, @NonNull CaptionTrackView captionTrackView,
      @NonNull LinearLayout timelineRoot, @NonNull ObservableHorizontalScrollView horizontalScrollView,
      @NonNull ScrollView verticalScrollView, @NonNull TextTrackView textTrackView,
      @NonNull TimeTrackView timeTrackView, @NonNull VideoTrackView videoTrackView) {
    this.rootView = rootView;
    this.audioTrackView = audioTrackView;
    this.captionTrackView = captionTrackView;
    this.timelineRoot = timelineRoot;
    this.horizontalScrollView = horizontalScrollView;
    this.verticalScrollView = verticalScrollView;
    this.textTrackView = textTrackView;
    this.timeTrackView = timeTrackView;
    this.videoTrackView = videoTrackView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCutVideoTimelineGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCutVideoTimelineGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching is done separately by addView, which throws
    // a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutIds.view_cut_video_timeline_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCutVideoTimelineGroupBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first missing child.
    // Lookups run in the order below, starting with audio_track_view.
    missingId: {
      id = ViewIds.audio_track_view;
      AudioTrackView audioTrackView = ViewBindings.findChildViewById(rootView, id);
      if (audioTrackView == null) {
        break missingId;
      }

      id = ViewIds.caption_track_view;
      CaptionTrackView captionTrackView = ViewBindings.findChildViewById(rootView, id);
      if (captionTrackView == null) {
        break missingId;
      }

      id = ViewIds.ll_time_line_root;
      LinearLayout timelineRoot = ViewBindings.findChildViewById(rootView, id);
      if (timelineRoot == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      ObservableHorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = ViewIds.sv_vertical;
      ScrollView verticalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (verticalScrollView == null) {
        break missingId;
      }

      id = ViewIds.text_track_view;
      TextTrackView textTrackView = ViewBindings.findChildViewById(rootView, id);
      if (textTrackView == null) {
        break missingId;
      }

      id = ViewIds.time_track_view;
      TimeTrackView timeTrackView = ViewBindings.findChildViewById(rootView, id);
      if (timeTrackView == null) {
        break missingId;
      }

      id = ViewIds.video_track_view;
      VideoTrackView videoTrackView = ViewBindings.findChildViewById(rootView, id);
      if (videoTrackView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, even when all the children
      // were found.
      return new ViewCutVideoTimelineGroupBinding((FrameLayout) rootView, audioTrackView,
          captionTrackView, timelineRoot, horizontalScrollView, verticalScrollView, textTrackView,
          timeTrackView, videoTrackView);
    }
    // Only reached by a break. The numeric id is turned back into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
