/*
 * Binds the video work record layout: a FrameLayout root with a create-video LinearLayout and a
 * RecyclerView. Inflation always flows into bind, which checks both children and only then
 * constructs the binding, so its public fields are never null.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.LayoutRes;
import com.cytevia.smartshot.ViewIds;

public final class FragmentVideoWorkRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCreateVideo;

  @NonNull
  public final RecyclerView rvVideoRecord;

  private FragmentVideoWorkRecordBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCreateVideo, @NonNull RecyclerView rvVideoRecord) {
    this.rootView = rootView;
    this.llCreateVideo = llCreateVideo;
    this.rvVideoRecord = rvVideoRecord;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoWorkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoWorkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching yields params fitted to parent and returns the root
    // itself; the separate addView needs parent to be non-null.
    View root = inflater.inflate(LayoutRes.fragment_video_work_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoWorkRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // id tracks the ID under search; if ll_create_video is missing, the first check breaks at once
    // and rv_video_record is never looked up, so the message names only the first gap.
    missingId: {
      id = ViewIds.ll_create_video;
      LinearLayout llCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (llCreateVideo == null) {
        break missingId;
      }

      id = ViewIds.rv_video_record;
      RecyclerView rvVideoRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoRecord == null) {
        break missingId;
      }

      return new FragmentVideoWorkRecordBinding((FrameLayout) rootView, llCreateVideo,
          rvVideoRecord);
    }
    // Reached only through a break; the numeric ID is converted to its resource name so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
