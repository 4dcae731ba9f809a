/*
 * Holds typed references to a picker layout with a CardView root. It has five frame rate labels
 * (24, 25, 30, 50 and 60) and three resolution labels (720p, 1080p and 4k). inflate builds the
 * tree from LayoutIds.view_resolution_fps and passes it to bind. bind looks up all eight TextViews
 * and throws on the first one missing, so every binding carries every label.
 */
package cn.talbenia.cytevia.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;
import res.LayoutIds;

public final class ViewResolutionFpsBinding implements ViewBinding {
  /**
   * getRoot returns this as a CardView, the type the cast in bind requires.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView fps24Text;

  @NonNull
  public final TextView fps25Text;

  @NonNull
  public final TextView fps30Text;

  @NonNull
  public final TextView fps50Text;

  @NonNull
  public final TextView fps60Text;

  /**
   * Bound from ViewIds.tv_resolution_1080p. Each fps and resolution field comes from the tv_ id
   * with the same number.
   */
  @NonNull
  public final TextView resolution1080pText;

  @NonNull
  public final TextView resolution4kText;

  @NonNull
  public final TextView resolution720pText;

  /**
   * Reached only from bind, once all eight lookups have succeeded.
   */
  private ViewResolutionFpsBinding(@NonNull CardView rootView, @NonNull TextView fps24Text,
      @NonNull TextView fps25Text, @NonNull TextView fps30Text, @NonNull TextView fps50Text,
      @NonNull TextView fps60Text, @NonNull TextView resolution1080pText,
      @NonNull TextView resolution4kText, @NonNull TextView resolution720pText) {
    this.rootView = rootView;
    this.fps24Text = fps24Text;
    this.fps25Text = fps25Text;
    this.fps30Text = fps30Text;
    this.fps50Text = fps50Text;
    this.fps60Text = fps60Text;
    this.resolution1080pText = resolution1080pText;
    this.resolution4kText = resolution4kText;
    this.resolution720pText = resolution720pText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResolutionFpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResolutionFpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the explicit addView does the attaching. That call throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutIds.view_resolution_fps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResolutionFpsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run from tv_fps_24 through tv_resolution_720p. If several are absent, the error
    // names only the first one in this order.
    missingId: {
      id = ViewIds.tv_fps_24;
      TextView fps24Text = ViewBindings.findChildViewById(rootView, id);
      if (fps24Text == null) {
        break missingId;
      }

      id = ViewIds.tv_fps_25;
      TextView fps25Text = ViewBindings.findChildViewById(rootView, id);
      if (fps25Text == null) {
        break missingId;
      }

      id = ViewIds.tv_fps_30;
      TextView fps30Text = ViewBindings.findChildViewById(rootView, id);
      if (fps30Text == null) {
        break missingId;
      }

      id = ViewIds.tv_fps_50;
      TextView fps50Text = ViewBindings.findChildViewById(rootView, id);
      if (fps50Text == null) {
        break missingId;
      }

      id = ViewIds.tv_fps_60;
      TextView fps60Text = ViewBindings.findChildViewById(rootView, id);
      if (fps60Text == null) {
        break missingId;
      }

      id = ViewIds.tv_resolution_1080p;
      TextView resolution1080pText = ViewBindings.findChildViewById(rootView, id);
      if (resolution1080pText == null) {
        break missingId;
      }

      id = ViewIds.tv_resolution_4k;
      TextView resolution4kText = ViewBindings.findChildViewById(rootView, id);
      if (resolution4kText == null) {
        break missingId;
      }

      id = ViewIds.tv_resolution_720p;
      TextView resolution720pText = ViewBindings.findChildViewById(rootView, id);
      if (resolution720pText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView, even after every child was found.
      return new ViewResolutionFpsBinding((CardView) rootView, fps24Text, fps25Text, fps30Text,
          fps50Text, fps60Text, resolution1080pText, resolution4kText, resolution720pText);
    }
    // Only reached by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
