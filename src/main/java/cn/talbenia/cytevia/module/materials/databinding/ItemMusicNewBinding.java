/*
 * Gives typed access to the fourteen child views of the item_music_new layout, whose root must be
 * a RelativeLayout. Both inflate methods build the view tree and hand it to bind, which resolves
 * each required view by ID and throws if any is absent, so a returned binding always has every
 * field set. Callers that already hold an inflated view can call bind directly. All fields are
 * final and set once in the private constructor, and rootLayout refers to the same object as root.
 */
package cn.talbenia.cytevia.module.materials.databinding;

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

import app.resources.LayoutConstants;
import app.resources.ViewIds;

public final class ItemMusicNewBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts it to RelativeLayout, so a
   * layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivDeleteHisrecord;

  @NonNull
  public final ImageView ivHaveUpDelete;

  @NonNull
  public final ImageView ivMusicCollection;

  @NonNull
  public final ImageView ivMusicCut;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVipFree;

  @NonNull
  public final LinearLayout rlMusic;

  /**
   * Holds the same object as root, assigned from rootView in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvMusicMember;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvMusicPrice;

  @NonNull
  public final TextView tvMusicSize;

  @NonNull
  public final TextView tvOffTheShelf;

  @NonNull
  public final TextView tvUseMusic;

  private ItemMusicNewBinding(@NonNull RelativeLayout root, @NonNull ImageView ivDeleteHisrecord,
      @NonNull ImageView ivHaveUpDelete, @NonNull ImageView ivMusicCollection,
      @NonNull ImageView ivMusicCut, @NonNull ImageView ivPlay, @NonNull ImageView ivVipFree,
      @NonNull LinearLayout rlMusic, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvExpired, @NonNull TextView tvMusicMember, @NonNull TextView tvMusicName,
      @NonNull TextView tvMusicPrice, @NonNull TextView tvMusicSize,
      @NonNull TextView tvOffTheShelf, @NonNull TextView tvUseMusic) {
    this.root = root;
    this.ivDeleteHisrecord = ivDeleteHisrecord;
    this.ivHaveUpDelete = ivHaveUpDelete;
    this.ivMusicCollection = ivMusicCollection;
    this.ivMusicCut = ivMusicCut;
    this.ivPlay = ivPlay;
    this.ivVipFree = ivVipFree;
    this.rlMusic = rlMusic;
    this.rootLayout = rootLayout;
    this.tvExpired = tvExpired;
    this.tvMusicMember = tvMusicMember;
    this.tvMusicName = tvMusicName;
    this.tvMusicPrice = tvMusicPrice;
    this.tvMusicSize = tvMusicSize;
    this.tvOffTheShelf = tvOffTheShelf;
    this.tvUseMusic = tvUseMusic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the layout_ attributes on the root, as it
   * does for any null parent.
   */
  @NonNull
  public static ItemMusicNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the item's own root and uses the parent only
    // to build matching layout params; attaching is done by hand afterwards, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutConstants.item_music_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicNewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path after the block can name the view
    // that failed.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor; lookups run in field
    // order, so when several views are missing only the first is reported.
    missingId: {
      id = ViewIds.iv_delete_hisrecord;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      ImageView ivDeleteHisrecord = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHisrecord == null) {
        break missingId;
      }

      id = ViewIds.iv_have_up_delete;
      ImageView ivHaveUpDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivHaveUpDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_music_collection;
      ImageView ivMusicCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCollection == null) {
        break missingId;
      }

      id = ViewIds.iv_music_cut;
      ImageView ivMusicCut = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCut == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_free;
      ImageView ivVipFree = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFree == null) {
        break missingId;
      }

      id = ViewIds.rl_music;
      LinearLayout rlMusic = ViewBindings.findChildViewById(rootView, id);
      if (rlMusic == null) {
        break missingId;
      }

      // The root stands in for rootLayout without a lookup, so no null check follows and id keeps
      // its last value.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = ViewIds.tv_music_member;
      TextView tvMusicMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMember == null) {
        break missingId;
      }

      id = ViewIds.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = ViewIds.tv_music_price;
      TextView tvMusicPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_music_size;
      TextView tvMusicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicSize == null) {
        break missingId;
      }

      id = ViewIds.tv_off_the_shelf;
      TextView tvOffTheShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvOffTheShelf == null) {
        break missingId;
      }

      id = ViewIds.tv_use_music;
      TextView tvUseMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvUseMusic == null) {
        break missingId;
      }

      return new ItemMusicNewBinding((RelativeLayout) rootView, ivDeleteHisrecord, ivHaveUpDelete,
          ivMusicCollection, ivMusicCut, ivPlay, ivVipFree, rlMusic, rootLayout, tvExpired,
          tvMusicMember, tvMusicName, tvMusicPrice, tvMusicSize, tvOffTheShelf, tvUseMusic);
    }
    // Reached only through a break; for example, a layout lacking tv_music_price gives a message
    // ending in that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
