/*
 * Gives typed access to the view_audio_track_item layout: a FrameLayout root holding one TextView
 * under tv_audio_name. Either inflate overload creates the view tree and hands it to bind, which
 * resolves that TextView or throws. The one-argument overload leaves the root unattached and
 * without parent layout params.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class ViewAudioTrackItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tv_audio_name;

  /**
   * The constructor is private, so bind is the only way to build an instance and tv_audio_name is
   * never null.
   */
  private ViewAudioTrackItemBinding(@NonNull FrameLayout root, @NonNull TextView tv_audio_name) {
    this.root = root;
    this.tv_audio_name = tv_audio_name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAudioTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached so that the layout root, not the parent, reaches bind; the addView
    // below does the attaching.
    View root = inflater.inflate(LayoutRes.view_audio_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioTrackItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.tv_audio_name;
      TextView tv_audio_name = ViewBindings.findChildViewById(rootView, id);
      if (tv_audio_name == null) {
        break missingId;
      }

      // Reached only when the TextView exists; the cast then requires a FrameLayout root, and any
      // other class throws ClassCastException.
      return new ViewAudioTrackItemBinding((FrameLayout) rootView, tv_audio_name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
