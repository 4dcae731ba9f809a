/*
 * Gives typed access to the three child views of the item_music_photo layout. The inflate methods
 * build the view tree and pass it to bind, which looks up imgSelect, tb and tvDuration in that
 * order. bind throws, naming the first view it cannot find, so a returned binding always holds all
 * three.
 */
package cn.talbenia.cytevia.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ItemMusicPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ImageView tb;

  @NonNull
  public final TextView tvDuration;

  private ItemMusicPhotoBinding(@NonNull RelativeLayout root, @NonNull ImageView imgSelect,
      @NonNull ImageView tb, @NonNull TextView tvDuration) {
    this.root = root;
    this.imgSelect = imgSelect;
    this.tb = tb;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMusicPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false lets the inflater derive layout params from the parent without
    // adding the view; attaching then happens only on request and needs a non-null parent.
    View root = inflater.inflate(LayoutConstants.item_music_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the constructor and falls through to the error path with id still set to
    // the failed lookup.
    missingId: {
      id = ViewIds.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = ViewIds.tb;
      ImageView tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ItemMusicPhotoBinding((RelativeLayout) rootView, imgSelect, tb, tvDuration);
    }
    // Turns the numeric ID into its resource name, so the message names the view, for example
    // ending in tv_duration when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
