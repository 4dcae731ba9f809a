/*
 * Binds the views of the activity_capture_video_preview layout, whose root is a LinearLayout.
 * inflate creates the tree, bind finds each required child by id in a fixed order and casts it,
 * and the private constructor stores the results in final fields. The first id that yields no view
 * stops binding with a NullPointerException naming that resource, so no partly filled binding
 * exists.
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

import cn.talbenia.cytevia.lib.common.widget.JzVideoView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ActivityCaptureVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llHandleVideo;

  @NonNull
  public final LinearLayout llHandleVip;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvCutVideo;

  @NonNull
  public final TextView tvSaveAlbum;

  @NonNull
  public final TextView tvSaveVideoPartly;

  @NonNull
  public final JzVideoView videoView;

  /**
   * Only bind calls this, after every lookup has returned a view; it stores the views unchanged.
   */
  private ActivityCaptureVideoPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llHandleVideo,
      @NonNull LinearLayout llHandleVip, @NonNull TextView tvBuyVip, @NonNull TextView tvCutVideo,
      @NonNull TextView tvSaveAlbum, @NonNull TextView tvSaveVideoPartly,
      @NonNull JzVideoView videoView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llHandleVideo = llHandleVideo;
    this.llHandleVip = llHandleVip;
    this.tvBuyVip = tvBuyVip;
    this.tvCutVideo = tvCutVideo;
    this.tvSaveAlbum = tvSaveAlbum;
    this.tvSaveVideoPartly = tvSaveVideoPartly;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static ActivityCaptureVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that root is the inflated LinearLayout, not parent.
    // Attaching happens below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(LayoutRes.activity_capture_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout. A failed lookup breaks to the throw.
   * The cast to LinearLayout happens only after every lookup passes, so a root of the wrong type
   * that holds all the children fails with ClassCastException.
   */
  @NonNull
  public static ActivityCaptureVideoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ViewIds.ll_handle_video;
      LinearLayout llHandleVideo = ViewBindings.findChildViewById(rootView, id);
      if (llHandleVideo == null) {
        break missingId;
      }

      id = ViewIds.ll_handle_vip;
      LinearLayout llHandleVip = ViewBindings.findChildViewById(rootView, id);
      if (llHandleVip == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_vip;
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = ViewIds.tv_cut_video;
      TextView tvCutVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCutVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_save_album;
      TextView tvSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAlbum == null) {
        break missingId;
      }

      id = ViewIds.tv_save_video_partly;
      TextView tvSaveVideoPartly = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveVideoPartly == null) {
        break missingId;
      }

      // video_view must be a JzVideoView or a subclass, as the generic lookup's result is cast to
      // that type on assignment.
      id = ViewIds.video_view;
      JzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityCaptureVideoPreviewBinding((LinearLayout) rootView, ivBack, llBack,
          llHandleVideo, llHandleVip, tvBuyVip, tvCutVideo, tvSaveAlbum, tvSaveVideoPartly,
          videoView);
    }
    // id holds the failed lookup's id, for example ll_handle_vip if that view is absent while
    // iv_back through ll_handle_video were found. getResourceName expands it to
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
