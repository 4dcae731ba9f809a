/*
 * Binds one video-work-record list item: a LinearLayout root containing a CardView, a GifImageView
 * from the pl.droidsonroids.gif library, an image view and two text views. inflate and bind share
 * one path, which ends in a private constructor that stores the five children with the root, so
 * callers can only obtain the holder through these factories. Any missing child stops construction
 * with an exception that names its resource.
 */
package com.cytevia.smartshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytevia.smartshot.ViewIds;
import com.cytevia.smartshot.LayoutRes;

import pl.droidsonroids.gif.GifImageView;

public final class ItemVideoWorkRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final GifImageView gifIvWorkRecord;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final TextView tvModifyTime;

  private ItemVideoWorkRecordBinding(@NonNull LinearLayout rootView, @NonNull CardView cvContainer,
      @NonNull GifImageView gifIvWorkRecord, @NonNull ImageView ivMore,
      @NonNull TextView totalDuration, @NonNull TextView tvModifyTime) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.gifIvWorkRecord = gifIvWorkRecord;
    this.ivMore = ivMore;
    this.totalDuration = totalDuration;
    this.tvModifyTime = tvModifyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoWorkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the optional addView below is the only
    // place the root joins it.
    View root = inflater.inflate(LayoutRes.item_video_work_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoWorkRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root comes back detached.
        return inflate(inflater, null, false);
      }

  @NonNull
  public static ItemVideoWorkRecordBinding bind(@NonNull View rootView) {
    // Each lookup must succeed before the next one runs. The labelled block gives every failure a
    // single exit, the code after the block, instead of a throw at each check.
    int id;
    missingId: {
      id = ViewIds.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = ViewIds.gif_iv_work_record;
      // The result is assigned to a GifImageView variable. A view with this ID but of another
      // class would therefore raise ClassCastException here instead of reaching the null check.
      GifImageView gifIvWorkRecord = ViewBindings.findChildViewById(rootView, id);
      if (gifIvWorkRecord == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.totalDuration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_modify_time;
      TextView tvModifyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyTime == null) {
        break missingId;
      }

      // The root is cast only after all five children resolve, so a missing child is reported
      // before a wrong root type is.
      return new ItemVideoWorkRecordBinding((LinearLayout) rootView, cvContainer, gifIvWorkRecord,
          ivMore, totalDuration, tvModifyTime);
    }
    // id still holds the last ID tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
