/*
 * Binds the views of the activity_capture_video_share layout, which has a LinearLayout root, into
 * final fields. inflate builds the tree and bind finds each required child by id, stopping at the
 * first absent one with a NullPointerException that names its resource.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.lib.common.widget.JzVideoView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ActivityCaptureVideoShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitleVideo;

  @NonNull
  public final JzVideoView videoView;

  /**
   * Reached only from bind once all six children are found; it copies them into fields.
   */
  private ActivityCaptureVideoShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvFinish, @NonNull TextView tvShare,
      @NonNull TextView tvTitleVideo, @NonNull JzVideoView videoView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvFinish = tvFinish;
    this.tvShare = tvShare;
    this.tvTitleVideo = tvTitleVideo;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the new view rather than parent. parent is still
    // used for layout params, and addView below runs only when requested, throwing if parent is
    // null.
    View root = inflater.inflate(LayoutRes.activity_capture_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureVideoShareBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // A break from any lookup skips the return, and id then names the failed view; for example,
    // tv_share when tv_finish was found but tv_share was not.
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = ViewIds.tv_title_video;
      TextView tvTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVideo == null) {
        break missingId;
      }

      id = ViewIds.video_view;
      JzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups, so a root of the wrong type
      // that holds every child fails with ClassCastException instead of the missing-view error.
      return new ActivityCaptureVideoShareBinding((LinearLayout) rootView, ivBack, rlTitle,
          tvFinish, tvShare, tvTitleVideo, videoView);
    }
    // getResourceName turns the id into package:type/entry for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
