/*
 * Wraps the fragment_video layout, a LinearLayout root with ten descendant views looked up by id,
 * and stores the root a second time as rootLayout. The descendants include the live window, the
 * draw-rect view and its container, a seek bar and two text views. Both inflate overloads end in
 * bind, which checks the ids in a fixed order and either returns a binding whose fields are all
 * non-null or throws for the first absent id. All fields are final, so a binding never changes
 * after it is built.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.cytevia.module.editor.ldv.meishe.view.DrawRectParentView;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.MSLiveWindow;
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.DrawRect;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playtimeText;

  @NonNull
  public final DrawRect drawRect;

  @NonNull
  public final DrawRectParentView drawRectContainer;

  @NonNull
  public final MSLiveWindow liveWindow;

  @NonNull
  public final RelativeLayout playBarLayout;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final SeekBar playSeekBar;

  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final TextView totalDurationText;

  /**
   * Same object that getRoot() returns; it is taken from the root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private FragmentVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView playtimeText,
      @NonNull DrawRect drawRect, @NonNull DrawRectParentView drawRectContainer,
      @NonNull MSLiveWindow liveWindow, @NonNull RelativeLayout playBarLayout,
      @NonNull ImageView playImage, @NonNull RelativeLayout playLayout,
      @NonNull SeekBar playSeekBar, @NonNull RelativeLayout playerLayout,
      @NonNull TextView totalDurationText, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.playtimeText = playtimeText;
    this.drawRect = drawRect;
    this.drawRectContainer = drawRectContainer;
    this.liveWindow = liveWindow;
    this.playBarLayout = playBarLayout;
    this.playImage = playImage;
    this.playLayout = playLayout;
    this.playSeekBar = playSeekBar;
    this.playerLayout = playerLayout;
    this.totalDurationText = totalDurationText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not applied, so the returned root carries
   * no layout params until it is added somewhere.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. When attachToParent is true, the root is added with addView, which
   * requires parent to be non-null.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message when it is missing.
    int id;
    // Each id is assigned before its lookup, so the break leaves id on the failing view. For
    // example, with playImage missing, the five views from currentPlaytime through playBarLayout
    // are found and the break happens at playImage. playLayout, play_seekBar, player_layout and
    // totalDuration are then skipped.
    missingId: {
      id = ViewIds.currentPlaytime;
      TextView playtimeText = ViewBindings.findChildViewById(rootView, id);
      if (playtimeText == null) {
        break missingId;
      }

      id = ViewIds.draw_rect;
      DrawRect drawRect = ViewBindings.findChildViewById(rootView, id);
      if (drawRect == null) {
        break missingId;
      }

      id = ViewIds.draw_rect_container;
      DrawRectParentView drawRectContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawRectContainer == null) {
        break missingId;
      }

      id = ViewIds.liveWindow;
      MSLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
      if (liveWindow == null) {
        break missingId;
      }

      id = ViewIds.playBarLayout;
      RelativeLayout playBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (playBarLayout == null) {
        break missingId;
      }

      id = ViewIds.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = ViewIds.playLayout;
      RelativeLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = ViewIds.play_seekBar;
      SeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = ViewIds.player_layout;
      RelativeLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = ViewIds.totalDuration;
      TextView totalDurationText = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationText == null) {
        break missingId;
      }

      // The root is not one of the searched ids, so this field is filled by casting rootView; a
      // root that is not a LinearLayout throws ClassCastException here, before the constructor
      // runs.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FragmentVideoBinding((LinearLayout) rootView, playtimeText, drawRect,
          drawRectContainer, liveWindow, playBarLayout, playImage, playLayout, playSeekBar,
          playerLayout, totalDurationText, rootLayout);
    }
    // The id is turned into its package:id/entry resource name so the exception text names the
    // view, for example with a name ending in id/playImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
